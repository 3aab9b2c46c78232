/*
 * Shows the cup schedule for one age year and gender, starting from the "age" and "gender" intent
 * extras. The year spinner is filled from category table rows whose category_type matches the
 * gender label, and ScheduleDetailsAsyncTask is started with {year, gender}, where gender is
 * reduced to "B" or "G". The task answers through onApiFinish, which flattens rounds, dates and
 * matches into one list for the recycler view, or through onApiFailed, which hides the list and
 * shows the message. After setup, a change on either spinner fetches again. The toolbar logo opens
 * PoolDetailActivity with the current gender code and year.
 */
package com.lanratro.csl.leaguecup;

import android.content.ContentResolver;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.ScheduleDetailsAsyncTask;
import com.lanratro.csl.callback.GetScheduleListener;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.model.LeagueCup.CupSchedules;
import com.lanratro.csl.utilities.ConnectionDetector;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LeagueCupDetails extends BaseActivity implements View.OnClickListener,GetScheduleListener {
    /**
     * Holds only the latest fetch: callWebServices cancels the held task before replacing it.
     */
    ScheduleDetailsAsyncTask scheduleDetailsAsyncTask;
    ConnectionDetector cd;
    /**
     * Years for the current gender label, rebuilt by getYear; the same list backs the year
     * spinner's adapter.
     */
    ArrayList<String> yearList;
    RelativeLayout backContainer;
    RelativeLayout relProgress;
    TextView toolbarTitle;
    TextView errorMsg;
    RecyclerView recyclerView;
    LeagueCupAdapter leagueCupAdapter;
    /**
     * gender holds the code "B" or "G", not the spinner label; year holds a category_year string.
     */
    String year,gender;
    Spinner genderDropdown,yearDropdown;
    ImageView poolDetails;
    /**
     * Shared by both spinner listeners: the first two selection callbacks only raise it, and a
     * fetch happens only from the third on (check 3, 4, ...). The initial fetch is already made
     * directly in onCreate.
     */
    int check=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_league_cup);
        yearList=new ArrayList<String>();
        toolbarTitle=(TextView)findViewById(R.id.base_actionbar_tilte);
        backContainer=(RelativeLayout)findViewById(R.id.backcontainer);
        poolDetails=findViewById(R.id.base_actionbar_logo);
        relProgress=(RelativeLayout)findViewById(R.id.relprogress);
        errorMsg = findViewById(R.id.errorMsg);
        if (AppSession.getInstance().getSeasonName().equals("fall"))
        {
            toolbarTitle.setText("League Cup");
        }
        else {
            toolbarTitle.setText("Spring Cup");
        }
        genderDropdown =(Spinner)findViewById(R.id.genderSpinner);
        yearDropdown =(Spinner)findViewById(R.id.yearSpinner);
        // The extras must carry "age" and "gender". A gender of exactly "Boys" becomes "B" and
        // anything else "G", while getYear gets the raw label because that is what category_type
        // holds.
        if(getIntent() != null){
            Bundle bundle = getIntent().getExtras();
            year = bundle.getString("age");
            gender = bundle.getString("gender").equals("Boys")?"B":"G";
            getYear(bundle.getString("gender"));
            yearDropdown.setSelection(yearList.indexOf(year));
        }
        cd = new ConnectionDetector(this);
        // The first fetch uses the intent values and is made before any spinner listener is
        // attached.
        callWebServices();



        yearDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                check=check+1;
                if (check>2) {
                    // The selected item's text becomes the year, and the fetch keeps the current
                    // gender code.
                    year = parent.getItemAtPosition(position).toString();
                    callWebServices();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


        genderDropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                check=check+1;
                if (check>2) {
                    // The year spinner is refilled for the new gender and reselects the same year
                    // if it exists there, otherwise the first year; the fetch then uses that year.
                    gender = parent.getItemAtPosition(position).toString().equals("Boys") ? "B" : "G";
                    getYear(parent.getItemAtPosition(position).toString());
                    yearDropdown.setSelection(yearList.indexOf(year));
                    if (!yearList.contains(year) && !yearList.isEmpty()) year = yearList.get(0);
                    callWebServices();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });



        // Labels are matched against "Boys" in the listener, so their order defines the mapping:
        // position 0 is B and position 1 is G.
        String[] strings = {"Boys","Girls"};
        ArrayAdapter<String> data_adapter=new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,strings);
        genderDropdown.setAdapter(data_adapter);
        // Picks the starting position from the code set from the intent: 0 for "B", 1 for "G".
        genderDropdown.setSelection(gender.equals("B")?0:1);

        backContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        poolDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("gender", gender);
                bundle.putString("age", year);
                // Passes the code "B" or "G" as gender, not the label, together with the current
                // year.
                showActivities(PoolDetailActivity.class,bundle,false);
            }
        });

        // The list adapter is created empty here, and onApiFinish later fills it through setItems.
        recyclerView = findViewById(R.id.recycler_view);
        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        leagueCupAdapter = new LeagueCupAdapter(this);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(leagueCupAdapter);
    }

    /**
     * Without a connection nothing happens: the progress overlay isn't shown and no error text is
     * set. The thread-pool executor lets the task run alongside other AsyncTasks instead of
     * waiting in the serial queue.
     */
    private void callWebServices() {
        if (cd.isConnectingToInternet()) {
            relProgress.setVisibility(View.VISIBLE);

            if (scheduleDetailsAsyncTask != null) scheduleDetailsAsyncTask.cancel(true);
            scheduleDetailsAsyncTask = new ScheduleDetailsAsyncTask(this);
            scheduleDetailsAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[]{year, gender});

        }

    }

    /**
     * Takes the label ("Boys" or "Girls"), queries TBL_CATEGORY_URI for rows with that
     * category_type and collects category_year in cursor order. It then puts a new adapter on the
     * year spinner. With no matching rows the list and spinner end up empty.
     */
    private void getYear(String gender) {
        yearList.clear();
        ContentResolver cr = getContentResolver();
        Cursor mCursor = cr.query(CSLTables.getInstance().TBL_CATEGORY_URI, null,
                "category_type" + "=?",
                new String[]{gender}, null);
        if (mCursor.getCount() > 0) {
            mCursor.moveToFirst();
            do {
                String year = mCursor.getString(mCursor
                        .getColumnIndex("category_year"));
                yearList.add(year);
                Log.d("yearList", year);
            } while (mCursor.moveToNext());
        }
        mCursor.close();

        ArrayAdapter<String> data_adapter=new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item,yearList);
        yearDropdown.setAdapter(data_adapter);
    }

    @Override
    public void onClick(View v) {

    }



    /**
     * Builds a flat list: one header per round, then one date item per round schedule, then one
     * item per match. For example, a round with 2 dates of 3 matches each gives 1 + 2 + 6 = 9
     * items. Headers are made the same way in both branches; the champion flag only changes how
     * match items are built, through the two-argument constructor.
     */
    @Override
    public void onApiFinish(CupSchedules schedules) {
        errorMsg.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        relProgress.setVisibility(View.GONE);
        if (AppSession.getInstance().getSeasonName().equals("fall"))
        {
            // The title gets the active year from the result appended to the season's cup name.
            toolbarTitle.setText(String.format("League Cup %s", schedules.getResult().getActive_year()));
        }
        else {
            toolbarTitle.setText(String.format("Spring Cup %s", schedules.getResult().getActive_year()));
        }
        List<LeagueCupAdapter.PeopleListItem> peopleList = new ArrayList<>();
        for (int i = 0; i < schedules.getResult().getRounds().size(); i++) {
            Boolean champion = schedules.getResult().getRounds().get(i).getChampion();
            if(!champion){
                LeagueCupAdapter.PeopleListItem header = new LeagueCupAdapter.PeopleListItem(schedules.getResult().getRounds().get(i).getRoundName());
                peopleList.add(header);
            }
            else {
                LeagueCupAdapter.PeopleListItem header = new LeagueCupAdapter.PeopleListItem(schedules.getResult().getRounds().get(i).getRoundName());
                peopleList.add(header);
            }

            for (int j = 0; j < schedules.getResult().getRounds().get(i).getRoundSchedules().size(); j++) {
                // The date item uses the two-argument constructor with an empty second string, and
                // its text is the formatted date, which is null if parsing failed.
                LeagueCupAdapter.PeopleListItem date  = new LeagueCupAdapter.PeopleListItem(parseDateToTime(schedules.getResult().getRounds().get(i).getRoundSchedules().get(j).getDate()),"");
                peopleList.add(date);

                for (int k = 0; k < schedules.getResult().getRounds().get(i).getRoundSchedules().get(j).getSchedules().size(); k++) {
                    if(!champion) {
                        LeagueCupAdapter.PeopleListItem item =
                                new LeagueCupAdapter.PeopleListItem(schedules.getResult().getRounds().get(i).getRoundSchedules().get(j).getSchedules().get(k));
                        peopleList.add(item);
                    }
                    else {
                        LeagueCupAdapter.PeopleListItem item =
                                new LeagueCupAdapter.PeopleListItem(schedules.getResult().getRounds().get(i).getRoundSchedules().get(j).getSchedules().get(k),champion);
                        peopleList.add(item);
                    }
                }
            }
        }

        leagueCupAdapter.setItems(peopleList);
    }

    @Override
    public void onApiFailed(String msg) {
      relProgress.setVisibility(View.GONE);
      recyclerView.setVisibility(View.GONE);
      errorMsg.setVisibility(View.VISIBLE);
      errorMsg.setText(msg);
    }

    /**
     * Reformats a yyyy-MM-dd string into full month name, two-digit day and full weekday, using
     * the default locale. DateFormat.parse(String) needs only a leading date, so trailing text
     * such as a time is ignored. On a ParseException the stack trace is printed and null is
     * returned.
     */
    private String parseDateToTime(String time) {
        String inputPattern = "yyyy-MM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        String outputPattern = "MMMM dd, EEEE";
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;
        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }
}
