/*
 * Fills a list of ten fixed Club_schedule entries and sets up a StickyListHeadersListView. This
 * activity is registered as the view's item, header, sticky-header-change and offset listener.
 * onCreate only inflates the layout, finds the list view and calls craeteList, which builds the
 * entries and then configures the view. Every listener callback has an empty body, so taps and
 * header changes do nothing here. The entries live in the public static list, so they outlive the
 * activity instance and are rebuilt on each onCreate.
 */
package com.lanratro.csl.clubs;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.lanratro.csl.R;
import com.lanratro.csl.model.Club_schedule;
import com.lanratro.csl.schedule.TestBaseAdapter;
import com.lanratro.csl.utilities.HelperMethods;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class TestActivity extends Activity implements AdapterView.OnItemClickListener, StickyListHeadersListView.OnHeaderClickListener, StickyListHeadersListView.OnStickyHeaderChangedListener, StickyListHeadersListView.OnStickyHeaderOffsetChangedListener {


    private StickyListHeadersListView stickyList;
    private TestBaseAdapter mAdapter;
    /**
     * Replaced with a new list each time craeteList runs.
     */
    public static ArrayList<Club_schedule>list;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test1);
        stickyList = (StickyListHeadersListView) findViewById(R.id.list);


        craeteList();


    }


    /**
     * Entries are added in descending date order: two for 12/09/2015, two for 06/09/2015 and six
     * for 01/09/2015. The sixth and tenth entries use GAMETYPE -1, and the rest use 1.
     */
    private void craeteList()
    {

        list = new ArrayList<>();

      Club_schedule obj=new Club_schedule();
        obj.setGAMETYPE(1);
        obj.setTeam1ClubName("Abd");
        obj.setGameDate("12/09/2015");
        // getDesiredDate is given the date with the patterns dd/MM/yyyy and ddMMyyyy; this value
        // is used only in the log lines.
        String date= HelperMethods.getDesiredDate("12/09/2015","dd/MM/yyyy","ddMMyyyy");
        Log.e("date", "date " + date);
      // Long.parseLong accepts only digits and an optional sign, so getDesiredDate must return a
      // purely numeric string or this throws NumberFormatException.
      obj.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("12/09/2015","dd/MM/yyyy","ddMMyyyy")));

        list.add(obj);

        // obj is reassigned to a new instance before each entry, so list holds ten separate
        // objects.
        obj=new Club_schedule();
        obj.setGAMETYPE(1);
        obj.setTeam1ClubName("Abc");
        obj.setGameDate("12/09/2015");
        Log.e("date","date "+date);
        obj.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("12/09/2015","dd/MM/yyyy","ddMMyyyy")));
        list.add(obj);

        obj=new Club_schedule();
        obj.setGAMETYPE(1);
        obj.setTeam1ClubName("Abe");
        obj.setGameDate("06/09/2015");
        Log.e("date","date "+date);
        obj.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("06/09/2015","dd/MM/yyyy","ddMMyyyy")));
        list.add(obj);

        obj=new Club_schedule();
        obj.setTeam1ClubName("Red");
        obj.setGAMETYPE(1);
        obj.setGameDate("06/09/2015");
        Log.e("date","date "+date);
        obj.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("06/09/2015","dd/MM/yyyy","ddMMyyyy")));
        list.add(obj);

        obj=new Club_schedule();
        obj.setGAMETYPE(1);
        obj.setTeam1ClubName("Abe");
        obj.setGameDate("01/09/2015");
        Log.e("date","date "+date);
        obj.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("01/09/2015","dd/MM/yyyy","ddMMyyyy")));
        list.add(obj);

        obj=new Club_schedule();
        obj.setGAMETYPE(-1);
        obj.setTeam1ClubName("Abe");
        obj.setGameDate("01/09/2015");
        Log.e("date","date "+date);
        obj.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("01/09/2015","dd/MM/yyyy","ddMMyyyy")));
        list.add(obj);

        obj=new Club_schedule();
        obj.setGAMETYPE(1);
        obj.setTeam1ClubName("Abe");
        obj.setGameDate("01/09/2015");
        Log.e("date","date "+date);
        obj.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("01/09/2015","dd/MM/yyyy","ddMMyyyy")));
        list.add(obj);

        obj=new Club_schedule();
        obj.setGAMETYPE(1);
        obj.setTeam1ClubName("Abe");
        obj.setGameDate("01/09/2015");
        Log.e("date","date "+date);
        obj.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("01/09/2015","dd/MM/yyyy","ddMMyyyy")));
        list.add(obj);

        obj=new Club_schedule();
        obj.setGAMETYPE(1);
        obj.setTeam1ClubName("Abe");
        obj.setGameDate("01/09/2015");
        Log.e("date","date "+date);
        obj.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("01/09/2015","dd/MM/yyyy","ddMMyyyy")));
        list.add(obj);

        obj=new Club_schedule();
        obj.setGAMETYPE(-1);
        obj.setTeam1ClubName("Abe");
        obj.setGameDate("01/09/2015");
        Log.e("date", "date " + date);
        obj.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("01/09/2015","dd/MM/yyyy","ddMMyyyy")));
        list.add(obj);




        stickyList.setOnItemClickListener(this);
        stickyList.setOnHeaderClickListener(this);
        stickyList.setOnStickyHeaderChangedListener(this);
        stickyList.setOnStickyHeaderOffsetChangedListener(this);
        // Rows scroll beneath the pinned header instead of starting below it.
        stickyList.setDrawingListUnderStickyHeader(true);
        // Keeps each section's header pinned at the top while that section scrolls.
        stickyList.setAreHeadersSticky(true);
        stickyList.setAdapter(mAdapter);

    }

    /**
     * These listener bodies are empty, so registering them has no visible effect.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header,
                              int itemPosition, long headerId, boolean currentlySticky) {

    }






    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header,
                                      int itemPosition, long headerId) {
    }




    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l,
                                            View header, int offset) {
    }

}
