/*
 * Shows the signed-in user's game schedule as a sticky-header list that grows in both directions.
 * A forward request loads the next page of games, which is appended, and a backward request loads
 * the page before the first loaded date, which is prepended. Both background tasks post to the
 * same server method and differ in the "previous" flag and the date cursor: minDate for forward
 * pages and prevDate for earlier ones. The shared list, the from flag and the loading and
 * mScrollChange guards tie the scroll listener, the tasks and the two ShowDetails methods
 * together, and one spinner row serves both ends. The activity also shows a flash-news ticker and
 * adds or removes a game in the device calendar, asking for calendar permission first when needed.
 */
package com.lanratro.csl.myteam;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.FragmentManager;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.FlashNewsAsyncTask;
import com.lanratro.csl.callback.FlashNewsInterface;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.model.FlashNews.FlashMessage;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.AllGame_DetailsResponse;
import com.lanratro.csl.schedule.AddEvent;
import com.lanratro.csl.schedule.ScheduleModel;
import com.lanratro.csl.schedule.TempraryScheduleModel;
import com.lanratro.csl.utilities.CalenderEventUtil;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;
import com.lanratro.csl.view.ScrollTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.WRITE_CALENDAR;

/**
 * Besides being a navigation-drawer screen, this activity receives calendar taps from the list
 * rows through the AddEvent callback isClicked and receives ticker content through the
 * FlashNewsInterface callback getFlashNews.
 */
public class MyTeamMySchedulesActivity extends BaseNavigationActivity implements View.OnClickListener, AddEvent, FlashNewsInterface {
    /**
     * List positions include the spinner row added as a header in onCreate, so data rows start one
     * position lower than their index in list.
     */
    private StickyListHeadersListView scheduleDetailRecycler;
    /**
     * Created on the first page that loads. The forward path then reuses it with
     * notifyDataSetChanged, while every earlier-games load replaces it with a new adapter.
     */
    private MySchedule_TestBaseAdapter mAdapter;

    ImageView imSlider, myTeamImg;

    /**
     * True while a request for earlier games is pending. It keeps repeated scroll-state changes at
     * the top from starting a second backward request, and it is cleared when a backward response
     * arrives or when the request cannot start for lack of a connection.
     */
    private boolean mScrollChange = false;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private int mLastFirstVisibleItem;
    /**
     * isScrollCompleted runs only while this is false. It starts false and nothing in this class
     * sets it to true.
     */
    public boolean mScrollingUp = false;
    /**
     * Saved by isClicked so that onRequestPermissionsResult can finish the same calendar action
     * after the permission dialog returns.
     */
    String gameDate, gameTitle, gameLocation, gameNumYear;
    /**
     * Written by the scroll listener on every scroll callback and read by isScrollCompleted to
     * decide whether scrolling stopped away from the top.
     */
    public int currentFirstVisibleItem, currentVisibleItemCount, currentScrollState;
    /**
     * 0 until the first page of games has been put on screen, then 1. While it is 0, an empty or
     * failed response replaces the whole screen with the no-schedules panel; after that, only the
     * spinner row is hidden.
     */
    public int from = 0;
    /**
     * True while a forward page is being fetched. It blocks further forward requests from the
     * scroll listener and is cleared when a non-null response arrives.
     */
    boolean loading = false;
    /**
     * Forward paging cursor: the date of the last date group in the latest forward page. Empty
     * until then, and an empty value leaves the mindate field out of the request.
     */
    String minDate = "";
    /**
     * Backward paging cursor: the group date of the first game now in list. Empty until a page
     * loads, and in that case the backward request sends an empty mindate.
     */
    String prevDate = "";
    TextView tv_title, tv_info;
    RelativeLayout relNoSchedules, relProgress;
    /**
     * One inflated spinner row, added as both the list footer and the list header. Removing it
     * from either end tells the user that side has no more games.
     */
    View footerView;
    FragmentManager fManager;
    /**
     * Scratch list used only by ShowpreviousDetails to put earlier games in front of the existing
     * ones. It is emptied again at the end of each merge.
     */
    ArrayList<TempraryScheduleModel> tempList = new ArrayList<>();
    /**
     * The rows the adapter shows, ordered from earliest to latest. Both ShowDetails methods write
     * it, and the adapter is built on this same object.
     */
    ArrayList<ScheduleModel> list = new ArrayList<>();
    /**
     * Index, within the merged list, of the last game that came from the earlier page. It is used
     * to keep the view near where the old first row now sits.
     */
    int index = 0;
    ConnectionDetector cd;
    /**
     * Latest forward request. onResume checks its status so a resume does not start a second
     * forward load while one is running.
     */
    TeamGameDetailsAsynctask task;
    TeampreviousGameDetailsAsynctask mTask;
    ProgressBar progress;
    /**
     * Set to this activity in onResume. requestPermission passes it to the permission dialog.
     */
    AppCompatActivity activity;
    String currentFirstDate;
    LinearLayout flashLayout;
    ScrollTextView flashNewsTxt;


