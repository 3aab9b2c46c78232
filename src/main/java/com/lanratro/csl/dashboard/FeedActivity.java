/*
 * Shows the feed screen inside the navigation drawer. When online, creation and swipe-refresh
 * start eight background tasks in parallel, and once onFeedCompleted has been called eight times
 * the list is rebuilt from the local feed table, newest post date first with type 0 rows ahead of
 * the rest. Swiping an item away sends a delete request to the server and, on a success status,
 * removes the row from the table and the item from the list. onStop cancels the feed tasks and
 * remembers whether a batch was cut short, so onResume can restart it; onResume also starts the
 * award and team tasks when online. The remaining callbacks move calendar events for changed
 * games, log the user out when a feed fails, and open standings when the feed table is empty.
 */
package com.lanratro.csl.dashboard;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.Introduction;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.GameReminderTask;
import com.lanratro.csl.asynctask.GameResultTask;
import com.lanratro.csl.asynctask.GetNewsAndAdsAsynctask;
import com.lanratro.csl.asynctask.GetScheduleChangeTask;
import com.lanratro.csl.asynctask.Leaguadmin_messageTask;
import com.lanratro.csl.asynctask.LeagueNewsTask;
import com.lanratro.csl.asynctask.NewsFeedTask;
import com.lanratro.csl.asynctask.SpecialOffersTask;
import com.lanratro.csl.asynctask.Tournament_messageTask;
import com.lanratro.csl.asynctask.UrgentFeedsTask;
import com.lanratro.csl.callback.NewsfeedEmptyCallback;
import com.lanratro.csl.callback.OndeleteCallback;
import com.lanratro.csl.callback.onFeedCompleted;
import com.lanratro.csl.callback.onFeedFailed;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.model.ChangeScheduleModel;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.standings.StandingsBaseActivity;
import com.lanratro.csl.utilities.CalenderEventUtil;
import com.lanratro.csl.utilities.ChangeScheduleResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedActivity extends BaseNavigationActivity implements OndeleteCallback, onFeedCompleted, ChangeScheduleResponse, onFeedFailed, NewsfeedEmptyCallback {

    RecyclerView myRecyclerView;
    FeedAdapter myFeedAdapter;
    /**
     * feedList1 is the list handed to the adapter and the one swipe-deletes index into. feedList
     * only collects the non-type-0 rows during a rebuild before they are appended to feedList1.
     * Both are replaced with new lists on each rebuild that finds rows.
     */
    public List<FeedModel> feedList, feedList1;
    /**
     * Reused holder for the row being built in getDetailsFromDB; each row gets a new FeedModel, so
     * items already added to a list are not changed by later rows.
     */
    FeedModel feed;
    /**
     * leagueTask and specialTask are cancelled in onStop and onDestroy but are not among the eight
     * tasks that callWebServices starts.
     */
    LeagueNewsTask leagueTask;
    UrgentFeedsTask urgentTask;
    SpecialOffersTask specialTask;
    GameReminderTask gameReminderTask;
    GameResultTask gameResultTask;
    GetScheduleChangeTask getScheduleTask;
    Leaguadmin_messageTask mLeagueAdminMessageTask;
    Tournament_messageTask mTournamentMessageTask;
    GetNewsAndAdsAsynctask mGetNewsAndAdsAsyncTask;
    /**
     * Recreated in onResume before each connectivity check.
     */
    ConnectionDetector cd;
    /**
     * Counts onFeedCompleted calls since the last batch started. It is reset to 0 when it reaches
     * eight, on each swipe-refresh and when a stopped batch is restarted on resume, but not when
     * tasks are cancelled in onStop or onDestroy.
     */
    int callLimit = 0;
    TextView marqueeTxt;
    /**
     * Holds only the most recent delete task; a new swipe overwrites it while any earlier delete
     * keeps running.
     */
    Delete_AsyncTask delete_asynctask;
    MyteamsAsynctask myTeamsTask;
    AwardAsyncTask awardTask;
    ImageView mSlide, myTeamImg;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    TextView tv_info;
    RelativeLayout relProgress, relNoSchedules;

    NewsFeedTask newsFeedAsyncTask;

    /**
     * Starts true and is set false only when a rebuild finds the table empty while offline; the
     * offline branch of onCreate reads it to choose between a toast and the no-connection panel.
     */
    boolean isFirstTime = true;
    /**
     * True when onStop cut short at least one running feed task; onResume then restarts the batch
     * and clears it.
     */
    boolean feedTasksStopped = false;
    @Override
    protected void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        // The feed layout is inflated without a parent and attached to the drawer on the next
        // line.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.fragment_feed, null, false);
        // Index 0 places the feed layout ahead of the drawer's existing children.
        drawer.addView(view, 0);
        // These lookups must come after the layout is added, because findViewById on the activity
        // only finds views already in its hierarchy.
        marqueeTxt = (TextView) findViewById(R.id.adTxt);
        marqueeTxt.setSelected(true); // selected so the marquee text scrolls
        Log.d("feedactivty_loggs",AppSession.getInstance().getSeasonName());
        AppSession.getInstance().getSeasonName();
        isFromFeed= true;
        mSlide = (ImageView) findViewById(R.id.base_actionbar_logo);
        myTeamImg = (ImageView) findViewById(R.id.myTeamImg);
        AdView adView = (AdView) findViewById(R.id.adView);
        cd = new ConnectionDetector(FeedActivity.this);
        mSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCloseDrawer();

            }
        });
        myTeamImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A new DBMethods is made on each tap; a count above zero opens the team screen,
                // and zero opens the add-team welcome flow.
                if (new DBMethods(FeedActivity.this).getMyTeamCount() > 0) {
                    showActivity(MyTeamActivity.class, false);
                } else {
                    showActivity(AddTeamWelcomeScreen.class, false);
                }
            }
        });
        // The request is built with no targeting; the keyword and location getters below only read
        // it back, and their results are discarded.
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        adView.loadAd(adRequest);

        myRecyclerView = (RecyclerView) findViewById(R.id.RecyclerView);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.activity_main_swipe_refresh_layout);
        relProgress =(RelativeLayout) findViewById(R.id.relprogress);
        tv_info = (TextView)findViewById(R.id.textView13);
        relNoSchedules =(RelativeLayout)findViewById(R.id.relInformation);
        LinearLayoutManager llm = new LinearLayoutManager(this);
        // LinearLayoutManager gives a vertical, single-column list.
        myRecyclerView.setLayoutManager(llm);

        // The information panel starts hidden and is shown again only by the offline branch below
        // or by getDetailsFromDB.
        relNoSchedules.setVisibility(View.GONE);
        // Online, the first batch starts here; the list itself is filled only later, once eight
        // completions have been counted.
        if(cd.isConnectingToInternet()){
            callWebServices();

        }else
        {
            // Offline, a short toast is shown while the flag is still true; once a rebuild has
            // found the table empty offline, the list is hidden and the no-connection panel is
            // shown instead.
            if(isFirstTime){
                Toast.makeText(FeedActivity.this,getResources().getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
            }else {
                myRecyclerView.setVisibility(View.GONE);
                tv_info.setText("No internet connection.Please try later");
                relProgress.setVisibility(View.GONE);
                relNoSchedules.setVisibility(View.VISIBLE);
            }

        }

        mSwipeRefreshLayout.setColorSchemeResources(R.color.orange,
                R.color.green,
                R.color.blue);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                // The posted runnable runs on the main thread, because the no-argument Handler
                // binds to the looper of the thread that creates it, here the UI thread.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Cancelling must come first because callWebServices overwrites the task
                        // fields; a task still running from the old batch could no longer be
                        // reached for cancelling.
                        cancelFeedTasks();
                        // Drops completions counted for the old batch. With 3 already counted, the
                        // new batch would otherwise trigger a rebuild after only 5 of its own
                        // calls.
                        callLimit = 0;
                        callWebServices();
                        // The spinner stops as soon as the tasks are started, not when they
                        // finish.
                        mSwipeRefreshLayout.setRefreshing(false);
                    }
                }, 2500); // adding a delay of 2.5 secs for calling webservice.


            }
        });

    }
    /**
     * Toggles the drawer on the start edge, which is the left side in left-to-right layouts.
     */
    private void openCloseDrawer() {

        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

    /**
     * Cancels, with interruption, each of the eight feed tasks that is running and not yet
     * cancelled, and returns whether at least one was. Null, pending and finished tasks are
     * skipped and do not count.
     */
    private boolean cancelFeedTasks() {
        boolean anyRunning = false;
        AsyncTask<?, ?, ?>[] tasks = {urgentTask, gameResultTask, gameReminderTask, getScheduleTask,
                mLeagueAdminMessageTask, mTournamentMessageTask, mGetNewsAndAdsAsyncTask, newsFeedAsyncTask};
        for (AsyncTask<?, ?, ?> task : tasks) {
            // A task cancelled earlier stays RUNNING until its background work returns, so the
            // isCancelled check keeps it from being counted again.
            if (task != null && task.getStatus() == AsyncTask.Status.RUNNING && !task.isCancelled()) {
                task.cancel(true);
                anyRunning = true;
            }
        }
        return anyRunning;
    }
    /**
     * Starts a fresh batch of eight tasks, each handed this activity, and stores each in its field
     * so it can be cancelled later. The check in onFeedCompleted waits for the same count of
     * eight.
     */
    private void callWebServices() {

        urgentTask = new UrgentFeedsTask(this);
        // executeOnExecutor with the thread pool lets the tasks run at the same time; plain
        // execute would queue them on the serial executor one after another.
        urgentTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


        gameResultTask = new GameResultTask(this);
        gameResultTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        gameReminderTask = new GameReminderTask(this);
        gameReminderTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        getScheduleTask = new GetScheduleChangeTask(this);
        getScheduleTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        mLeagueAdminMessageTask = new Leaguadmin_messageTask(this);
        mLeagueAdminMessageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        mTournamentMessageTask = new Tournament_messageTask(this);
        mTournamentMessageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        mGetNewsAndAdsAsyncTask = new GetNewsAndAdsAsynctask(this);
        mGetNewsAndAdsAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        newsFeedAsyncTask = new NewsFeedTask(this);
        newsFeedAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    @Override
    protected void onResume() {
        super.onResume();
        cd = new ConnectionDetector(FeedActivity.this);
        if (cd.isConnectingToInternet()) {
            // The award and team tasks start on every online resume and are not cancelled in
            // onStop or onDestroy.
            awardTask = new AwardAsyncTask(this);
            awardTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            myTeamsTask = new MyteamsAsynctask(this);
            myTeamsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

            // Restarting resets callLimit so completions counted before the stop do not mix with
            // the new batch.
            if (feedTasksStopped) {
                feedTasksStopped = false;
                callLimit = 0;
                callWebServices();
            }
        } else {
           // Offline, only the inherited slider update runs and no task is started.
           setSliderValues(flag);
        }
    }

    /**
     * Rebuilds the list from every row of the feed table, newest post date first. Each row goes to
     * one of two lists by its type column, then the non-type-0 list is appended, so rows typed 3,
     * 0, 5, 0 in date order come out as 0, 0, 3, 5, each group keeping date order. Rows of any
     * other type are skipped.
     */
    private void getDetailsFromDB() {
        try {

            // With no projection or selection, all columns of all rows are read, sorted by
            // POST_DATE descending.
            Cursor c = getContentResolver().query(CSLTables.getInstance().TBL_FEED_URI, null,
                    null, null, CSLTables.POST_DATE+" DESC ");
            Log.e("API", "c.getCount() " + c.getCount());

            // An empty table takes the else branch, which chooses between the empty-feed handling
            // and the no-connection message.
            if (c.getCount() > 0) {
                c.moveToFirst();
                // type 0 feeds are listed before all other feeds
                feedList1 = new ArrayList<FeedModel>();
                feedList = new ArrayList<FeedModel>();
                do {
                    // Compared below as text; for digits, equalsIgnoreCase behaves the same as
                    // equals.
                    String type = c.getString(c.getColumnIndex(CSLTables.getInstance().TYPE));
                    Log.d("TAG", "getTypeDetailsfromDB: "+type);

                    // Type 0 rows keep only id, type and description.
                    if (type.equalsIgnoreCase("0")) {
                        feed = new FeedModel();
                        feed.setFeedId(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_ID)));
                        feed.setFeedType(c.getString(c.getColumnIndex(CSLTables.getInstance().TYPE)));
                        feed.setFeedDEscription(c.getString(c.getColumnIndex(CSLTables.getInstance().DESCRIPTION)));

                        feedList1.add(feed);
                    } else if (type.equalsIgnoreCase("1")) {

                        // Type 1 rows add a title and an image URL to those fields.
                        feed = new FeedModel();
                        feed.setFeedTitle(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_TITEL)));
                        feed.setFeedId(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_ID)));
                        feed.setFeedType(c.getString(c.getColumnIndex(CSLTables.getInstance().TYPE)));
                        feed.setFeedDEscription(c.getString(c.getColumnIndex(CSLTables.getInstance().DESCRIPTION)));
                        feed.setImageUrl(c.getString(c.getColumnIndex(CSLTables.getInstance().IMAGE_URL)));

                        feedList.add(feed);
                    } else if (type.equalsIgnoreCase("4")) {
                        // Type 4 rows also carry a web link and an image. The literal type set
                        // first is then replaced by the column value, which is "4" here as well.
                        feed = new FeedModel();
                        feed.setFeedType("4");
                        feed.setFeedTitle(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_TITEL)));
                        feed.setFeedId(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_ID)));
                        feed.setFeedType(c.getString(c.getColumnIndex(CSLTables.getInstance().TYPE)));
                        feed.setFeedDEscription(c.getString(c.getColumnIndex(CSLTables.getInstance().DESCRIPTION)));
                        feed.setLinkToWeb(c.getString(c.getColumnIndex(CSLTables.getInstance().LINK_TO_WEBPAGE)));
                        feed.setImageUrl(c.getString(c.getColumnIndex(CSLTables.getInstance().IMAGE_URL)));
                        feedList.add(feed);

                    } else if (type.equalsIgnoreCase("2")) {

                        // Type 2 rows keep only id, title and description, and their type comes
                        // from the literal, not the column.
                        feed = new FeedModel();
                        feed.setFeedType("2");
                        feed.setFeedTitle(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_TITEL)));
                        feed.setFeedId(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_ID)));
                        feed.setFeedDEscription(c.getString(c.getColumnIndex(CSLTables.getInstance().DESCRIPTION)));

                        feedList.add(feed);

                    } else if (type.equalsIgnoreCase("5")) {

                        // Type 5 rows hold a finished game: both teams, scores, field, location
                        // and status. The post date is used as the game date, and the description
                        // is a single space.
                        feed = new FeedModel();
                        feed.setFeedId(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_ID)));
                        feed.setFeedType("5");
                        feed.setTeam1Id((c.getString(c.getColumnIndex(CSLTables.getInstance().team1_id))));
                        feed.setTeam2Id(c.getString(c.getColumnIndex(CSLTables.getInstance().team2_id)));
                        feed.setTeam1((c.getString(c.getColumnIndex(CSLTables.getInstance().team1_title))));
                        feed.setTeam2((c.getString(c.getColumnIndex(CSLTables.getInstance().team2_title))));
                        feed.setGameId(c.getString(c.getColumnIndex(CSLTables.getInstance().game_number)));
                        feed.setGameDate(c.getString(c.getColumnIndex(CSLTables.getInstance().POST_DATE)));
                        feed.setFieldnumber(c.getString(c.getColumnIndex(CSLTables.getInstance().FIELD_NUMBER)));
                        feed.setLocationId(c.getString(c.getColumnIndex(CSLTables.getInstance().LOC_ID)));
                        feed.setLocationTitle(c.getString(c.getColumnIndex(CSLTables.getInstance().TITLE)));
                        feed.setTeamImageUrl1((c.getString(c.getColumnIndex(CSLTables.getInstance().IMAGE_1))));
                        feed.setLocationAddress(c.getString(c.getColumnIndex(CSLTables.getInstance().ADDRESS)));

                        feed.setTeamImageUrl2((c.getString(c.getColumnIndex(CSLTables.getInstance().IMAGE_2))));
                        feed.setGoalTeam1((c.getString(c.getColumnIndex(CSLTables.getInstance().team1_score))));
                        feed.setGoalTeam2((c.getString(c.getColumnIndex(CSLTables.getInstance().team2_score))));
                        feed.setLatitude((c.getString(c.getColumnIndex(CSLTables.getInstance().LATITUDE))));
                        feed.setLongitude((c.getString(c.getColumnIndex(CSLTables.getInstance().LONGITUDE))));
                        feed.setStatus(c.getString(c.getColumnIndex(CSLTables.getInstance().game_status)));
                        feed.setFeedDEscription(" ");
                        feed.setNotes(c.getString(c.getColumnIndex(CSLTables.getInstance().NOTE)));
                        feedList.add(feed);


                    } else if (type.equalsIgnoreCase("3")) {

                        // Type 3 rows hold an upcoming game: like type 5, but with game type, time
                        // and its am/pm part instead of scores.
                        feed = new FeedModel();
                        feed.setFeedId(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_ID)));
                        feed.setFeedType("3");
                        feed.setTeam1Id((c.getString(c.getColumnIndex(CSLTables.getInstance().team1_id))));
                        feed.setTeam2Id((c.getString(c.getColumnIndex(CSLTables.getInstance().team2_id))));
                        feed.setTeam1((c.getString(c.getColumnIndex(CSLTables.getInstance().team1_title))));
                        feed.setTeam2((c.getString(c.getColumnIndex(CSLTables.getInstance().team2_title))));
                        feed.setGameId(c.getString(c.getColumnIndex(CSLTables.getInstance().game_number)));
                        feed.setGameType(c.getString(c.getColumnIndex(CSLTables.getInstance().GAMEDESC)));
                        feed.setLocationId(c.getString(c.getColumnIndex(CSLTables.getInstance().LOC_ID)));
                        feed.setLocationTitle(c.getString(c.getColumnIndex(CSLTables.getInstance().TITLE)));
                        feed.setFieldnumber(c.getString(c.getColumnIndex(CSLTables.getInstance().FIELD_NUMBER)));
                        feed.setLocationAddress(c.getString(c.getColumnIndex(CSLTables.getInstance().ADDRESS)));
                        feed.setTeamImageUrl1((c.getString(c.getColumnIndex(CSLTables.getInstance().IMAGE_1))));
                        feed.setTeamImageUrl2((c.getString(c.getColumnIndex(CSLTables.getInstance().IMAGE_2))));
                        feed.setGameDate(c.getString(c.getColumnIndex(CSLTables.getInstance().POST_DATE)));
                        feed.setGameTime(c.getString(c.getColumnIndex(CSLTables.getInstance().GAME_TIME)));
                        feed.setLatitude((c.getString(c.getColumnIndex(CSLTables.getInstance().LATITUDE))));
                        feed.setLongitude((c.getString(c.getColumnIndex(CSLTables.getInstance().LONGITUDE))));
                        feed.setStatus(c.getString(c.getColumnIndex(CSLTables.getInstance().game_status)));
                        feed.setGameampm(c.getString(c.getColumnIndex(CSLTables.getInstance().DAY_TYPE)));
                        feed.setFeedDEscription(" ");
                        feed.setNotes(c.getString(c.getColumnIndex(CSLTables.getInstance().NOTE)));

                        feedList.add(feed);

                    } else if (type.equalsIgnoreCase("6")) {
                        // Type 6 rows carry team, bracket, gender, year and sender fields; the
                        // club number is read from the image URL column.
                        feed = new FeedModel();
                        feed.setFeedType("6");
                        feed.setTeamname(c.getString(c.getColumnIndex(CSLTables.getInstance().TEAMNAME)));
                        feed.setFeedId(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_ID)));
                        feed.setFeedType(c.getString(c.getColumnIndex(CSLTables.getInstance().TYPE)));
                        feed.setFeedDEscription(c.getString(c.getColumnIndex(CSLTables.getInstance().DESCRIPTION)));
                        feed.setBracketname(c.getString(c.getColumnIndex(CSLTables.getInstance().BRACKETNAME)));
                        feed.setGender(c.getString(c.getColumnIndex(CSLTables.getInstance().gender)));
                        feed.setYear(c.getString(c.getColumnIndex(CSLTables.getInstance().year)));
                        feed.setClubnumb(c.getString(c.getColumnIndex(CSLTables.getInstance().IMAGE_URL)));
                        feed.setSendername(c.getString(c.getColumnIndex(CSLTables.getInstance().SENDERNAME)));
                        feedList.add(feed);


                    } else if (type.equalsIgnoreCase("7")) {
                        // Type 7 rows carry team and bracket names plus an image URL.
                        feed = new FeedModel();
                        feed.setFeedType("7");
                        feed.setTeamname(c.getString(c.getColumnIndex(CSLTables.getInstance().TEAMNAME)));
                        feed.setFeedId(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_ID)));
                        feed.setFeedType(c.getString(c.getColumnIndex(CSLTables.getInstance().TYPE)));
                        Log.d("DB", "getDetailsfromDB: "+c.getString(c.getColumnIndex(CSLTables.getInstance().DESCRIPTION)));
                        feed.setFeedDEscription(c.getString(c.getColumnIndex(CSLTables.getInstance().DESCRIPTION)));
                        feed.setBracketname(c.getString(c.getColumnIndex(CSLTables.getInstance().BRACKETNAME)));
                        feed.setImageUrl(c.getString(c.getColumnIndex(CSLTables.getInstance().IMAGE_URL)));
                        feedList.add(feed);

                    } else if (type.equalsIgnoreCase("8")) {


                        // Type 8 rows take the same fields as type 4.
                        feed = new FeedModel();
                        feed.setFeedType("8");
                        feed.setFeedTitle(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_TITEL)));
                        feed.setFeedId(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_ID)));
                        feed.setFeedType(c.getString(c.getColumnIndex(CSLTables.getInstance().TYPE)));
                        feed.setFeedDEscription(c.getString(c.getColumnIndex(CSLTables.getInstance().DESCRIPTION)));
                        feed.setLinkToWeb(c.getString(c.getColumnIndex(CSLTables.getInstance().LINK_TO_WEBPAGE)));
                        feed.setImageUrl(c.getString(c.getColumnIndex(CSLTables.getInstance().IMAGE_URL)));
                        feedList.add(feed);



                   } else if (type.equals("news_feed")) {

                        // Reached only for the exact text news_feed, because this branch uses
                        // equals rather than equalsIgnoreCase.
                        feed = new FeedModel();
                        feed.setFeedType("news_feed");
                        feed.setFeedTitle(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_TITEL)));
                        feed.setFeedId(c.getString(c.getColumnIndex(CSLTables.getInstance().FEED_ID)));
                        feed.setFeedType(c.getString(c.getColumnIndex(CSLTables.getInstance().TYPE)));
                        feed.setFeedDEscription(c.getString(c.getColumnIndex(CSLTables.getInstance().DESCRIPTION)));
                        feedList.add(feed);
                    }

                } while (c.moveToNext());
                // Closed here on the non-empty path; the empty path closes the cursor at the end
                // of its own branch.
                c.close();

                // Appending the other rows after the type 0 rows produces the final order;
                // feedList1 is the list the adapter shows.
                feedList1.addAll(feedList);
                relProgress.setVisibility(View.GONE);
                // A new adapter is made on each rebuild, so myFeedAdapter and feedList1 are always
                // replaced together.
                myFeedAdapter = new FeedAdapter(feedList1, this);
                relNoSchedules.setVisibility(View.GONE);
                myRecyclerView.setVisibility(View.VISIBLE);
                myRecyclerView.setAdapter(myFeedAdapter);
                myFeedAdapter.notifyDataSetChanged();
            }else {
                // Empty while online: the empty-feed callback may open standings, and the
                // information panel replaces the list.
                if (cd.isConnectingToInternet()) {
                    checkNewsFeedEmpty();
                    relProgress.setVisibility(View.GONE);
                    relNoSchedules.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);

                } else {
                    tv_info.setText("No internet connection.Please try later");
                    relProgress.setVisibility(View.GONE);
                    relNoSchedules.setVisibility(View.VISIBLE);
                    myRecyclerView.setVisibility(View.GONE);
                    // Clearing the flag is what the offline branch of onCreate tests.
                    isFirstTime = false;
                }

                c.close();

            }
        } catch (Exception e) {
            // A null type or a failing column read stops the rebuild here, and the error is only
            // logged.
            e.printStackTrace();
            Log.e("Exception", "Exception" + e.getMessage());
        }

    }


    /**
     * Cancels each task field that is running, with interruption; null, pending and finished tasks
     * are left alone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (leagueTask != null && leagueTask.getStatus() == AsyncTask.Status.RUNNING) {
            leagueTask.cancel(true);
        }
        if (urgentTask != null && urgentTask.getStatus() == AsyncTask.Status.RUNNING) {
            urgentTask.cancel(true);
        }if (specialTask != null && specialTask.getStatus() == AsyncTask.Status.RUNNING) {
            specialTask.cancel(true);
        }if (gameReminderTask != null && gameReminderTask.getStatus() == AsyncTask.Status.RUNNING) {
            gameReminderTask.cancel(true);
        }if (gameResultTask != null && gameResultTask.getStatus() == AsyncTask.Status.RUNNING) {
            gameResultTask.cancel(true);
        }if (getScheduleTask != null && getScheduleTask.getStatus() == AsyncTask.Status.RUNNING) {
            getScheduleTask.cancel(true);
        }if (mLeagueAdminMessageTask != null && mLeagueAdminMessageTask.getStatus() == AsyncTask.Status.RUNNING) {
            mLeagueAdminMessageTask.cancel(true);
        }if (mTournamentMessageTask != null && mTournamentMessageTask.getStatus() == AsyncTask.Status.RUNNING) {
            mTournamentMessageTask.cancel(true);
        }if (mGetNewsAndAdsAsyncTask != null && mGetNewsAndAdsAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetNewsAndAdsAsyncTask.cancel(true);
        }if (newsFeedAsyncTask != null && newsFeedAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            newsFeedAsyncTask.cancel(true);
        }


    }

    @Override
    public void onStop() {
        super.onStop();
        // Same cancellation as onDestroy. If a batch was still running, a later onResume restarts
        // these eight tasks.
        feedTasksStopped = cancelFeedTasks();
        // These per-task cancels must run after cancelFeedTasks. cancel(true) marks a task
        // cancelled and cancelFeedTasks skips cancelled tasks, so calling it afterwards would
        // return false and onResume would not restart the batch.
        if (leagueTask != null && leagueTask.getStatus() == AsyncTask.Status.RUNNING) {
            leagueTask.cancel(true);
        }
        if (urgentTask != null && urgentTask.getStatus() == AsyncTask.Status.RUNNING) {
            urgentTask.cancel(true);
        }if (specialTask != null && specialTask.getStatus() == AsyncTask.Status.RUNNING) {
            specialTask.cancel(true);
        }if (gameReminderTask != null && gameReminderTask.getStatus() == AsyncTask.Status.RUNNING) {
            gameReminderTask.cancel(true);
        }if (gameResultTask != null && gameResultTask.getStatus() == AsyncTask.Status.RUNNING) {
            gameResultTask.cancel(true);
        }if (getScheduleTask != null && getScheduleTask.getStatus() == AsyncTask.Status.RUNNING) {
            getScheduleTask.cancel(true);
        }if (mLeagueAdminMessageTask != null && mLeagueAdminMessageTask.getStatus() == AsyncTask.Status.RUNNING) {
            mLeagueAdminMessageTask.cancel(true);
        }if (mTournamentMessageTask != null && mTournamentMessageTask.getStatus() == AsyncTask.Status.RUNNING) {
            mTournamentMessageTask.cancel(true);
        }if (mGetNewsAndAdsAsyncTask != null && mGetNewsAndAdsAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            mGetNewsAndAdsAsyncTask.cancel(true);
        }if (newsFeedAsyncTask != null && newsFeedAsyncTask.getStatus() == AsyncTask.Status.RUNNING) {
            newsFeedAsyncTask.cancel(true);
        }
    }

    /**
     * Called with the swiped item's id, type and adapter position. The position must be a valid
     * index in feedList1, because the delete task reads the item from it when it is constructed.
     */
    @Override
    public void onLayoutSwipedeleteListener(final String feedID, final String feedType, final int myPosition) {
        Log.d("TAG", "onLayoutSwipedeleteListener: ");
        // The task is constructed on the calling thread, so the item lookup happens at swipe time,
        // before any network work.
        delete_asynctask = new Delete_AsyncTask(FeedActivity.this, feedID, feedType, myPosition);
        delete_asynctask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);


    }

    /**
     * Counts completions from the current batch; the rebuild runs once on the eighth call, and the
     * count then starts over.
     */
    @Override
    public void onFeedCompleted() {
        callLimit = callLimit + 1;
        Log.e("API", "calllimit " + callLimit);
        if (callLimit == 8) {
            callLimit = 0;
            getDetailsFromDB();
        }
    }

    /**
     * For each changed game, builds the calendar event key, name and location. When AppSession
     * recognizes the key through checkEventId, the old event is deleted and one is written at the
     * new date-time.
     */
    @Override
    public void response(ChangeScheduleModel changeScheduleResponse) {
        try {
            for (int i = 0; i < changeScheduleResponse.getResult().size(); i++) {
                String number = changeScheduleResponse.getResult().get(i).getNumber();
                String year = changeScheduleResponse.getResult().get(i).getYear();
                String newdatetime = changeScheduleResponse.getResult().get(i).getNewdatetime();
                String field = changeScheduleResponse.getResult().get(i).getField();
                String zip = changeScheduleResponse.getResult().get(i).getZip();
                String city = changeScheduleResponse.getResult().get(i).getCity();
                String hometeam = changeScheduleResponse.getResult().get(i).getHometeam();
                String awayteam = changeScheduleResponse.getResult().get(i).getAwayteam();

                StringBuilder eventName = new StringBuilder();
                StringBuilder eventLoc = new StringBuilder();
                StringBuilder eventId = new StringBuilder();
                // The location is the three parts joined by commas with no spaces, so field F,
                // city C and zip Z give "F,C,Z".
                eventLoc.append(field).append(",").append(city).append(",").append(zip);
                eventName.append("CSL - ").append(hometeam).append(" vs ").append(awayteam);
                // The key is the game number directly followed by the year with no separator, so
                // number "12" and year "7" give "127".
                eventId.append(number);
                eventId.append(year);

                // Only games whose key AppSession already recognizes are rewritten; all others are
                // left untouched.
                if (AppSession.getInstance().checkEventId("", eventId.toString())) {
                    CalenderEventUtil calenderEventUtil = new CalenderEventUtil(FeedActivity.this);
                    // The old event is removed before the replacement is written, so the calendar
                    // does not keep both times.
                    calenderEventUtil.deleteEventWithPrefScheduleChanges(eventId.toString());
                    calenderEventUtil.updateSchedule(newdatetime, eventName.toString(), eventLoc.toString(), eventId.toString());
                }




            }
        } catch (Exception exception) {
            // One failing entry ends the loop, so later entries in the same response are not
            // applied.
            exception.printStackTrace();
        }
    }

    /**
     * The session flags are cleared and the helper logout runs before the introduction screen
     * starts.
     */
    @Override
    public void onFeedFailed() {
        // a failed feed request logs the user out
        AppSession.getInstance().setIsUserLogin(false);
        AppSession.getInstance().setisAwardVisible(true);
        HelperMethods.callFacebookLogout(FeedActivity.this);
        Intent inrto= new Intent(FeedActivity.this,Introduction.class);
        startActivity(inrto);
        // finish removes this screen, so Back from the introduction does not return to the feed.
        finish();
    }

    /**
     * Opens the standings screen, tagged as coming from the feed, unless the launching intent
     * carries fromDrawer set to true. An intent with no extras, or with extras but without that
     * key, opens it as well.
     */
    @Override
    public void checkNewsFeedEmpty() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            boolean b = extras.getBoolean("fromDrawer", false);
            if (!b) {
                Intent intent = new Intent(FeedActivity.this, StandingsBaseActivity.class);
                intent.putExtra("from", "newsfeed");
                startActivity(intent);
            }
        } else {
            Intent intent = new Intent(FeedActivity.this, StandingsBaseActivity.class);
            intent.putExtra("from", "newsfeed");
            startActivity(intent);
        }


    }

    /**
     * Sends one feed deletion to the server in the background. On success, it removes the row from
     * the feed table and the item from the list on the main thread.
     */
    public class Delete_AsyncTask extends AsyncTask<String, Void, String> {
        Context mContext;
        String feedID;
        String feedType;
        int mPosition;
        /**
         * The list item captured when the task is created; onPostExecute finds it again with
         * indexOf rather than trusting mPosition.
         */
        FeedModel item;


        public Delete_AsyncTask(Context mContext, String feedID, String feedType, int mPosition) {
            this.mContext = mContext;
            this.feedID = feedID;
            this.feedType = feedType;
            this.mPosition = mPosition;
            // Throws IndexOutOfBoundsException right away if mPosition is outside feedList1.
            this.item = feedList1.get(mPosition);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Posts the session token, user id, season, feed type and feed id as multipart form fields
         * to DeleteFeed. Returns the raw reply, or null if any step throws.
         */
        protected String doInBackground(String... args) {
            String result = null;
            Log.d("TAG", "doInBackgroundDelete: " + feedID);


            try {
                MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "DeleteFeed");
                multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipart.addFormField("userid", AppSession.getInstance().getUserId());
                multipart.addFormField("season", AppSession.getInstance().getSeasonName());
                // Maps the numeric type to the server's name; types 0 and 1 and any unknown type
                // send no feed_type field.
                if (feedType.equalsIgnoreCase("2")) {
                    multipart.addFormField("feed_type", "schedule");
                } else if (feedType.equalsIgnoreCase("3")) {
                    multipart.addFormField("feed_type", "reminder");
                } else if (feedType.equalsIgnoreCase("4")) {
                    multipart.addFormField("feed_type", "offer");
                } else if (feedType.equalsIgnoreCase("5")) {
                    multipart.addFormField("feed_type", "result");
                } else if (feedType.equalsIgnoreCase("6")) {
                    multipart.addFormField("feed_type", "team_messages");
                } else if (feedType.equalsIgnoreCase("7")) {
                    multipart.addFormField("feed_type", "tournament_messages");
                } else if (feedType.equalsIgnoreCase("8")) {
                    multipart.addFormField("feed_type", "news_and_ads");
                }else if (feedType.equalsIgnoreCase("news_feed")) {
                    multipart.addFormField("feed_type", "news_feed");
                }

                multipart.addFormField("feed_id", feedID);
                // finish sends the request and reads the reply.
                result = multipart.finish();
            } catch (Exception e) {
                e.printStackTrace();

            }
            return result;
        }

        /**
         * Runs on the main thread and parses the status. On success it deletes the local row and
         * the list item; a non-success status shows a retry toast, and a null result shows a
         * server-down toast.
         */
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.e("d", "status " + result);

            String success;
            if (result != null) {
                try {
                    JSONObject jObj = new JSONObject(result);
                    // A missing status key throws JSONException, which is caught below with no
                    // toast shown.
                    success = jObj.getString("status");

                    Log.e("d", "status " + success);

                    // The status is compared with the success constant, ignoring case.
                    if (success.equalsIgnoreCase(CSLConstants.SUCCESS)) {
                        Log.e("deleted", "onLayoutSwipedeleteListener teamnumber " + feedID);
                        // Deletes every table row with this feed id; the returned count is only
                        // logged.
                        int i = getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI,
                                CSLTables.getInstance().FEED_ID + "=?", new String[]{feedID});
                        Log.e("d", "deleted i " + i);
                        // The item captured at swipe time is looked up again, so earlier deletes
                        // or a rebuild cannot make this remove a different item.
                        int index = feedList1.indexOf(item);
                        // For example, if items at 3 and 5 are swiped and the first delete
                        // succeeds first, the second item has moved to 4, and indexOf returns 4
                        // rather than the stale 5. An index of -1 leaves the list as it is.
                        if (index >= 0) {
                            feedList1.remove(index);

                            // Signals a single removed item at index so the list can animate it
                            // out without a full rebind.
                            myFeedAdapter.notifyItemRangeRemoved(index, 1);
                        }

                    } else {

                        Toast.makeText(mContext, mContext.getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();

                    }

                } catch (JSONException e) {
                    // A malformed reply is only printed; the user gets no message.
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(mContext, mContext.getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
            }

        }
    }

}
