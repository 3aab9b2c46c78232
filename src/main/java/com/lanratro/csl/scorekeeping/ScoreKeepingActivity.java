/*
 * Shows the scorekeeping game list for one team inside the navigation drawer layout. onCreate
 * reads the team id from the launching intent and, when online, starts a ScoreKeepingGamesTask
 * with it. The text passed to onSucess is parsed into a ScoreKeepingResponse and bound to the list
 * through ScorekeepingAdapter. A second path, onSuccess, parses a team reply, keeps its single
 * team number and starts a new fetch with it. Each outcome switches the same three views: the
 * progress panel, the list, and the info panel with its message.
 */
package com.lanratro.csl.scorekeeping;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.asynctask.ScoreKeepingGamesTask;
import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.response.EditteamMyteamResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

public class ScoreKeepingActivity extends BaseNavigationActivity implements onApiFinish, onAPICallback {
    TextView base_actionbar_title;
    RelativeLayout relProgress;
    ScoreKeepingGamesTask scoreKeepingGamesTask;
    ConnectionDetector cd;
    RelativeLayout relInfo;
    TextView tv_info;
    FragmentManager fManager;
    ImageView slider, img_addTeam;

    ListView lv_teamsScoreList;
    ScorekeepingAdapter adapter_scoreKeeping;
    /**
     * Latest parsed games reply; the adapter holds its own reference to it, so assigning a new
     * value here does not change a list that is already bound.
     */
    ScoreKeepingResponse scoreResponse;
    AppCompatActivity activity;
    String from;
    /**
     * Team whose games are fetched; set from the "teamid" extra, replaced by onSuccess, and used
     * by onResume when it restarts a fetch.
     */
    String teamNumb;
    CallWebServiceTask objCallWebServiceTask;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        //<--set content view-->
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_scorekeeping, null,
                false);
        // Index 0 puts the screen beneath the drawer's other children, so an opened drawer panel
        // draws on top of it.
        drawer.addView(contentView, 0);
        isFromFeed = false;
        Log.v("scorecreep", "==========================scorekeepactivity");
        if (getIntent() != null) {
            Bundle bound = getIntent().getExtras();
            teamNumb = bound.getString("teamid");
            from = bound.getString("from");
        }

        lv_teamsScoreList = (ListView) findViewById(R.id.lv_scores);
        relProgress = (RelativeLayout) findViewById(R.id.relprogress);
        // Start state: spinner shown, list and info panel hidden; each ending path below hides the
        // spinner again, and onSuccess leaves it up only when it starts another fetch.
        relProgress.setVisibility(View.VISIBLE);
        lv_teamsScoreList.setVisibility(View.GONE);
        cd = new ConnectionDetector(ScoreKeepingActivity.this);
        relInfo = (RelativeLayout) findViewById(R.id.relInformation);
        relInfo.setVisibility(View.GONE);
        tv_info = (TextView) findViewById(R.id.textView13);
        fManager = getSupportFragmentManager();
        slider = (ImageView) findViewById(R.id.base_actionbar_logo);
        img_addTeam = (ImageView) findViewById(R.id.myTeamImg);
        base_actionbar_title = (TextView) findViewById(R.id.base_actionbar_tilte);
        base_actionbar_title.setText("Scorekeeping");
        img_addTeam.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reads the local team count at tap time: at least one saved team opens
                // MyTeamActivity, none opens AddTeamWelcomeScreen.
                DBMethods db = new DBMethods(ScoreKeepingActivity.this);
                if (db.getMyTeamCount() > 0) {
                    showActivity(MyTeamActivity.class, false);
                } else {
                    showActivity(AddTeamWelcomeScreen.class, false);
                }
            }
        });

        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // Connectivity is checked once here; when offline no task is created, so
        // scoreKeepingGamesTask stays null and onResume will not start one either, and the info
        // panel shows the offline message.
        if (cd.isConnectingToInternet()) {
            scoreKeepingGamesTask = new ScoreKeepingGamesTask(ScoreKeepingActivity.this, teamNumb);
            // THREAD_POOL_EXECUTOR lets this fetch run alongside other AsyncTasks instead of
            // queueing behind them on the default serial executor.
            scoreKeepingGamesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            relProgress.setVisibility(View.GONE);
            lv_teamsScoreList.setVisibility(View.INVISIBLE);
            relInfo.setVisibility(View.VISIBLE);
            tv_info.setText("No internet connection.Please try later");
        }
        slider.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                openCloseDrawer();
            }
        });
    }

    private void openCloseDrawer() {
        if (drawer.isDrawerOpen(Gravity.START | Gravity.LEFT)) {
            drawer.closeDrawer(Gravity.START | Gravity.LEFT);
        } else {
            drawer.openDrawer(Gravity.START | Gravity.LEFT);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only a fetch that onStop cancelled; on the first onResume after onCreate the
        // task is running or null, so no second fetch starts.
        if (scoreKeepingGamesTask != null && scoreKeepingGamesTask.isCancelled()) {
            scoreKeepingGamesTask = new ScoreKeepingGamesTask(ScoreKeepingActivity.this, teamNumb);
            scoreKeepingGamesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // cancel(true) interrupts the worker, and a cancelled AsyncTask reports through
        // onCancelled instead of onPostExecute. onResume starts a new fetch when it finds the task
        // cancelled.
        if (scoreKeepingGamesTask != null && scoreKeepingGamesTask.getStatus() == AsyncTask.Status.RUNNING) {
            scoreKeepingGamesTask.cancel(true);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels only a RUNNING task; a finished one has nothing to stop and a PENDING one is
        // left as is.
        if (scoreKeepingGamesTask != null && scoreKeepingGamesTask.getStatus() == AsyncTask.Status.RUNNING) {
            scoreKeepingGamesTask.cancel(true);
        }
    }

    @Override
    public void onSucess(String outPut) {
        // Parses the reply, then makes the list visible before checking its size, so an empty
        // reply leaves an empty list visible alongside the info panel.
        scoreResponse = new Gson().fromJson(outPut, ScoreKeepingResponse.class);
        relProgress.setVisibility(View.GONE);
        lv_teamsScoreList.setVisibility(View.VISIBLE);
        String message = scoreResponse.message;
        if (scoreResponse.result.size() > 0) {
            adapter_scoreKeeping = new ScorekeepingAdapter(ScoreKeepingActivity.this, scoreResponse);
            lv_teamsScoreList.setAdapter(adapter_scoreKeeping);
        } else {
            DBMethods db = new DBMethods(this);
            int status_count = db.getMyTeamCount();
            // With no games, the server message is shown only when at least one team is saved
            // locally; with none saved, the panel appears with whatever text tv_info already
            // holds.
            if (status_count > 0) {
                relInfo.setVisibility(View.VISIBLE);
                tv_info.setText(message);
                tv_info.setGravity(Gravity.CENTER_HORIZONTAL | 17);
            } else
                relInfo.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApiFailure(String outPut) {
        // The failure text passed in is not shown; the panel shows the server_down string resource
        // instead.
        relProgress.setVisibility(View.GONE);
        lv_teamsScoreList.setVisibility(View.INVISIBLE);
        relInfo.setVisibility(View.VISIBLE);
        tv_info.setText(R.string.server_down);
    }

    @Override
    public void onError() {
        relProgress.setVisibility(View.GONE);
        lv_teamsScoreList.setVisibility(View.INVISIBLE);
        relInfo.setVisibility(View.VISIBLE);
        tv_info.setText("Try Again");
    }

    @Override
    public void onSuccess(String url, String response) {
        // Connectivity is checked again before the reply is used; the reply is parsed as a team
        // list.
        if (cd.isConnectingToInternet()) {
            EditteamMyteamResponse editteamMyteamResponse = new Gson().fromJson(response, EditteamMyteamResponse.class);
            // Only a reply with exactly one team starts a fetch; zero or several teams show the
            // info panel without changing its text.
            if (editteamMyteamResponse.result.size() == 1) {
                String teamnumb = editteamMyteamResponse.result.get(0).teamnumb;
                // Stored so that a fetch cancelled by onStop restarts in onResume for this team
                // rather than the one from the intent.
                teamNumb = teamnumb;
                scoreKeepingGamesTask = new ScoreKeepingGamesTask(ScoreKeepingActivity.this, teamnumb);
                scoreKeepingGamesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                relProgress.setVisibility(View.GONE);
                lv_teamsScoreList.setVisibility(View.INVISIBLE);
                relInfo.setVisibility(View.VISIBLE);

            }
        } else {
            relProgress.setVisibility(View.GONE);
            lv_teamsScoreList.setVisibility(View.INVISIBLE);
            relInfo.setVisibility(View.VISIBLE);
            tv_info.setText("No internet connection.Please try later");
        }
    }

    @Override
    public void onFailed(String url, String status) {
        // This and the three callbacks below only hide the spinner and show a toast; the list and
        // the info panel keep their current visibility.
        relProgress.setVisibility(View.GONE);
        Toast.makeText(ScoreKeepingActivity.this, status, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onJsonError(String url, String error) {
        relProgress.setVisibility(View.GONE);
        Toast.makeText(ScoreKeepingActivity.this, R.string.server_down, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onConnectionTimeOUt(String url, String error) {
        relProgress.setVisibility(View.GONE);
        Toast.makeText(ScoreKeepingActivity.this, "Slow Internet", Toast.LENGTH_LONG).show();

    }


    @Override
    public void onServerError(String url, String error) {
        relProgress.setVisibility(View.GONE);
        Toast.makeText(ScoreKeepingActivity.this, R.string.server_down, Toast.LENGTH_LONG).show();

    }
}
