/*
 * Sets up a screen that shows a list with sticky section headers, filled with ten hard-coded
 * ScheduleModel sample games. onCreate inflates the layout, finds the list view and then calls
 * craeteList. craeteList rebuilds the public static list, registers this activity for item clicks,
 * header clicks and sticky-header changes, turns on sticky headers and hands the adapter to the
 * view. All four listener callbacks have empty bodies, so the screen only displays data.
 */
package com.lanratro.csl.schedule;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.lanratro.csl.R;
import com.lanratro.csl.utilities.HelperMethods;
import com.lanratro.csl.utilities.Logutils;

import java.util.ArrayList;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * One object serves as the listener for all four list events, and craeteList registers it for each
 * of them.
 */
public class TestActivity1 extends Activity implements AdapterView.OnItemClickListener,StickyListHeadersListView.OnHeaderClickListener ,StickyListHeadersListView.OnStickyHeaderChangedListener,StickyListHeadersListView.OnStickyHeaderOffsetChangedListener{


    /**
     * This is looked up in onCreate and must be non-null before craeteList runs, because every
     * setup call there goes through it.
     */
    private StickyListHeadersListView stickyList;
    /**
     * This is handed to the sticky list as the last setup step in craeteList.
     */
    private TestBaseAdapter mAdapter;
    /**
     * Because the list is public and static, other code can read it without a reference to this
     * activity. Each craeteList call replaces it with a new ArrayList, so any reference taken
     * earlier keeps the old entries.
     */
    public static ArrayList<ScheduleModel> list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before findViewById; otherwise the lookup yields null, and
        // the listener calls in craeteList would throw.
        this.setContentView(R.layout.test1);
        this.stickyList = (StickyListHeadersListView) this.findViewById(R.id.list);

        craeteList();
    }

    /**
     * Fills the static list with sample games and sets up the sticky header list.
     */
    private void craeteList() {
        // A fresh list on every call means recreating the activity rebuilds the sample data
        // instead of appending duplicates.
        list = new ArrayList<ScheduleModel>();
        ScheduleModel model = new ScheduleModel();
        model.setGAMETYPE(1);
        model.setTeam1ClubName("Abd");
        model.setGameDate("12/09/2015");
        // This value is computed once and used only for logging. Each later log line repeats it
        // rather than that model's own date.
        String final_seasonStartDate = HelperMethods.getDesiredDate("12/09/2015", "dd/MM/yyyy", "ddMMyyyy");
        Logutils.LogError("date","date "+final_seasonStartDate);
        // Long.parseLong throws NumberFormatException if the helper returns anything but an
        // integer string, and that exception escapes onCreate.
        model.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("12/09/2015", "dd/MM/yyyy", "ddMMyyyy")));
        list.add(model);

        ScheduleModel model1 = new ScheduleModel();
        model1.setGAMETYPE(1);
        model1.setTeam1ClubName("Abc");
        model1.setGameDate("12/09/2015");
        Logutils.LogError("date", "date " + final_seasonStartDate);
        model1.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("12/09/2015", "dd/MM/yyyy", "ddMMyyyy")));
        list.add(model1);

        ScheduleModel model2 = new ScheduleModel();
        model2.setGAMETYPE(1);
        model2.setTeam1ClubName("Abe");
        model2.setGameDate("06/09/2015");
        Logutils.LogError("date", "date " + final_seasonStartDate);
        model2.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("06/09/2015", "dd/MM/yyyy", "ddMMyyyy")));
        list.add(model2);

        ScheduleModel model3 = new ScheduleModel();
        model3.setTeam1ClubName("Red");
        model3.setGAMETYPE(1);
        model3.setGameDate("06/09/2015");
        Logutils.LogError("date", "date " + final_seasonStartDate);
        model3.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("06/09/2015", "dd/MM/yyyy", "ddMMyyyy")));
        list.add(model3);

        ScheduleModel model4 = new ScheduleModel();
        model4.setGAMETYPE(1);
        model4.setTeam1ClubName("Abe");
        model4.setGameDate("01/09/2015");
        Logutils.LogError("date", "date " + final_seasonStartDate);
        model4.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("01/09/2015", "dd/MM/yyyy", "ddMMyyyy")));
        list.add(model4);

        ScheduleModel model5 = new ScheduleModel();
        // This entry and model9 get GAMETYPE -1 while the other eight get 1, so the sample covers
        // both values.
        model5.setGAMETYPE(-1);
        model5.setTeam1ClubName("Abe");
        model5.setGameDate("01/09/2015");
        Logutils.LogError("date", "date " + final_seasonStartDate);
        model5.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("01/09/2015", "dd/MM/yyyy", "ddMMyyyy")));
        list.add(model5);

        ScheduleModel model6  = new ScheduleModel();
        model6.setGAMETYPE(1);
        model6.setTeam1ClubName("Abe");
        model6.setGameDate("01/09/2015");
        Logutils.LogError("date", "date " + final_seasonStartDate);
        model6.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("01/09/2015", "dd/MM/yyyy", "ddMMyyyy")));
        list.add(model6);

        ScheduleModel model7 = new ScheduleModel();
        model7.setGAMETYPE(1);
        model7.setTeam1ClubName("Abe");
        model7.setGameDate("01/09/2015");
        Logutils.LogError("date", "date " + final_seasonStartDate);
        model7.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("01/09/2015", "dd/MM/yyyy", "ddMMyyyy")));
        list.add(model7);

        ScheduleModel model8 = new ScheduleModel();
        model8.setGAMETYPE(1);
        model8.setTeam1ClubName("Abe");
        model8.setGameDate("01/09/2015");
        Logutils.LogError("date", "date " + final_seasonStartDate);
        model8.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("01/09/2015", "dd/MM/yyyy", "ddMMyyyy")));
        list.add(model8);

        ScheduleModel model9 = new ScheduleModel();
        model9.setGAMETYPE(-1);
        model9.setTeam1ClubName("Abe");
        model9.setGameDate("01/09/2015");
        Logutils.LogError("date", "date " + final_seasonStartDate);
        model9.setGameDate1(Long.parseLong(HelperMethods.getDesiredDate("01/09/2015", "dd/MM/yyyy", "ddMMyyyy")));
        list.add(model9);



        // Listeners are registered before the adapter is set, so they are in place before the view
        // has any rows.
        this.stickyList.setOnItemClickListener(this);
        this.stickyList.setOnHeaderClickListener(this);
        this.stickyList.setOnStickyHeaderChangedListener(this);
        this.stickyList.setOnStickyHeaderOffsetChangedListener(this);
        // Rows keep drawing beneath the pinned header instead of starting below it.
        this.stickyList.setDrawingListUnderStickyHeader(true);
        // The header of the top visible section stays pinned while its rows scroll.
        this.stickyList.setAreHeadersSticky(true);
        // The adapter is attached last, after every listener and display option has been set.
        this.stickyList.setAdapter(this.mAdapter);
    }

    /**
     * Header taps reach this method but are ignored.
     */
    @Override
    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
    }

    /**
     * Row taps are ignored; the position is not looked up in list.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }

    /**
     * The sticky-header change and offset callbacks below are required by the registered
     * interfaces but do nothing.
     */
    @Override
    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
    }

    @Override
    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
    }

}
