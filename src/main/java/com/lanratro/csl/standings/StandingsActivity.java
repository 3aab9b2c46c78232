/*
 * Shows the standings table for one zone. onCreate reads the zone extras and derives a one-letter
 * gender code; if online, it starts StandingsAsynctask with age, zone code and that code. The task
 * answers through onSucess, onApiFailure or onError, which switch between the list, a progress
 * panel and an info panel. onStop and onDestroy cancel a running fetch, onResume restarts a
 * cancelled one, and every resume also fetches flash news, which getFlashNews shows as a scrolling
 * banner. The buttons go back, open the team screens, or open the schedule with this zone's
 * extras.
 */
package com.lanratro.csl.standings;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.FlashNewsAsyncTask;
import com.lanratro.csl.asynctask.StandingsAsynctask;
import com.lanratro.csl.callback.FlashNewsInterface;
import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.model.FlashNews.FlashMessage;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.response.Standing_Response;
import com.lanratro.csl.schedule.ScheduleDetailActivity;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.view.ScrollTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

public class StandingsActivity extends BaseActivity implements View.OnClickListener, onAPICallback, FlashNewsInterface {
    RecyclerView myRecyclerView;
    StandingsAdapter myFeedAdapter;
    /**
     * gen holds the one-letter gender code sent to the standings request; gender keeps the full
     * word for display and for the schedule extras.
     */
    String gender, zoneName, zoneCode, age, year, filename, gen;
    Standing_Response standingResponse;
    RelativeLayout rl_back, rl_schedule, rl_progress, rl_noInfo;
    TextView tv_detailZone, tv_detailGender, tv_detailAge, tv_info, tv_title;
    ImageView myTeam;
    StandingsAsynctask standingTask;
    ConnectionDetector cd;
    LinearLayout flashLayout;
    ScrollTextView flashNewsTxt;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.standings_fragment);
        AdView adView= (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        adView.loadAd(adRequest);
        cd = new ConnectionDetector(this);
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            filename = bundle.getString("filename");
            zoneName = bundle.getString("zonename");
            zoneCode = bundle.getString("zonecode");
            gender = bundle.getString("gender");
            age = bundle.getString("age");
            year = bundle.getString("year");
        }
        // Any gender other than "Boys" (ignoring case) maps to "G". For example, "boys" gives "B"
        // and "Girls" gives "G".
        gen = gender.equalsIgnoreCase("Boys") ? "B" : "G";
        Log.e("standing", "age " + age + " bracket" + filename + " gender " + gen);
        flashLayout = (LinearLayout) findViewById(R.id.flashLayout);
        flashNewsTxt = (ScrollTextView) findViewById(R.id.adTxt);
        tv_info = (TextView) findViewById(R.id.textView13);
        myRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewstandings);
        rl_schedule = (RelativeLayout) findViewById(R.id.btn_schedule);
        rl_progress = (RelativeLayout) findViewById(R.id.relprogress);
        rl_noInfo = (RelativeLayout) findViewById(R.id.relInformation);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(llm);
        rl_back = (RelativeLayout) findViewById(R.id.backcontainer);
        tv_detailZone = (TextView) findViewById(R.id.actionbar_zone);
        tv_detailGender = (TextView) findViewById(R.id.actionbar_gender);
        tv_detailAge = (TextView) findViewById(R.id.actionbar_age);
        myTeam = (ImageView) findViewById(R.id.base_actionbar_logo);
        tv_title = (TextView) findViewById(R.id.base_actionbar_tilte);
        tv_title.setText("Standings");
        tv_detailZone.setText(zoneName);
        tv_detailGender.setText(gender);
        // The age label shows year, not age; age is only sent to the request.
        tv_detailAge.setText(year);
        rl_schedule.setOnClickListener(this);
        rl_back.setOnClickListener(this);
        myTeam.setOnClickListener(this);
        // When offline, no task is created, so standingTask stays null and onResume never starts a
        // fetch later.
        if (cd.isConnectingToInternet()) {
            standingTask = new StandingsAsynctask(this);
            // The thread pool executor lets this task run alongside other AsyncTasks instead of
            // queuing on the default serial executor. The argument order (age, zone code, gender
            // code) is repeated in onResume.
            standingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, age,
                    zoneCode, gen);
        } else {
            tv_info.setText("No internet connection.Please try later");
            rl_noInfo.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            rl_progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSucess(String result) {
        // Gson maps the JSON string onto Standing_Response. An empty result list shows the info
        // panel with whatever text tv_info already holds.
        standingResponse = new Gson().fromJson(result, Standing_Response.class);
        if (standingResponse.result.size() > 0) {
            myFeedAdapter = new StandingsAdapter(standingResponse, this);
            myRecyclerView.setAdapter(myFeedAdapter);
            rl_progress.setVisibility(View.GONE);
            myRecyclerView.setVisibility(View.VISIBLE);
        } else {
            rl_noInfo.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            rl_progress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onApiFailure(String message) {
        // Failure and error paths differ only in the message shown in the info panel.
        tv_info.setText(R.string.server_down);
        rl_noInfo.setVisibility(View.VISIBLE);
        myRecyclerView.setVisibility(View.GONE);
        rl_progress.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        tv_info.setText("Try Again");
        rl_noInfo.setVisibility(View.VISIBLE);
        myRecyclerView.setVisibility(View.GONE);
        rl_progress.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (v == rl_back) {
            finish();
        } else if (v == myTeam) {
            DBMethods dbHelper=new DBMethods(this);
            // The stored team count decides the destination: the team screen if at least one team
            // is saved, otherwise the add-team welcome screen.
            if (dbHelper.getMyTeamCount()>0) {
                showActivity(MyTeamActivity.class, false);

            } else {
                showActivity(AddTeamWelcomeScreen.class, false);
            }
        } else if (v == rl_schedule) {
            Bundle bundle1 = new Bundle();
            // filename is sent as an empty string rather than this screen's filename. The other
            // keys repeat the values this screen received.
            bundle1.putString("filename", "");
            bundle1.putString("zonename", zoneName);
            bundle1.putString("gender", gender);
            bundle1.putString("age", age);
            bundle1.putString("zonecode", zoneCode);
            bundle1.putString("year", year);
            showActivities(ScheduleDetailActivity.class, bundle1, false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a RUNNING task is cancelled, and a pending one is left alone. Cancelling sets
        // isCancelled, which onResume uses to start a fresh task.
        if (standingTask != null) {
            if (standingTask.getStatus() == AsyncTask.Status.RUNNING) {
                standingTask.cancel(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // By this point onStop has usually cancelled the task already, so the status check
        // normally finds it no longer running.
        if (standingTask != null) {
            if (standingTask.getStatus() == AsyncTask.Status.RUNNING) {
                standingTask.cancel(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new flash news task runs on every resume, so the banner is refreshed each time the
        // screen returns.
        FlashNewsAsyncTask flashNewsAsyncTask= new FlashNewsAsyncTask(this);
        flashNewsAsyncTask.execute();
        // A standings fetch cancelled in onStop starts again with the same arguments.
        if (standingTask != null && standingTask.isCancelled()) {
            standingTask = new StandingsAsynctask(this);
            standingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, age,
                    zoneCode, gen);
        }
    }

    @Override
    public void getFlashNews(FlashMessage message) {
        // Each message is folded into the running text through the flash_format string. With two
        // messages, total becomes format("", m1) and then format(that, m2).
        String total="";
        for(int i=0;i<message.getMessage().size();i++){
            total = String.format(getString(R.string.flash_format), total, message.getMessage().get(i));
        }
        flashLayout.setVisibility(View.VISIBLE);
        flashNewsTxt.setText(total);
        flashNewsTxt.setSelected(true);
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, such as
        // one without a leading '#'.
        flashNewsTxt.setTextColor(Color.parseColor(message.getTextColor()));
        flashLayout.setBackgroundColor(Color.parseColor(message.getColor()));
        // Scroll duration is derived from the server's scroll speed and the length of the combined
        // text.
        flashNewsTxt.setRndDuration(message.getScrollSpeed(), total.length());
        flashNewsTxt.startScroll();
    }
}