    /**
     * Builds the screen into the drawer inherited from the base activity and starts an ad load. It
     * shows only the full-screen progress panel at first; the first request is sent from onResume,
     * which always follows onCreate. It also installs the scroll listener that drives paging in
     * both directions.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // inflating dynamic layout
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_myteam_myschedules_detail, null, false);
        // Index 0 puts the schedule content first among the drawer's children, ahead of the
        // navigation panel the base class supplies.
        drawer.addView(contentView, 0);
        isFromFeed = false;

        // The ad request is built with default settings, and loadAd fetches into the banner
        // declared in the layout.
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        mAdView.loadAd(adRequest);

        imSlider = (ImageView) findViewById(R.id.base_actionbar_logo);
        fManager = getSupportFragmentManager();
        scheduleDetailRecycler = (StickyListHeadersListView) findViewById(R.id.mListview);
        tv_info = (TextView) findViewById(R.id.textView13);
        myTeamImg = (ImageView) findViewById(R.id.myTeamImg);
        relNoSchedules = (RelativeLayout) findViewById(R.id.relInformation);
        relProgress = (RelativeLayout) findViewById(R.id.relprogress);
        flashLayout = (LinearLayout) findViewById(R.id.flashLayout);
        date1 = new Date();
        flashNewsTxt = (ScrollTextView) findViewById(R.id.adTxt);
        date2 = new Date();
        cd = new ConnectionDetector(this);
        tv_title = (TextView) findViewById(R.id.base_actionbar_tilte);
        tv_title.setText("My Schedules");
        imSlider.setOnClickListener(this);
        LayoutInflater inflater2 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The same inflated view goes in as footer and header, so one ProgressBar found inside it
        // is the loading indicator for both ends of the list.
        footerView = inflater2.inflate(R.layout.listview_footernew, null, false);
        scheduleDetailRecycler.addFooterView(footerView);
        scheduleDetailRecycler.addHeaderView(footerView);
        progress = (ProgressBar) footerView.findViewById(R.id.progressbar_loading);
        progress.setVisibility(View.GONE);
        // Starting state: no empty panel, list hidden, full-screen progress shown. The request
        // callbacks and the ShowDetails methods switch to the list or the empty panel.
        relNoSchedules.setVisibility(View.GONE);
        scheduleDetailRecycler.setVisibility(View.GONE);
        relProgress.setVisibility(View.VISIBLE);
        myTeamImg.setOnClickListener(this);
        // Scroll-state changes drive both directions of paging: reaching position 0 asks for
        // earlier games, and stopping anywhere below the top asks for later ones.
        scheduleDetailRecycler.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                currentScrollState = scrollState;
                final int currentFirstVisibleItem2 = ((ListView) view).getFirstVisiblePosition();
                // Position 0 is the spinner header row, so this fires when the user scrolls to the
                // very top. mScrollChange makes sure only one backward request is sent until a
                // response returns.
                if (currentFirstVisibleItem2 == 0) {
                    if (!mScrollChange) {
                        mScrollChange = true;
                        progress.setVisibility(View.VISIBLE);
                        // Reads the first data row, which assumes list holds at least one game
                        // whenever the list can be scrolled.
                        currentFirstDate = list.get(0).getGameDate();
                        callpreviouswebservice();
                    }
                }
                mLastFirstVisibleItem = currentFirstVisibleItem2;

                // Forward paging is checked on every scroll-state change, including the one that
                // may have just started a backward request.
                if (!mScrollingUp) {
                    isScrollCompleted();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                MyTeamMySchedulesActivity.this.currentFirstVisibleItem = firstVisibleItem;
                MyTeamMySchedulesActivity.this.currentVisibleItemCount = visibleItemCount;
            }

            // Requests the next forward page when scrolling comes to rest with the first visible
            // position above 0 and nothing is loading. It does not check that the last row is
            // visible, so any scroll that stops away from the top qualifies. With no connection it
            // only shows a toast, and loading stays false so a later stop can retry.
            private void isScrollCompleted() {
                if (MyTeamMySchedulesActivity.this.currentFirstVisibleItem > 0) {
                    if (MyTeamMySchedulesActivity.this.currentScrollState == SCROLL_STATE_IDLE) {
                        System.out.println("currentVisibleItemCount=" + currentVisibleItemCount);
                        /*** A scroll has completed ***/
                        if (!loading) {
                            if (cd.isConnectingToInternet()) {
                                /*** Load more data ***/
                                if (!loading) {
                                    progress.setVisibility(View.VISIBLE);
                                    loading = true;
                                    callWebservice();
                                }
                            } else {    // No Internet Connection
                                Toast.makeText(MyTeamMySchedulesActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                            }
                        }
                    } else {
                        Log.d("hii", "hii4");
                    }
                }
            }
        });
    }


    /**
     * Shows the flash-news ticker again on each resume and makes sure a forward request is under
     * way. The first forward response decides between the normal list and the fallback to earlier
     * games.
     */
    @Override
    public void onResume() {
        super.onResume();
        activity = this;
        // The base layout's action bar is hidden because the screen uses its own title bar
        // (tv_title and the logo that toggles the drawer).
        activity.getSupportActionBar().hide();
        // Runs the ticker request. The task delivers its result to getFlashNews through the
        // FlashNewsInterface this activity implements.
        new FlashNewsAsyncTask(this).execute();

        // Runs on every resume, not only the first, unless a forward request is still in flight.
        // Once a page has loaded, from is 1 and minDate
        // holds the last loaded date, so a resume asks for the page after it and appends.
        if (task == null || task.isCancelled() || task.getStatus() != AsyncTask.Status.RUNNING) {
            callWebservice();
        }
    }

    // Loads earlier games when the list is scrolled to the top
    private class TeampreviousGameDetailsAsynctask extends AsyncTask<String, Void, String> {

        /**
         * This list field shadows the activity's list inside the task, but the task's methods
         * never read it. ShowpreviousDetails is an activity method and works on the activity's
         * list.
         */
        Context mcontext;
        ArrayList<ScheduleModel> list;

        public TeampreviousGameDetailsAsynctask(Context context) {
            mcontext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread and returns the raw server reply, or null if building or
         * sending the request throws. params[0] is the prevDate value passed in by
         * callpreviouswebservice.
         */
        @Override
        protected String doInBackground(String... params) {

            String result = null;
            try {

                // Same endpoint as the forward task; the "previous" field set to Yes is what asks
                // for games before the cursor.
                MultipartUtility multipartUtility = new MultipartUtility(CSLConstants.URL_new + "GetMyScheduleV3");
                multipartUtility.addFormField("userid", AppSession.getInstance().getUserId());
                multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());
                multipartUtility.addFormField("previous", "Yes");
                // The test reads the prevDate field itself rather than params[0]. Both come from
                // the same value at the time the task was started, so an empty prevDate sends an
                // empty mindate field.
                if (prevDate.equalsIgnoreCase("")) {
                    multipartUtility.addFormField("mindate", "");
                } else {
                    multipartUtility.addFormField("mindate", params[0]);
                }
                result = multipartUtility.finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
            Log.d("requestparam", "" + result);

            return result;

        }

        /**
         * Runs on the main thread. A parsed, non-empty reply is merged in front of the current
         * games; an empty or unparsable reply means there is nothing earlier, and a null reply
         * means the request itself failed.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("myscheduleresultprev", result + "");
            if (result != null) {
                // Cleared before parsing, so a reply that fails to parse still lets the next
                // scroll to the top start a new backward request.
                mScrollChange = false;
                try {
                    Gson gson = new Gson();
                    AllGame_DetailsResponse response = gson.fromJson(result, AllGame_DetailsResponse.class);
                    if (response.result.size() > 0) {
                        ShowpreviousDetails(response);
                    } else {
                        // Before anything is shown, an empty earlier page leaves nothing to
                        // display, so the no-schedules panel replaces the list.
                        if (from == 0) {
                            relNoSchedules.setVisibility(View.VISIBLE);
                            scheduleDetailRecycler.setVisibility(View.GONE);
                            relProgress.setVisibility(View.GONE);
                        } else {
                            // Once games are on screen, an empty earlier page removes the top
                            // spinner row, so later scrolls to the top no longer show a loading
                            // row.
                            progress.setVisibility(View.GONE);
                            scheduleDetailRecycler.removeHeaderView(footerView);
                        }
                    }
                } catch (Exception e) {
                    if (from == 0) {
                        relNoSchedules.setVisibility(View.VISIBLE);
                        scheduleDetailRecycler.setVisibility(View.GONE);
                        relProgress.setVisibility(View.GONE);
                    } else {
                        progress.setVisibility(View.GONE);
                        scheduleDetailRecycler.removeHeaderView(footerView);
                    }
                }

            } else {
                // No reply at all: on the first load, the server-down text is shown in the empty
                // panel; otherwise only the top spinner is hidden and the list stays as it was.
                if (from == 0) {
                    tv_info.setText(R.string.server_down);
                    relNoSchedules.setVisibility(View.VISIBLE);
                    scheduleDetailRecycler.setVisibility(View.GONE);
                    relProgress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.GONE);
                }

            }

        }
    }


    /**
     * Starts a backward request from prevDate when online. Offline before the first page, it shows
     * the no-internet panel; offline later, it clears mScrollChange so the top can be tried again,
     * and shows a toast.
     */
    private void callpreviouswebservice() {
        if (cd.isConnectingToInternet()) {
            try {
                mTask = new TeampreviousGameDetailsAsynctask(MyTeamMySchedulesActivity.this);
                // THREAD_POOL_EXECUTOR lets this run alongside a forward request; plain execute()
                // would use AsyncTask's serial executor and queue it behind the other task.
                mTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, prevDate);
            } catch (Exception e) {
            }

        } else if (from == 0) {
            tv_info.setText("No internet connection.Please try later");
            relNoSchedules.setVisibility(View.VISIBLE);
            scheduleDetailRecycler.setVisibility(View.GONE);
            relProgress.setVisibility(View.GONE);
        } else {
            mScrollChange = false;
            progress.setVisibility(View.GONE);
            Toast.makeText(MyTeamMySchedulesActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    // Loads later games when the list is scrolled down
    private class TeamGameDetailsAsynctask extends AsyncTask<String, Void, String> {

        /**
         * As in the backward task, this list shadows the activity's list and is not read here.
         */
        Context mcontext;
        ArrayList<ScheduleModel> list;

        public TeamGameDetailsAsynctask(Context context) {
            mcontext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Forward request with "previous" set to No. params[0] is the minDate passed by
         * callWebservice, and the result is null if any step throws.
         */
        @Override
        protected String doInBackground(String... params) {

            String result = null;
            try {

                MultipartUtility multipartUtility = new MultipartUtility(CSLConstants.URL_new + "GetMyScheduleV3");
                multipartUtility.addFormField("userid", AppSession.getInstance().getUserId());
                multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipartUtility.addFormField("previous", "No");
                multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());
                // Unlike the backward task, an empty cursor leaves the mindate field out
                // altogether instead of sending it empty.
                if (!minDate.equalsIgnoreCase("")) {
                    multipartUtility.addFormField("mindate", params[0]);
                }
                result = multipartUtility.finish();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return result;

        }

        /**
         * Runs on the main thread. A "failed" status or an unparsable reply on the first load
         * switches to loading earlier games instead, so the screen can still fill from past games.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("myscheduleresult", result + "");
            if (result != null) {
                // Cleared only when a reply arrived. A null reply leaves loading set, so
                // isScrollCompleted starts no further forward request.
                loading = false;
                try {
                    Gson gson = new Gson();
                    AllGame_DetailsResponse response = gson.fromJson(result, AllGame_DetailsResponse.class);
                    // A reply without a status throws here and is handled by the catch below, like
                    // any other parse failure.
                    if (response.status.equalsIgnoreCase("failed")) {
                        relProgress.setVisibility(View.GONE);
                        // relProgress is hidden first. The backward request then shows either the
                        // list or the empty panel when it finishes.
                        callpreviouswebservice();
                    } else {
                        if (response.result.size() > 0) {
                            ShowDetails(response);
                        } else {
                            // An empty page before anything is shown means no schedules at all.
                            // After the first page, it means there are no later games, and the
                            // bottom spinner row is removed.
                            if (from == 0) {
                                relNoSchedules.setVisibility(View.VISIBLE);
                                scheduleDetailRecycler.setVisibility(View.GONE);
                                relProgress.setVisibility(View.GONE);
                            } else {
                                progress.setVisibility(View.GONE);
                                scheduleDetailRecycler.removeFooterView(footerView);
                            }
                        }
                    }
                } catch (Exception e) {
                    // On the first load a broken reply hides the list and tries earlier games.
                    // After the first page, it is treated as the end of later games.
                    if (from == 0) {
                        scheduleDetailRecycler.setVisibility(View.GONE);
                        relProgress.setVisibility(View.GONE);
                        callpreviouswebservice();
                    } else {
                        progress.setVisibility(View.GONE);
                        scheduleDetailRecycler.removeFooterView(footerView);
                    }
                }

            } else {
                // Request failure: before the first page, the server-down text is shown;
                // afterwards only the bottom spinner is hidden.
                if (from == 0) {
                    tv_info.setText(R.string.server_down);
                    relNoSchedules.setVisibility(View.VISIBLE);
                    scheduleDetailRecycler.setVisibility(View.GONE);
                    relProgress.setVisibility(View.GONE);
                } else {
                    progress.setVisibility(View.GONE);
                }

            }

        }
    }

    /**
     * Starts a forward request from minDate when online. Offline before the first page, it shows
     * the no-internet panel; offline later, it shows a toast only.
     */
    private void callWebservice() {
        if (cd.isConnectingToInternet()) {
            try {
                task = new TeamGameDetailsAsynctask(MyTeamMySchedulesActivity.this);
                // THREAD_POOL_EXECUTOR lets this run in parallel with a pending backward request;
                // the default serial executor would queue it behind that request.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, minDate);
            } catch (Exception e) {
            }

        } else if (from == 0) {
            tv_info.setText("No internet connection.Please try later");
            relNoSchedules.setVisibility(View.VISIBLE);
            scheduleDetailRecycler.setVisibility(View.GONE);
            relProgress.setVisibility(View.GONE);
        } else {
            Toast.makeText(MyTeamMySchedulesActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Cancelling a running forward request means AsyncTask calls onCancelled instead of
     * onPostExecute, so its reply never touches the views. onResume treats a cancelled task as
     * finished and starts a new one.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (task != null) {
            if (task.getStatus() == AsyncTask.Status.RUNNING)
                task.cancel(true);
        }
    }

    /**
     * Same cancellation as onStop, for the case where the activity is destroyed while a forward
     * request is still running.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null) {
            if (task.getStatus() == AsyncTask.Status.RUNNING)
                task.cancel(true);
        }

    }

    Date date1, date2;

    /**
     * The logo toggles the navigation drawer. The team image opens the team screen when at least
     * one team is stored locally, and the add-team welcome screen otherwise.
     */
    @Override
    public void onClick(View v) {
        if (v == imSlider) {
            openCloseDrawer();
        } else if (v == myTeamImg) {
            if (new DBMethods(this).getMyTeamCount() > 0) {
                showActivity(MyTeamActivity.class, false);
            } else {
                showActivity(AddTeamWelcomeScreen.class, false);
            }
        }
    }

    /**
     * Toggles the drawer on its start edge, so each tap on the logo flips it between open and
     * closed.
     */
    private void openCloseDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);

        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    /**
     * Turns a forward page into ScheduleModel rows appended to list, then shows them. The first
     * page creates the adapter; later pages only notify it because it already holds this same list
     * object. Any exception ends the update without a message, and rows appended before it stay in
     * list.
     */
    private void ShowDetails(AllGame_DetailsResponse response) {
        try {
            // On the first page a fresh list is started; afterwards the existing list is kept and
            // extended so the adapter's data grows in place.
            if (from == 0) {
                list = new ArrayList<>();
            }
            int size = response.result.size();
            if (response.result.size() > 0) {
                // The last date group of this page becomes the cursor for the next forward
                // request.
                minDate = response.result.get(size - 1).date;
                for (int i = 0; i < size; i++) {

                    String date = response.result.get(i).date;
                    // A yyyy-MM-dd group date becomes an eight-digit yyyyMMdd string, parsed to a
                    // long below, so later days give larger numbers. The second conversion gives
                    // the header text: full month name, day of month, then weekday name.
                    String s = HelperMethods.getDesiredDate(date, "yyyy-MM-dd", "yyyyMMdd");
                    String desiredDate = HelperMethods.getDesiredDate(date, "yyyy-MM-dd", "MMMM d, EEEE");
                    // Each date group holds its own games; every game becomes one row, all
                    // carrying the group's date.
                    for (int j = 0; j < response.result.get(i).dategames.size(); j++) {
                        String id = response.result.get(i).dategames.get(j).id;
                        String status = response.result.get(i).dategames.get(j).status;
                        String is_goal_set = response.result.get(i).dategames.get(j).is_goal_set;
                        String date1 = response.result.get(i).dategames.get(j).date;
                        String hometeam = response.result.get(i).dategames.get(j).hometeam;
                        String homegoals = response.result.get(i).dategames.get(j).homegoals;
                        String awayteam = response.result.get(i).dategames.get(j).awayteam;
                        String awaygoals = response.result.get(i).dategames.get(j).awaygoals;
                        String type = response.result.get(i).dategames.get(j).type;
                        String homeclub = response.result.get(i).dategames.get(j).homeclub;
                        String awayclub = response.result.get(i).dategames.get(j).awayclub;
                        String gamenumber = response.result.get(i).dategames.get(j).gamenumber;
                        String stringg = response.result.get(i).dategames.get(j).GameStartformat;
                        String daytype = response.result.get(i).dategames.get(j).daytype;
                        String playedstatus = response.result.get(i).dategames.get(j).playedstatus;
                        String field = response.result.get(i).dategames.get(j).field;
                        String latitude = response.result.get(i).dategames.get(j).Latitude;
                        String longitude = response.result.get(i).dategames.get(j).Longitude;
                        String street = response.result.get(i).dategames.get(j).street;
                        String city = response.result.get(i).dategames.get(j).city;
                        String zip = response.result.get(i).dategames.get(j).zip;
                        String field_number = response.result.get(i).dategames.get(j).field_number;
                        String home_number = response.result.get(i).dategames.get(j).homenumber;
                        String away_number = response.result.get(i).dategames.get(j).awaynumber;
                        String notes = response.result.get(i).dategames.get(j).notes;
                        String age = response.result.get(i).dategames.get(j).age_group;
                        String gender = response.result.get(i).dategames.get(j).gender;
                        String bracket = response.result.get(i).dategames.get(j).game_bracket;
                        String gameStartDate = response.result.get(i).dategames.get(j).gamestartdate;
                        String year = response.result.get(i).dategames.get(j).year;
                        Log.d("schedule", " " + gender + " " + age + " " + bracket);
                        ScheduleModel scheduleModel = new ScheduleModel();
                        scheduleModel.setGameID(id);
                        scheduleModel.setYear(year);
                        scheduleModel.setGameStartDate(gameStartDate);
                        scheduleModel.setTYPE(type);
                        // The group date, not the game's own date, is stored as mindate. It is the
                        // value prevDate is read from.
                        scheduleModel.setMindate(date);
                        scheduleModel.setGameDate1(Long.parseLong(s));
                        scheduleModel.setGameDate(desiredDate);
                        scheduleModel.setTeam1TeamName(hometeam);
                        scheduleModel.setTeam2TeamName(awayteam);
                        scheduleModel.setTeam1Score(homegoals);
                        scheduleModel.setTeam2Score(awaygoals);
                        // Club logo URLs are built from the club values returned by the server
                        // plus a .jpg suffix on the shared club URL prefix.
                        scheduleModel.setTeam1ClubLogoURL(CSLConstants.club_url + homeclub + ".jpg");
                        scheduleModel.setTeam2ClubLogoURL(CSLConstants.club_url + awayclub + ".jpg");
                        scheduleModel.setGameNumber(gamenumber);
                        scheduleModel.setGame_Start_format(stringg);
                        scheduleModel.setPlayed_status(playedstatus);
                        scheduleModel.setFieldAddress(street + " " + city + " " + zip);
                        scheduleModel.setFieldStreet(street);
                        scheduleModel.setFieldCity(city);
                        scheduleModel.setFieldZip(zip);
                        scheduleModel.setFieldName(field);
                        scheduleModel.setFieldNumber(field_number);
                        scheduleModel.setFieldLatitude(latitude);
                        scheduleModel.setFieldLongitude(longitude);
                        // daytype is stored in lower case; a null daytype throws here and ends the
                        // update through the catch below.
                        scheduleModel.setDAYTYPE(daytype.toLowerCase());
                        scheduleModel.setIs_goal_set(is_goal_set);
                        scheduleModel.setHome_number(home_number);
                        scheduleModel.setAway_number(away_number);
                        scheduleModel.setGameStatus(status);
                        scheduleModel.setNotes(notes);
                        scheduleModel.setAge(age);
                        scheduleModel.setGender(gender);
                        scheduleModel.setBracket(bracket);
                        // Unplayed games, with played status "n" in any case, get GAMETYPE 1, and
                        // every other status gets -1. Both kinds are added, so this only marks
                        // rows and does not filter them.
                        if (playedstatus.equalsIgnoreCase("n")) {
                            scheduleModel.setGAMETYPE(1);
                            list.add(scheduleModel);

                        } else {
                            scheduleModel.setGAMETYPE(-1);
                            list.add(scheduleModel);
                        }
                    }

                }

                if (list.size() > 0) {
                    // The first row's group date becomes the backward cursor, so a later scroll to
                    // the top asks for games before the earliest one loaded.
                    prevDate = list.get(0).getMindate();
                    Log.d("datezero", " " + prevDate);
                    scheduleDetailRecycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        }
                    });

                    scheduleDetailRecycler.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {

                        @Override
                        public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                        }
                    });

                    scheduleDetailRecycler.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {
                        @Override
                        public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
                        }
                    });

                    scheduleDetailRecycler.setOnStickyHeaderOffsetChangedListener(new StickyListHeadersListView.OnStickyHeaderOffsetChangedListener() {
                        @Override
                        public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
                        }
                    });
                    // Rows scroll under the pinned date header instead of being pushed down by it.
                    scheduleDetailRecycler.setDrawingListUnderStickyHeader(true);

                    scheduleDetailRecycler.setAreHeadersSticky(true);

                    // First page: from becomes 1 and the list replaces the progress panel.
                    if (from == 0) {
                        from = 1;
                        progress.setVisibility(View.GONE);
                        mAdapter = new MySchedule_TestBaseAdapter(this, list);
                        scheduleDetailRecycler.setAdapter(mAdapter);
                        // Position 0 is the spinner header row, so selecting 1 puts the first game
                        // at the top rather than the header, and the first visible position is not
                        // 0.
                        scheduleDetailRecycler.setSelection(1);
                        relNoSchedules.setVisibility(View.GONE);
                        scheduleDetailRecycler.setVisibility(View.VISIBLE);
                        relProgress.setVisibility(View.GONE);
                    } else {
                        // Later pages only need a refresh, since new rows were appended to the
                        // list object the adapter already holds.
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    // Reached when every date group in the page had no games, so list is still
                    // empty.
                    relNoSchedules.setVisibility(View.VISIBLE);
                    scheduleDetailRecycler.setVisibility(View.GONE);
                    relProgress.setVisibility(View.GONE);
                }


            } else {
                relNoSchedules.setVisibility(View.VISIBLE);
                scheduleDetailRecycler.setVisibility(View.GONE);
                relProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {

        }
        // Cleared even when the update failed partway, so the next stopped scroll can request
        // again.
        loading = false;
    }

    /**
     * Puts an earlier page in front of the current games and rebuilds the adapter. The new games
     * go into tempList, the existing rows are copied after them, and the combined sequence is
     * copied back into list in order. minDate is not changed here, so forward paging continues
     * from where it was.
     */
    private void ShowpreviousDetails(AllGame_DetailsResponse response) {
        try {


            // If nothing was shown yet, both lists start empty, so the merge below yields just the
            // earlier games.
            if (from == 0) {
                tempList = new ArrayList<>();
                list = new ArrayList<>();
            }
            int size = response.result.size();
            if (response.result.size() > 0) {
                String firstDate = response.result.get(0).date;
                for (int i = 0; i < size; i++) {

                    String date = response.result.get(i).date;
                    for (int j = 0; j < response.result.size(); j++) {
                        if (firstDate.equalsIgnoreCase(date)) {
                        }
                    }

                    String s = HelperMethods.getDesiredDate(date, "yyyy-MM-dd", "yyyyMMdd");
                    String desiredDate = HelperMethods.getDesiredDate(date, "yyyy-MM-dd", "MMMM d, EEEE");
                    for (int j = 0; j < response.result.get(i).dategames.size(); j++) {
                        String id = response.result.get(i).dategames.get(j).id;
                        String status = response.result.get(i).dategames.get(j).status;
                        String is_goal_set = response.result.get(i).dategames.get(j).is_goal_set;
                        String date1 = response.result.get(i).dategames.get(j).date;
                        String hometeam = response.result.get(i).dategames.get(j).hometeam;
                        String homegoals = response.result.get(i).dategames.get(j).homegoals;
                        String awayteam = response.result.get(i).dategames.get(j).awayteam;
                        String awaygoals = response.result.get(i).dategames.get(j).awaygoals;
                        String type = response.result.get(i).dategames.get(j).type;
                        String homeclub = response.result.get(i).dategames.get(j).homeclub;
                        String awayclub = response.result.get(i).dategames.get(j).awayclub;
                        String gamenumber = response.result.get(i).dategames.get(j).gamenumber;
                        String stringg = response.result.get(i).dategames.get(j).GameStartformat;
                        String daytype = response.result.get(i).dategames.get(j).daytype;
                        String playedstatus = response.result.get(i).dategames.get(j).playedstatus;
                        String field = response.result.get(i).dategames.get(j).field;
                        String latitude = response.result.get(i).dategames.get(j).Latitude;
                        String longitude = response.result.get(i).dategames.get(j).Longitude;
                        String street = response.result.get(i).dategames.get(j).street;
                        String city = response.result.get(i).dategames.get(j).city;
                        String zip = response.result.get(i).dategames.get(j).zip;
                        String field_number = response.result.get(i).dategames.get(j).field_number;
                        String home_number = response.result.get(i).dategames.get(j).homenumber;
                        String away_number = response.result.get(i).dategames.get(j).awaynumber;
                        String notes = response.result.get(i).dategames.get(j).notes;
                        String age = response.result.get(i).dategames.get(j).age_group;
                        String gender = response.result.get(i).dategames.get(j).gender;
                        String bracket = response.result.get(i).dategames.get(j).game_bracket;
                        String gameStartDate = response.result.get(i).dategames.get(j).gamestartdate;
                        String year = response.result.get(i).dategames.get(j).year;
                        // Earlier games are built as TempraryScheduleModel objects so they can be
                        // collected in tempList before the existing ScheduleModel rows are added
                        // after them.
                        TempraryScheduleModel scheduleModel = new TempraryScheduleModel();
                        scheduleModel.setGameID(id);
                        scheduleModel.setGameStartDate(gameStartDate);
                        scheduleModel.setYear(year);
                        scheduleModel.setMindate(date);


                        scheduleModel.setTYPE(type);
                        scheduleModel.setGameDate1(Long.parseLong(s));
                        scheduleModel.setGameDate(desiredDate);
                        scheduleModel.setTeam1TeamName(hometeam);
                        scheduleModel.setTeam2TeamName(awayteam);
                        scheduleModel.setTeam1Score(homegoals);
                        scheduleModel.setTeam2Score(awaygoals);
                        scheduleModel.setTeam1ClubLogoURL(CSLConstants.club_url + homeclub + ".jpg");
                        scheduleModel.setTeam2ClubLogoURL(CSLConstants.club_url + awayclub + ".jpg");
                        scheduleModel.setGameNumber(gamenumber);
                        scheduleModel.setGame_Start_format(stringg);
                        scheduleModel.setPlayed_status(playedstatus);
                        scheduleModel.setFieldAddress(street + " " + city + " " + zip);
                        scheduleModel.setFieldStreet(street);
                        scheduleModel.setFieldCity(city);
                        scheduleModel.setFieldZip(zip);
                        scheduleModel.setGameStatus(status);
                        scheduleModel.setFieldName(field);
                        scheduleModel.setFieldNumber(field_number);
                        scheduleModel.setFieldLatitude(latitude);
                        scheduleModel.setFieldLongitude(longitude);
                        scheduleModel.setDAYTYPE(daytype.toLowerCase());
                        scheduleModel.setIs_goal_set(is_goal_set);
                        scheduleModel.setHome_number(home_number);
                        scheduleModel.setAway_number(away_number);
                        scheduleModel.setNotes(notes);
                        scheduleModel.setAge(age);
                        scheduleModel.setGender(gender);
                        scheduleModel.setBracket(bracket);
                        // Same marking as in ShowDetails: status "n" gives 1, anything else gives
                        // -1, and every game is kept.
                        if (playedstatus.equalsIgnoreCase("n")) {
                            scheduleModel.setGAMETYPE(1);
                            tempList.add(scheduleModel);

                        } else {
                            scheduleModel.setGAMETYPE(-1);
                            tempList.add(scheduleModel);
                        }
                    }

                }

                if (tempList.size() > 0) {
                    // The last new game sits just before the first old row. For example, 3 earlier
                    // games followed by 5 existing ones gives index 2, and the old first game
                    // lands at position 3 of the 8 merged rows.
                    index = tempList.size() - 1;
                    Log.d("index", " " + index);
                    // Copies each existing row field by field into tempList after the new games,
                    // recomputing GAMETYPE from its played status.
                    if (list.size() > 0) {
                        for (int l = 0; l < list.size(); l++) {
                            String id = list.get(l).getGameID();
                            String mindate = list.get(l).getMindate();
                            String gameStatus = list.get(l).getGameStatus();
                            String gameStartDate = list.get(l).getGameStartDate();

                            String type = list.get(l).getTYPE();
                            String gameDate1 = list.get(l).getGameDate1() + "";
                            String gameDate = list.get(l).getGameDate();
                            String team1TeamName = list.get(l).getTeam1TeamName();
                            String team2TeamName = list.get(l).getTeam2TeamName();
                            String team1Score = list.get(l).getTeam1Score();
                            String team2Score = list.get(l).getTeam2Score();
                            String team1ClubLogoURL = list.get(l).getTeam1ClubLogoURL();
                            String team2ClubLogoURL = list.get(l).getTeam2ClubLogoURL();
                            String gameNumber = list.get(l).getGameNumber();
                            String game_start_format = list.get(l).getGame_Start_format();
                            String playedstatus = list.get(l).getPlayed_status();
                            String FieldAddress = list.get(l).getFieldAddress();
                            String FieldStreet = list.get(l).getFieldStreet();
                            String FieldCity = list.get(l).getFieldCity();
                            String FieldZip = list.get(l).getFieldZip();
                            String fieldName = list.get(l).getFieldName();
                            String FieldLatitude = list.get(l).getFieldLatitude();
                            String daytype = list.get(l).getDAYTYPE();
                            String goal = list.get(l).getIs_goal_set();
                            String home_number = list.get(l).getHome_number();
                            String away_number = list.get(l).getAway_number();
                            String FieldLongitude = list.get(l).getFieldLongitude();
                            String notes = list.get(l).getNotes();
                            String age = list.get(l).getAge();
                            String gender = list.get(l).getGender();
                            String bracket = list.get(l).getBracket();
                            String year = list.get(l).getYear();
                            TempraryScheduleModel scheduleModel = new TempraryScheduleModel();
                            scheduleModel.setGameID(id);
                            scheduleModel.setGameStartDate(gameStartDate);
                            scheduleModel.setYear(year);
                            scheduleModel.setTYPE(type);
                            scheduleModel.setMindate(mindate);
                            // gameDate1 took a trip through a string above and is parsed back to
                            // the same long here.
                            scheduleModel.setGameDate1(Long.parseLong(gameDate1));
                            scheduleModel.setGameDate(gameDate);
                            scheduleModel.setTeam1TeamName(team1TeamName);
                            scheduleModel.setTeam2TeamName(team2TeamName);
                            scheduleModel.setTeam1Score(team1Score);
                            scheduleModel.setTeam2Score(team2Score);
                            scheduleModel.setTeam1ClubLogoURL(team1ClubLogoURL);
                            scheduleModel.setTeam2ClubLogoURL(team2ClubLogoURL);
                            scheduleModel.setGameNumber(gameNumber);
                            scheduleModel.setGame_Start_format(game_start_format);
                            scheduleModel.setPlayed_status(playedstatus);
                            scheduleModel.setFieldAddress(FieldAddress);
                            scheduleModel.setFieldStreet(FieldStreet);
                            scheduleModel.setFieldCity(FieldCity);
                            scheduleModel.setFieldZip(FieldZip);
                            scheduleModel.setFieldName(fieldName);
                            scheduleModel.setGameStatus(gameStatus);
                            scheduleModel.setFieldLatitude(FieldLatitude);
                            scheduleModel.setFieldLongitude(FieldLongitude);
                            scheduleModel.setDAYTYPE(daytype);
                            scheduleModel.setIs_goal_set(goal);
                            scheduleModel.setHome_number(home_number);
                            scheduleModel.setAway_number(away_number);
                            scheduleModel.setNotes(notes);
                            scheduleModel.setAge(age);
                            scheduleModel.setGender(gender);
                            scheduleModel.setBracket(bracket);
                            if (playedstatus.equalsIgnoreCase("n")) {
                                scheduleModel.setGAMETYPE(1);
                                tempList.add(scheduleModel);

                            } else {
                                scheduleModel.setGAMETYPE(-1);
                                tempList.add(scheduleModel);
                            }
                        }
                        // list is cleared, not replaced, so it stays the same object while it is
                        // refilled from tempList below.
                        list.clear();
                    }
                    // Copies the merged sequence back into list as ScheduleModel rows: earlier
                    // games first, then the ones that were already shown.
                    for (int i = 0; i < tempList.size(); i++) {
                        String id = tempList.get(i).getGameID();
                        String type = tempList.get(i).getTYPE();
                        String mindate = tempList.get(i).getMindate();
                        String gameDate1 = tempList.get(i).getGameDate1() + "";
                        String gameDate = tempList.get(i).getGameDate();
                        String team1TeamName = tempList.get(i).getTeam1TeamName();
                        String team2TeamName = tempList.get(i).getTeam2TeamName();
                        String team1Score = tempList.get(i).getTeam1Score();
                        String team2Score = tempList.get(i).getTeam2Score();
                        String team1ClubLogoURL = tempList.get(i).getTeam1ClubLogoURL();
                        String team2ClubLogoURL = tempList.get(i).getTeam2ClubLogoURL();
                        String gameNumber = tempList.get(i).getGameNumber();
                        String game_start_format = tempList.get(i).getGame_Start_format();
                        String playedstatus = tempList.get(i).getPlayed_status();
                        String gameStatus = tempList.get(i).getGameStatus();
                        String FieldAddress = tempList.get(i).getFieldAddress();
                        String FieldStreet = tempList.get(i).getFieldStreet();
                        String FieldCity = tempList.get(i).getFieldCity();
                        String FieldZip = tempList.get(i).getFieldZip();
                        String fieldName = tempList.get(i).getFieldName();
                        String FieldLatitude = tempList.get(i).getFieldLatitude();
                        String daytype = tempList.get(i).getDAYTYPE();
                        String goal = tempList.get(i).getIs_goal_set();
                        String home_number = tempList.get(i).getHome_number();
                        String away_number = tempList.get(i).getAway_number();
                        String FieldLongitude = tempList.get(i).getFieldLongitude();
                        String notes = tempList.get(i).getNotes();
                        String age = tempList.get(i).getAge();
                        String gender = tempList.get(i).getGender();
                        String bracket = tempList.get(i).getBracket();
                        String gameStartDate = tempList.get(i).getGameStartDate();
                        String year = tempList.get(i).getYear();
                        ScheduleModel scheduleModel = new ScheduleModel();
                        scheduleModel.setGameStartDate(gameStartDate);
                        scheduleModel.setGameID(id);
                        scheduleModel.setYear(year);
                        scheduleModel.setTYPE(type);
                        scheduleModel.setMindate(mindate);
                        scheduleModel.setGameDate1(Long.parseLong(gameDate1));
                        scheduleModel.setGameDate(gameDate);
                        scheduleModel.setTeam1TeamName(team1TeamName);
                        scheduleModel.setTeam2TeamName(team2TeamName);
                        scheduleModel.setTeam1Score(team1Score);
                        scheduleModel.setTeam2Score(team2Score);
                        scheduleModel.setTeam1ClubLogoURL(team1ClubLogoURL);
                        scheduleModel.setTeam2ClubLogoURL(team2ClubLogoURL);
                        scheduleModel.setGameNumber(gameNumber);
                        scheduleModel.setGame_Start_format(game_start_format);
                        scheduleModel.setPlayed_status(playedstatus);
                        scheduleModel.setFieldAddress(FieldAddress);
                        scheduleModel.setFieldStreet(FieldStreet);
                        scheduleModel.setFieldCity(FieldCity);
                        scheduleModel.setFieldZip(FieldZip);
                        scheduleModel.setFieldName(fieldName);
                        scheduleModel.setFieldLatitude(FieldLatitude);
                        scheduleModel.setFieldLongitude(FieldLongitude);
                        scheduleModel.setGameStatus(gameStatus);
                        scheduleModel.setDAYTYPE(daytype);
                        scheduleModel.setIs_goal_set(goal);
                        scheduleModel.setHome_number(home_number);
                        scheduleModel.setAway_number(away_number);
                        scheduleModel.setNotes(notes);
                        scheduleModel.setAge(age);
                        scheduleModel.setGender(gender);
                        scheduleModel.setBracket(bracket);
                        if (playedstatus.equalsIgnoreCase("n")) {
                            scheduleModel.setGAMETYPE(1);
                            list.add(scheduleModel);

                        } else {
                            scheduleModel.setGAMETYPE(-1);
                            list.add(scheduleModel);
                        }
                    }
                    // Emptied so the next backward merge starts only with that page's games.
                    tempList.clear();
                }


                if (list.size() > 0) {
                    // The earliest group date now loaded becomes the next backward cursor.
                    prevDate = list.get(0).getMindate();
                    Log.d("datezeroprev", " " + prevDate);
                    scheduleDetailRecycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                        }
                    });

                    scheduleDetailRecycler.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {

                        @Override
                        public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                        }
                    });

                    scheduleDetailRecycler.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {
                        @Override
                        public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
                        }
                    });

                    scheduleDetailRecycler.setOnStickyHeaderOffsetChangedListener(new StickyListHeadersListView.OnStickyHeaderOffsetChangedListener() {
                        @Override
                        public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
                        }
                    });
                    scheduleDetailRecycler.setDrawingListUnderStickyHeader(true);

                    scheduleDetailRecycler.setAreHeadersSticky(true);

                    // Both branches set a new adapter because the rows before the old first row
                    // changed. The first-load branch also sets from to 1 so later empty replies
                    // only hide the spinner.
                    if (from == 0) {
                        from = 1;
                        progress.setVisibility(View.GONE);
                        mAdapter = new MySchedule_TestBaseAdapter(this, list);
                        scheduleDetailRecycler.setAdapter(mAdapter);
                        // Moves the view to the merged index instead of the top, so the user stays
                        // near the games they were looking at.
                        scheduleDetailRecycler.setSelection(index);
                        relNoSchedules.setVisibility(View.GONE);
                        scheduleDetailRecycler.setVisibility(View.VISIBLE);
                        relProgress.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        progress.setVisibility(View.GONE);
                        mAdapter = new MySchedule_TestBaseAdapter(this, list);
                        scheduleDetailRecycler.setAdapter(mAdapter);
                        scheduleDetailRecycler.setSelection(index);
                        relNoSchedules.setVisibility(View.GONE);
                        scheduleDetailRecycler.setVisibility(View.VISIBLE);
                        relProgress.setVisibility(View.GONE);
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    relNoSchedules.setVisibility(View.VISIBLE);
                    scheduleDetailRecycler.setVisibility(View.GONE);
                    relProgress.setVisibility(View.GONE);
                }


            } else {
                relNoSchedules.setVisibility(View.VISIBLE);
                scheduleDetailRecycler.setVisibility(View.GONE);
                relProgress.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Errors here are only logged; loading is still cleared below.
            Log.d("exeption", " " + e);
        }
        loading = false;
    }

    /**
     * Called when a row's calendar control is tapped. The arguments are kept in fields first so
     * the same action can finish after a permission prompt. With permission, the game is added to
     * the calendar if no event is recorded for its gameNumYear under the "myteamfragment" key, and
     * removed otherwise, so repeated taps toggle it.
     */
    @Override
    public void isClicked(String gameDate, String gameTitle, String gameLocation, String gameNumYear) {
        this.gameDate = gameDate;
        this.gameTitle = gameTitle;
        this.gameLocation = gameLocation;
        this.gameNumYear = gameNumYear;
        if (checkPermission()) {
            CalenderEventUtil util = new CalenderEventUtil(this);
            if (!AppSession.getInstance().checkEventId("myteamfragment", gameNumYear)) {
                util.addEvent(gameDate, gameTitle, gameLocation, gameNumYear);
            } else {
                util.deleteEventWithPref(gameNumYear);
            }
        } else {
            requestPermission();
        }
    }

    /**
     * Builds one ticker string from all flash messages, colours the banner and its text from the
     * message, and starts the text scrolling. The format string R.string.flash_format is applied
     * once per message, with the text built so far as the first argument and the next message as
     * the second; with two messages, the second pass wraps the first pass's output.
     */
    @Override
    public void getFlashNews(FlashMessage message) {
        String concat_message = "";
        for (int i = 0; i < message.getMessage().size(); i++) {
            concat_message = String.format(getString(R.string.flash_format), concat_message, message.getMessage().get(i));
        }
        flashLayout.setVisibility(View.VISIBLE);
        flashNewsTxt.setText(concat_message);
        // Color.parseColor throws IllegalArgumentException for a colour string it does not
        // recognise, and nothing here catches it.
        flashNewsTxt.setTextColor(Color.parseColor(message.getTextColor()));
        flashNewsTxt.setSelected(true);
        flashLayout.setBackgroundColor(Color.parseColor(message.getColor()));
        // The scroll duration is worked out from the server's speed value and the length of the
        // joined text, and is set before scrolling starts.
        flashNewsTxt.setRndDuration(message.getScrollSpeed(), concat_message.length());
        flashNewsTxt.startScroll();
    }

    /**
     * Only READ_CALENDAR is checked, even though requestPermission asks for write access as well.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(MyTeamMySchedulesActivity.this, READ_CALENDAR);
        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Asks for read and write calendar access together, with the request code that
     * onRequestPermissionsResult matches. activity is set in onResume, which always runs before
     * the user can tap a row.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(activity, new String[]{READ_CALENDAR, WRITE_CALENDAR}, PERMISSION_REQUEST_CODE);
    }

    /**
     * Finishes the calendar action that isClicked could not complete, using the game details it
     * saved in fields before the dialog opened.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the first result is looked at, which is READ_CALENDAR, the first entry in
                // the requested array. A denial shows a short message.
                boolean value = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                if (value) {
                    // The same add-or-remove choice as in isClicked, keyed on the saved
                    // gameNumYear.
                    CalenderEventUtil util = new CalenderEventUtil(this);
                    if (!AppSession.getInstance().checkEventId("myteamfragment", gameNumYear)) {
                        util.addEvent(gameDate, gameTitle, gameLocation, gameNumYear);
                    } else {
                        util.deleteEventWithPref(gameNumYear);
                    }
                } else {
                    Toast.makeText(MyTeamMySchedulesActivity.this, "Calendar permission is needed to save games to your calendar.", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }
}
