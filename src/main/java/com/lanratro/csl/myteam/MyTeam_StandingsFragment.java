/*
 * Loads and shows league standings for one team's age, gender and zone, which arrive in the
 * launching intent's extras. onCreate fills the action bar from those extras, loads a banner ad,
 * and then either starts StandingsAsynctask or shows the no-connection message. The task reports
 * back through the onAPICallback methods, and each of them hides the progress panel and shows
 * either the list or the information panel. The lifecycle methods share the task field: onStop and
 * onDestroy cancel the task while it runs, and onResume restarts it after such a cancellation.
 */
package com.lanratro.csl.myteam;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.StandingsAsynctask;
import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.response.Standing_Response;
import com.lanratro.csl.standings.StandingsAdapter;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

public class MyTeam_StandingsFragment extends BaseActivity implements View.OnClickListener, onAPICallback {

    StandingsAdapter myFeedAdapter;
    Standing_Response standingResponse;
    RecyclerView myRecyclerView;
    String filename, team_name, age, gender, zoneName;
    RelativeLayout rl_back;
    RelativeLayout rl_progress, rl_noInfo;
    TextView tv_title,tv_zoneName,tv_age,tv_gender;
    ImageView myTeam;
    TextView tv_info;
    String gen;

    ConnectionDetector cd;
    StandingsAsynctask standingTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myteam_standings_fragment);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        // The launcher must put all five keys in the extras. Gender and age are dereferenced below
        // without checks.
        if(getIntent()!=null){
            Bundle b = getIntent().getExtras();
            filename=b.getString("filename");
            team_name=b.getString("teamname");
            age=b.getString("age");
            gender=b.getString("gender");
            zoneName=b.getString("zonename");
        }
        AdRequest adRequest = new AdRequest.Builder()
                .build();

        adRequest.getKeywords();
        adRequest.getLocation();

        mAdView.loadAd(adRequest);


        cd = new ConnectionDetector(this);

        tv_info = (TextView) findViewById(R.id.textView13);
        myRecyclerView = (RecyclerView) findViewById(R.id.RecyclerViewstandings);
        rl_progress = (RelativeLayout)findViewById(R.id.relprogress);
        rl_noInfo = (RelativeLayout)findViewById(R.id.relInformation );
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        myRecyclerView.setLayoutManager(layoutManager);

        rl_back = (RelativeLayout)findViewById(R.id.backcontainer);
        tv_title = (TextView)findViewById(R.id.base_actionbar_tilte);
        tv_zoneName = (TextView)findViewById(R.id.actionbar_zone);
        tv_age = (TextView)findViewById(R.id.actionbar_age);
        tv_gender = (TextView)findViewById(R.id.actionbar_gender);


        Log.d("filename", "value recieved " + filename);

        // Any gender code other than "B", in any letter case, is shown as Girls.
        if(gender.equalsIgnoreCase("B")){gen="Boys";}else {
            gen="Girls";
        }
        tv_zoneName.setText(zoneName);
        // An age that starts with 0 has its zeros replaced by spaces before display, so "09"
        // becomes " 9". Any other age is shown unchanged.
        if (age.indexOf("0") == 0) {
            String newAge = age.replace("0", " ");
            tv_age.setText(newAge);
        } else {
            tv_age.setText(age);
        }


        tv_gender.setText(gen);
        tv_title.setText(team_name);

        rl_back.setOnClickListener(this);



        // The request starts only when a connection is detected. The task receives its arguments
        // in the order age, filename, gender. The thread-pool executor lets it run alongside other
        // AsyncTasks instead of queueing behind them on the serial executor.
        if (cd.isConnectingToInternet()) {

            standingTask = new StandingsAsynctask(this);
            standingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, age, filename, gender);

        }else {
            tv_info.setText("No internet connection.Please try later");
            rl_noInfo.setVisibility(View.VISIBLE);
            myRecyclerView.setVisibility(View.GONE);
            rl_progress.setVisibility(View.GONE);
        }


    }



    @Override
    public void onSucess(String result) {
        Gson gson = new Gson();
        standingResponse = gson.fromJson(result, Standing_Response.class);
        // An empty result list shows the information panel without changing tv_info's text.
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
    public void onApiFailure(String result) {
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
            // The team icon opens the team screen when the local database holds at least one saved
            // team, and the add-team welcome screen otherwise.
            if (new DBMethods(MyTeam_StandingsFragment.this).getMyTeamCount() > 0) {
                showActivity(MyTeamActivity.class, false);
            } else {
                showActivity(AddTeamWelcomeScreen.class, false);
            }
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Only a running task is cancelled and a finished one is left alone. As a result, onResume
        // re-runs the request only when it was stopped mid-flight.
        if (standingTask != null && standingTask.getStatus() == AsyncTask.Status.RUNNING) {
            standingTask.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (standingTask != null && standingTask.getStatus() == AsyncTask.Status.RUNNING) {
            standingTask.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An AsyncTask can execute only once, so a fresh instance is built with the same arguments
        // as in onCreate.
        if (standingTask != null && standingTask.isCancelled()) {
            standingTask = new StandingsAsynctask(this);
            standingTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, age, filename, gender);
        }
    }
}
