/*
 * Hosts a navigation drawer whose text entries come from feature switches kept in the AppSession
 * singleton, and routes each tapped entry to its screen. setSliderValues builds TITLES afresh on
 * every call: it inserts the manager sub-entries after the Team Manager row when the flag argument
 * is 1, removes rows whose switch is off, and hands the list to a new DrawerAdapter.
 * AwardAsyncTask and MyteamsAsynctask post to server endpoints when run, write the switches they
 * receive into AppSession (and the team rows into the content provider), then call setSliderValues
 * again so the drawer matches. A tapped row reaches selectItem as its title string, which picks
 * the target by comparing that title and, for the sub-entries, the stored role. A local broadcast
 * receiver registered between onResume and onPause reacts to Firebase registration and push
 * messages.
 */
package com.lanratro.csl;

import android.content.BroadcastReceiver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lanratro.csl.account.AccountActivity;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.award.AwardActivity;
import com.lanratro.csl.callback.LogOutImpl;
import com.lanratro.csl.callback.RefreshDrawer;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.clubs.ClubActivity;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.DrawerAdapter;
import com.lanratro.csl.dashboard.FeedActivity;
import com.lanratro.csl.dashboard.LogoutDialog;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.gallery.GalleryMainActivity;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.leaguecup.LeagueCupBaseActivity;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.myteam.MyTeamMySchedulesActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.polls.PollsActivity;
import com.lanratro.csl.resources.ResourceActivity;
import com.lanratro.csl.response.MyTeam_Response;
import com.lanratro.csl.rules.RulesActivity;
import com.lanratro.csl.schedule.ScheduleBaseActivity;
import com.lanratro.csl.scorekeeping.EditTeamMyClubActivity;
import com.lanratro.csl.scorekeeping.EditTeamMyTeamActivity;
import com.lanratro.csl.scorekeeping.GetGameActivity;
import com.lanratro.csl.standings.StandingsBaseActivity;
import com.lanratro.csl.tournaments.TournamentActivity;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;
import com.lanratro.csl.venues.VenuesActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements RefreshDrawer, onApiFinish and LogOutImpl, so other components holding this activity
 * can ask it to rebuild the drawer, report web-call results or log out; any subclass inherits the
 * drawer wiring done in onCreate.
 */
public class BaseNavigationActivity extends BaseActivity implements RefreshDrawer, onApiFinish, LogOutImpl {

    ConnectionDetector cd;
    public DrawerLayout drawer;
    public ListView mRecyclerView;
    public DrawerAdapter mAdapter;
    public int len;
    /**
     * Expanded state of the manager section: 0 collapsed, 1 expanded. It is flipped by tapping the
     * Team Manager row and passed to setSliderValues, whose parameter of the same name shadows it.
     */
    public int flag = 0;
    List<Integer> ICONSUB;
    Boolean requestPermission;
    /**
     * Sub-entries inserted under Team Manager. setSliderValues rebuilds this list on each call,
     * and its last item is always surveyCupTxt.
     */
    List<String> TITLESUB;
    /**
     * Drawer labels in display order. setSliderValues replaces the list on each call,
     * DrawerAdapter is built from it, and the click listener passes one of these strings to
     * selectItem.
     */
    List<String> TITLES;
    /**
     * Icon ids kept beside TITLES. Each removal reads the index from TITLES before TITLES itself
     * changes; the adapter is built from TITLES only.
     */
    List<Integer> ICONS;
    /**
     * Last title passed to selectItem, including the pseudo-title "account" used for the header
     * row.
     */
    String mTitle;
    /**
     * First visible row, recorded whenever the list's scroll state changes and restored after a
     * rebuild while the Team Manager row is present.
     */
    int location;
    /**
     * Season label for the cup entry: the league_cup string in fall and spring_cup otherwise.
     * selectItem also compares taps against it.
     */
    String cupTxt;
    /**
     * "League Cups" in fall and "Spring Cups" otherwise. It is the last TITLESUB item, and
     * selectItem also matches against it.
     */
    String surveyCupTxt;
    public ActionBarDrawerToggle mDrawerToggle;
    TextView marqueeTxt;
    /**
     * Unboxed by every !isFromFeed in selectItem, so it must be non-null before any of those
     * entries is tapped.
     */
    public Boolean isFromFeed;
    /**
     * Holds the task created by callwebserviceforpushtoken; each call replaces it.
     */
    CallWebServiceTask objCallWebservice;
    /**
     * Award label. setSliderValues copies it from the session, AwardAsyncTask overwrites it with
     * the server's award_title, and selectItem compares tapped titles against it.
     */
    String titleAward;


    /**
     * Runs before onCreate, so ICONSUB exists before the first setSliderValues call needs to
     * insert it.
     */
    public BaseNavigationActivity() {
        // Seven placeholder icons, the length of the longest TITLESUB, which is inserted next to
        // them when "Team Manager" expands.
        ICONSUB = new ArrayList<>(Arrays.asList(R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher));
        requestPermission = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below; the toolbar, logout
        // text, list and drawer all come from activity_main.
        setContentView(R.layout.activity_main);
        Toolbar toolbar = findViewById(R.id.toolbar);
        TextView txt_logout = findViewById(R.id.tv_logout);
        setSupportActionBar(toolbar);
        cd = new ConnectionDetector(this);
        // mRecyclerView has to be assigned before setSliderValues, which sets its adapter. This
        // first call builds the collapsed list from whatever AppSession already holds, before any
        // server refresh.
        mRecyclerView = findViewById(R.id.RecyclerView);
        setSliderValues(0);
        drawer = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(this, drawer,
                toolbar, R.string.drawer_open, R.string.drawer_close);
        actionBarDrawerToggle.syncState();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                v.setSelected(true);
            }
        });

        // The logout dialog receives this activity, which implements LogOutImpl.
        // setCancelable(false) stops the back key from dismissing it.
        txt_logout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                LogoutDialog cdd = new LogoutDialog(BaseNavigationActivity.this);
                cdd.setCancelable(false);
                cdd.show();
            }
        });
        mDrawerToggle = new ActionBarDrawerToggle(this, drawer, toolbar, R.string.openDrawer,
                R.string.closeDrawer) {
            // Last slide offset seen. A rising offset means the drawer is opening and a falling
            // one that it is closing.
            float mPreviousOffset = 0f;

            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
                // A fully open drawer sets the flag unconditionally and asks Android to rebuild
                // the options menu.
                shouldGoInvisible = true;

                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // A fully closed drawer clears the flag and rebuilds the options menu the same
                // way.
                shouldGoInvisible = false;
                invalidateOptionsMenu();
            }

            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

                super.onDrawerSlide(drawerView, slideOffset);

                // Example: from closed, offset 0 to 0.2 sets the flag at the first rise. While
                // closing, 0.6 to 0.4 clears it because the offset fell and is below 0.5, but 0.8
                // to 0.6 leaves it set. invalidateOptionsMenu runs only when the flag actually
                // changes, not on every slide event.
                if (slideOffset > mPreviousOffset && !shouldGoInvisible) {
                    shouldGoInvisible = true;
                    invalidateOptionsMenu();
                } else if (mPreviousOffset > slideOffset && slideOffset < 0.5f
                        && shouldGoInvisible) {
                    shouldGoInvisible = false;
                    invalidateOptionsMenu();
                }

                // Stored after the comparison, so the next event compares against this one.
                mPreviousOffset = slideOffset;
            }
        };
        // Rebuilds with the field flag, which is still 0 here unless a subclass changed it.
        setSliderValues(flag);
        // Attaching the toggle routes the drawer's open, close and slide events to the overrides
        // above. syncState then matches the toolbar icon to the drawer's current state.
        drawer.setDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        mRegistrationBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // Only the two actions registered in onResume reach this receiver, so getAction()
                // is one of these two strings.
                if (intent.getAction().equals("registrationComplete")) {
                    // On registration, subscribes this install to the "global" Firebase Messaging
                    // topic, then logs the stored id.
                    FirebaseMessaging.getInstance().subscribeToTopic("global");
                    displayFirebaseRegId();
                } else if (intent.getAction().equals("pushNotification")) {
                    Log.d("Push notification", " " + intent.getStringExtra("message"));
                }
            }
        };
        // Logs whatever id AppSession holds at startup, before any registration broadcast arrives.
        displayFirebaseRegId();
        mRecyclerView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                view.setSelected(true);
                // Position 0 is the account header; the rest map onto TITLES shifted by one
                if (position == 0) {
                    selectItem("account");
                } else {

                    // Example: with My Schedules shown, "Team Manager" is TITLES index 2 and
                    // appears at row 3. That row is checked before selectItem, so the tap only
                    // flips flag between 0 and 1 and rebuilds the list with the sub-entries shown
                    // or hidden.
                    if (parent.getItemAtPosition(position - 1).equals("Team Manager")) {
                        if (flag == 0) {
                            flag = 1;
                            setSliderValues(flag);
                        } else if (flag == 1) {
                            flag = 0;
                            setSliderValues(flag);
                        }
                    } else {
                        // Any other row routes by its label; the label must be one of the strings
                        // selectItem compares against, or the tap does nothing.
                        selectItem(TITLES.get(position - 1));
                    }
                }
            }
        });
    }

    /**
     * Handles only position 2, by closing the drawer and opening FeedActivity; every other value
     * does nothing.
     */
    private void selectItem(int position) {
        if (position == 2) {
            drawer.closeDrawers();
            startActivity(new Intent(this, FeedActivity.class));
        }
    }

    /**
     * Sends two device identifiers for the user: Settings.Secure.ANDROID_ID as device_token and
     * the session's stored id as push_token. The access token and season go along with them to the
     * login endpoint.
     */
    private void callwebserviceforpushtoken() {
        String android_id = Settings.Secure.getString(getApplication().getContentResolver(),
                Settings.Secure.ANDROID_ID);

        HashMap<String, String> maps = new HashMap<>();
        maps.put("userid", AppSession.getInstance().getUserId());
        maps.put("device_type", "android");
        maps.put("device_token", android_id);
        maps.put("push_token", AppSession.getInstance().getDeviceId());
        maps.put("verifytoken", AppSession.getInstance().getAccessToken());
        maps.put("season", AppSession.getInstance().getSeasonName());
        // The activity is both the task's context and an onApiFinish implementation.
        // "pushtokenverification" is passed as the second execute argument, after the URL.
        objCallWebservice = new CallWebServiceTask(this, maps);
        String url = CSLConstants.URL + "login";
        objCallWebservice.execute(url, "pushtokenverification");
    }

    private void displayFirebaseRegId() {
        // Only logs the stored id; it neither fetches nor changes it.
        Log.e("firebaseregid", "Firebase reg id: " + AppSession.getInstance().getDeviceId());
    }

    @Override
    public void onSuccess(String tag, String result) {
        Log.d("onsuccess", "pushtokensendsuccesfully");
    }

    /**
     * Fetches settings from getSettings in doInBackground, then on the main thread copies the
     * feature switches into AppSession and rebuilds the drawer. As an inner class it calls
     * setSliderValues and reads flag of the enclosing activity directly.
     */
    public class AwardAsyncTask extends AsyncTask<String, Void, String> {

        Context mContext;
        /**
         * Starts false and becomes true only when the first result entry has status "y". A false
         * value after parsing clears the session's award flag.
         */
        boolean isAward = false;
        Gcmutility utility;

        public AwardAsyncTask(Context context) {
            this.mContext = context;
            utility = new Gcmutility(mContext);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String response = null;
            try {


                MultipartUtility mru = new MultipartUtility(CSLConstants.URL + "getSettings");
                mru.addFormField("verifytoken", AppSession.getInstance()
                                .getAccessToken());
                mru.addFormField("season", AppSession.getInstance()
                        .getSeasonName());
                mru.addFormField("userid", AppSession.getInstance()
                        .getUserId());
                mru.addFormField("device_type", "Android");
                mru.addFormField("app_version", CSLConstants.DeviceDetails);
                Log.d("award_params", "userid==>" + AppSession.getInstance()
                        .getUserId() + "season==>" + AppSession.getInstance()
                        .getSeasonName());

                Log.d("verifytokenuserid", AppSession.getInstance()
                        .getUserId());

                // The String returned by finish() becomes the task's result.
                response = mru.finish();

            } catch (final IOException e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("awardresult", "" + result);
            String status, message;
            String scorekeeper, pollCount, cslStore, leagueCupMenu, leagueCupSurvey, tournament, roleId;
            // All nine keys below are read with getString before status is checked. A response
            // missing any of them throws JSONException, and the catch then skips every session
            // write and the adapter rebuild, leaving the drawer as it was.
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    status = jsonObject.getString(CSLConstants.STATUS);
                    message = jsonObject.getString(CSLConstants.MESSAGE);
                    scorekeeper = jsonObject.getString("scorekeeper");
                    pollCount = jsonObject.getString("pollCount");
                    cslStore = jsonObject.getString("cslstore");
                    leagueCupMenu = jsonObject.getString("leagueCupMenu");
                    leagueCupSurvey = jsonObject.getString("leagueCupSurvey");
                    tournament = jsonObject.getString("tournament");
                    roleId = jsonObject.getString("role");
                    // A status other than "success" (any case) skips every switch write. isAward
                    // stays false, so the award flag is cleared further down.
                    if (status.equalsIgnoreCase("success")) {

                        // Only the first element of result is examined; any later elements are
                        // ignored.
                        if (jsonObject.getJSONArray("result").length() > 0) {
                            if (jsonObject.getJSONArray("result").getJSONObject(0)
                                    .getString("status")
                                    .equalsIgnoreCase("y")) {
                                isAward = true;
                                Log.d("BaseNAvAwardsTrue", "true");
                                AppSession.getInstance().setisAwardExist(true);
                                titleAward = jsonObject.getJSONArray("result")
                                        .getJSONObject(0)
                                        .getString("award_title");
                                String awardUrl = jsonObject.getJSONArray("result")
                                        .getJSONObject(0)
                                        .getString("award_url");
                                // When both title and URL match what is stored, the visible flag
                                // is left alone; a change in either marks the award visible again.
                                // Example: stored title "A" and server title "B" set it to true.
                                // selectItem clears the flag when the award row is tapped.
                                if ((titleAward.equalsIgnoreCase(
                                        AppSession.getInstance().getAwardTitle()) && (awardUrl.equalsIgnoreCase(
                                        AppSession.getInstance().getAwardURL())))) {

                                } else {
                                    AppSession.getInstance().setisAwardVisible(true);
                                }
                                // The new title and URL are stored in either case, so the next
                                // response is compared against these values.
                                AppSession.getInstance().setAwardURL(awardUrl);
                                AppSession.getInstance().setAwardTitle(titleAward);
                                // Each switch reads "y" (any case) as on; any other value,
                                // including an empty string, turns it off.
                                if (scorekeeper.equalsIgnoreCase("y")) {
                                    AppSession.getInstance().setIsScoreKeeper(true);
                                } else {
                                    AppSession.getInstance().setIsScoreKeeper(false);
                                }
                                // pollCount is parsed as an integer: "0" or a negative hides Polls
                                // and "3" shows it. A non-numeric value throws
                                // NumberFormatException, which the catch below handles after the
                                // writes above it have already happened.
                                if (Integer.parseInt(pollCount) < 1) {
                                    AppSession.getInstance().setisPollsExist(false);
                                } else {
                                    AppSession.getInstance().setisPollsExist(true);
                                }
                                // The top-level message field decides the poll image: only "on"
                                // (any case) enables it.
                                if (message.equalsIgnoreCase("on")) {
                                    AppSession.getInstance().setisPollImgExist(true);
                                } else {
                                    AppSession.getInstance().setisPollImgExist(false);
                                }
                                if (tournament.equalsIgnoreCase("y")) {
                                    AppSession.getInstance().setIsTournament(true);
                                } else {
                                    AppSession.getInstance().setIsTournament(false);
                                }
                                if (cslStore.equalsIgnoreCase("y")) {
                                    AppSession.getInstance().setIsCslstore(true);
                                } else {
                                    AppSession.getInstance().setIsCslstore(false);
                                }
                                if (leagueCupMenu.equalsIgnoreCase("y")) {
                                    AppSession.getInstance().setLeagueCupMenu(true);
                                } else {
                                    AppSession.getInstance().setLeagueCupMenu(false);
                                }
                                if (leagueCupSurvey.equalsIgnoreCase("y")) {
                                    AppSession.getInstance().setLeagueCupSurvey(true);
                                } else {
                                    AppSession.getInstance().setLeagueCupSurvey(false);
                                }
                                // The role id, and the name HelperMethods.getRole gives for it,
                                // are stored only in this award branch; the other paths leave the
                                // stored role as it was.
                                AppSession.getInstance().setRole_Id(roleId);
                                String role = HelperMethods.getRole(roleId);
                                AppSession.getInstance().setRole(role);
                                Log.e("testscorekeeping", "scorekeeperexist " + AppSession.getInstance().getIsScoreKeeper());
                                // Rebuilds with the new switches, so the AwardTitle placeholder
                                // now becomes titleAward.
                                setSliderValues(flag);
                            } else {
                                // No active award: the same switches are set, but the award is not
                                // marked as existing and titleAward is not changed.
                                if (jsonObject.getString("scorekeeper")
                                        .equalsIgnoreCase("y")) {
                                    AppSession.getInstance().setIsScoreKeeper(true);
                                } else {
                                    AppSession.getInstance().setIsScoreKeeper(false);
                                }
                                if (Integer.parseInt(pollCount) < 1) {
                                    AppSession.getInstance().setisPollsExist(false);
                                } else {
                                    AppSession.getInstance().setisPollsExist(true);
                                }
                                if (message.equalsIgnoreCase("on")) {
                                    AppSession.getInstance().setisPollImgExist(true);
                                } else {
                                    AppSession.getInstance().setisPollImgExist(false);
                                }
                                if (tournament.equalsIgnoreCase("y")) {
                                    AppSession.getInstance().setIsTournament(true);
                                } else {
                                    AppSession.getInstance().setIsTournament(false);
                                }
                                if (cslStore.equalsIgnoreCase("y")) {
                                    AppSession.getInstance().setIsCslstore(true);
                                } else {
                                    AppSession.getInstance().setIsCslstore(false);
                                }
                                if (leagueCupMenu.equalsIgnoreCase("y")) {
                                    AppSession.getInstance().setLeagueCupMenu(true);
                                } else {
                                    AppSession.getInstance().setLeagueCupMenu(false);
                                }
                                if (leagueCupSurvey.equalsIgnoreCase("y")) {
                                    AppSession.getInstance().setLeagueCupSurvey(true);
                                } else {
                                    AppSession.getInstance().setLeagueCupSurvey(false);
                                }
                            }
                        }
                        if (jsonObject.getJSONArray("result").length() > 0) {
                            if (jsonObject.getString("scorekeeper")
                                    .equalsIgnoreCase("y")) {
                                AppSession.getInstance().setIsScoreKeeper(true);
                            } else {
                                AppSession.getInstance().setIsScoreKeeper(false);
                            }
                            if (Integer.parseInt(pollCount) < 1) {
                                AppSession.getInstance().setisPollsExist(false);
                            } else {
                                AppSession.getInstance().setisPollsExist(true);
                            }
                            if (message.equalsIgnoreCase("on")) {
                                AppSession.getInstance().setisPollImgExist(true);
                            } else {
                                AppSession.getInstance().setisPollImgExist(false);
                            }
                            if (tournament.equalsIgnoreCase("y")) {
                                AppSession.getInstance().setIsTournament(true);
                            } else {
                                AppSession.getInstance().setIsTournament(false);
                            }
                            if (cslStore.equalsIgnoreCase("y")) {
                                AppSession.getInstance().setIsCslstore(true);
                            } else {
                                AppSession.getInstance().setIsCslstore(false);
                            }
                            if (leagueCupMenu.equalsIgnoreCase("y")) {
                                AppSession.getInstance().setLeagueCupMenu(true);
                            } else {
                                AppSession.getInstance().setLeagueCupMenu(false);
                            }
                            if (leagueCupSurvey.equalsIgnoreCase("y")) {
                                AppSession.getInstance().setLeagueCupSurvey(true);
                            } else {
                                AppSession.getInstance().setLeagueCupSurvey(false);
                            }
                        }

                        // These writes run for every success response, including one with an empty
                        // result array, so the switches follow the response whether or not an
                        // award entry was sent.
                        if (jsonObject.getString("scorekeeper")
                                .equalsIgnoreCase("y")) {
                            AppSession.getInstance().setIsScoreKeeper(true);
                        } else {
                            AppSession.getInstance().setIsScoreKeeper(false);
                        }
                        if (Integer.parseInt(pollCount) < 1) {
                            AppSession.getInstance().setisPollsExist(false);
                        } else {
                            AppSession.getInstance().setisPollsExist(true);
                        }
                        if (message.equalsIgnoreCase("on")) {
                            AppSession.getInstance().setisPollImgExist(true);
                        } else {
                            AppSession.getInstance().setisPollImgExist(false);
                        }
                        if (tournament.equalsIgnoreCase("y")) {
                            AppSession.getInstance().setIsTournament(true);
                        } else {
                            AppSession.getInstance().setIsTournament(false);
                        }
                        if (cslStore.equalsIgnoreCase("y")) {
                            AppSession.getInstance().setIsCslstore(true);
                        } else {
                            AppSession.getInstance().setIsCslstore(false);
                        }
                        if (leagueCupMenu.equalsIgnoreCase("y")) {
                            AppSession.getInstance().setLeagueCupMenu(true);
                        } else {
                            AppSession.getInstance().setLeagueCupMenu(false);
                        }
                        if (leagueCupSurvey.equalsIgnoreCase("y")) {
                            AppSession.getInstance().setLeagueCupSurvey(true);
                        } else {
                            AppSession.getInstance().setLeagueCupSurvey(false);
                        }

                        // rules must hold at least two objects: index 0 supplies the date for
                        // setNewEngDate and index 1 the date for setNewSPDate. With fewer,
                        // JSONException is thrown after the switches are written, and the isAward
                        // check and adapter rebuild below are skipped.
                        String engDate = jsonObject.getJSONArray("rules")
                                .getJSONObject(0)
                                .getString("modified_date");
                        AppSession.getInstance().setNewEngDate(engDate);
                        String spDate = jsonObject.getJSONArray("rules")
                                .getJSONObject(1)
                                .getString("modified_date");
                        AppSession.getInstance().setNewSPDate(spDate);
                    }

                    // Reached when status was not success or no active award was found. Clearing
                    // the flag before rebuilding removes the AwardTitle placeholder from the list.
                    if (!isAward) {
                        Log.d("BaseNAvAwardsTrue", "false");
                        AppSession.getInstance().setisAwardExist(false);
                        Log.e("test", "awardexist " + AppSession.getInstance().getisAwardExist());
                        Log.e("test", "myscheduleexist " + AppSession.getInstance().getMySchedule());
                        Log.e("test", "pollexist " + AppSession.getInstance().getisPollsExist());
                        Log.e("test", "scorekeeperexist " + AppSession.getInstance().getIsScoreKeeper());
                        setSliderValues(flag);
                    }
                    // Installs a fresh adapter over the TITLES list left by the most recent
                    // setSliderValues call.
                    mAdapter = new DrawerAdapter(TITLES, BaseNavigationActivity.this);
                    mRecyclerView.setAdapter(mAdapter);

                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }

            } else {
                // Null means the request failed or threw; the drawer is rebuilt from the session
                // as it stands.
                setSliderValues(flag);
            }
        }

    }

    /**
     * Empty onApiFinish handlers: failures, timeouts, JSON and server errors are ignored, so the
     * drawer stays unchanged.
     */
    @Override
    public void onFailed(String tag, String result) {

    }

    @Override
    public void onConnectionTimeOUt(String tag, String result) {

    }

    @Override
    public void onJsonError(String tag, String result) {

    }

    @Override
    public void onServerError(String tag, String result) {

    }

    /**
     * Downloads every team of the user from GetAllMyTeams on URL_new and replaces the local team
     * table with them. It sets the scorekeeper and My Schedules switches along the way and
     * rebuilds the drawer.
     */
    public class MyteamsAsynctask extends AsyncTask<String, Void, String> {
        Context mcontext;

        public MyteamsAsynctask(Context context) {
            mcontext = context;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            MultipartUtility mru = null;
            String response = null;
            try {

                AppSession.getInstance().getUserId();
                AppSession.getInstance().getSeasonName();
                mru = new MultipartUtility(CSLConstants.URL_new + "GetAllMyTeams");
                mru.addFormField("userid", AppSession.getInstance().getUserId());
                mru.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                mru.addFormField("season", AppSession.getInstance().getSeasonName());
                response = mru.finish();

            } catch (final Exception e) {
                e.printStackTrace();
            }

            return response;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            if (result != null) {
                // The team table is cleared only after the response is parsed. If inserting
                // fails, no teams remain stored.
                try {
                    Log.d("getallmyteam_loggs", "" + result);
                    // Gson maps the body onto MyTeam_Response. Malformed JSON throws here and is
                    // handled by the catch below, which still rebuilds the drawer.
                    MyTeam_Response teamresp = new Gson().fromJson(result,
                            MyTeam_Response.class);

                    // scorekeeper must be present in the response. A missing value throws, and the
                    // catch skips saving and rebuilds the drawer from the current session.
                    if (teamresp.scorekeeper.equalsIgnoreCase("y")) {
                        AppSession.getInstance().setIsScoreKeeper(true);
                    } else {
                        AppSession.getInstance().setIsScoreKeeper(false);
                    }
                    // A null selection deletes every row in the team table before the new set is
                    // inserted.
                    getContentResolver().delete(
                            CSLTables.getInstance().TBL_TEAM_URI, null,
                            null);
                    saveinDB(teamresp);

                    // saveinDB already rebuilds the drawer through CheckStatus when its insert
                    // succeeds, so the drawer can be rebuilt twice here.
                    setSliderValues(flag);

                } catch (Exception e) {
                    e.printStackTrace();
                    setSliderValues(flag);
                }

            } else {
                setSliderValues(flag);
            }

        }
    }

    /**
     * Created in onCreate, registered for both actions in onResume and unregistered in onPause, so
     * broadcasts are handled only while the activity is in the foreground.
     */
    private BroadcastReceiver mRegistrationBroadcastReceiver;
    /**
     * True while the drawer is open or opening. Only the drawer toggle callbacks change it, and
     * each change is followed by invalidateOptionsMenu.
     */
    private boolean shouldGoInvisible = false;

    /**
     * Turns each team in the response into one row, inserts them all with one bulkInsert, then
     * recounts the teams. The array is sized before the try, so a null result list throws out of
     * this method into the caller's catch.
     */
    private void saveinDB(MyTeam_Response myteamresp) {

        ContentValues[] values = new ContentValues[myteamresp.result.size()];
        try {
            for (int i = 0; i < myteamresp.result.size(); i++) {
                MyTeam_Response.MyTeam myteamdata = myteamresp.result.get(i);
                ContentValues value = new ContentValues();

                // Response fields and column names differ: teamnumb goes to team_number, teamname
                // to name, bracketname to zone_name and bracket to filename.
                value.put("team_number", myteamdata.teamnumb);
                value.put("name", myteamdata.teamname);
                value.put("zone_name", myteamdata.bracketname);
                value.put("age", myteamdata.age);
                value.put("gender", myteamdata.gender);
                value.put("filename", myteamdata.bracket);
                value.put("year", myteamdata.year);
                // The image column holds a URL built from the club number; for example, club
                // number 42 gives club_url followed by "42.jpg".
                value.put("image",
                        CSLConstants.club_url + myteamdata.clubnumb + ".jpg");
                values[i] = value;
            }

            // An empty team list inserts nothing, leaves the table empty and still reaches
            // CheckStatus, which then hides My Schedules.
            getContentResolver().bulkInsert(
                    CSLTables.getInstance().TBL_TEAM_URI, values);
            // An exception in the loop or the insert is dropped without a log and CheckStatus is
            // skipped, so the My Schedules switch keeps its previous value.
            CheckStatus();
        } catch (Exception e) {
        }
    }

    /**
     * My Schedules needs more than one stored team: a count of 1 hides it and 2 or more show it.
     * Both branches rebuild the drawer with the current flag.
     */
    private void CheckStatus() {
        DBMethods dbmethods = new DBMethods(this);
        int teamCount = dbmethods.getMyTeamCount();
        if (teamCount > 1) {
            AppSession.getInstance().setMySchedule(true);
            setSliderValues(flag);
        } else {
            AppSession.getInstance().setMySchedule(false);
            setSliderValues(flag);

        }
    }

    /**
     * Builds the drawer list from scratch from AppSession and the flag argument, then installs a
     * new DrawerAdapter. Because the list is new on each call, the result depends only on the
     * session and the argument; this method never writes the flag field. Each ICONS index is read
     * from TITLES before the matching TITLES removal.
     */
    public void setSliderValues(int flag) {
        // Only the exact, case-sensitive season name "fall" selects the league labels; any other
        // name gives the spring ones.
        if (AppSession.getInstance().getSeasonName().equals("fall")) {
            cupTxt = getResources().getString(R.string.league_cup);

            surveyCupTxt = "League Cups";

        } else {
            cupTxt = getResources().getString(R.string.spring_cup);
            surveyCupTxt = "Spring Cups";
        }
        String role = AppSession.getInstance().getRole();
        // Seventeen base rows. "AwardTitle" is a placeholder that is renamed to the session's
        // award title or removed below, and "Team Manager" is the expandable row.
        TITLES = new ArrayList(Arrays.asList("My Teams", "My Schedules", "Team Manager",
                "Standings", "Schedules", cupTxt, "Venues", "Clubs", "Polls", "News Feed", "Rules",
                "Resources", "Tournaments", "AwardTitle", "Gallery", "CSL Store", "Privacy Policy"));
        // Only two ids here differ from the launcher icon: the polls and awards drawables.
        ICONS = new ArrayList(Arrays.asList(R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.ic_launcher, R.drawable.polls,
                R.drawable.ic_launcher, R.drawable.ic_launcher,
                R.drawable.ic_launcher, R.drawable.awards,
                R.drawable.ic_launcher, R.drawable.ic_launcher));
        // The "Team Manager" role gets seven sub-entries, including ratings; every other role gets
        // six. ICONSUB holds seven icons to match the longer list.
        if (role.equalsIgnoreCase("Team Manager")) {
            TITLESUB = new ArrayList(Arrays.asList(getString(R.string.score_keeping), getString(R.string.ratings),
                    getString(R.string.send_match_report), getString(R.string.edit_team), getString(R.string.messaging),
                    getString(R.string.comments), surveyCupTxt));
        } else {
            TITLESUB = new ArrayList(Arrays.asList(getString(R.string.score_keeping),
                    getString(R.string.send_match_report), getString(R.string.edit_team),
                    getString(R.string.messaging), getString(R.string.comments), surveyCupTxt));
        }

        // The "Team Manager" entry expands into the TITLESUB entries when flag is 1
        if (AppSession.getInstance().getIsScoreKeeper()) {
            if (flag == 1) {
                if (!TITLES.contains(getString(R.string.score_keeping))) {
                    // Worked example: "Team Manager" sits at index 2, so the sub-entries go in
                    // from index 3. For the Team Manager role that is seven items, which moves
                    // "Standings" from index 3 to 10 and grows the list from 17 to 24 before
                    // removals. indexOf is read again for ICONS and gives the same index, because
                    // the insertion lies after that row.
                    TITLES.addAll((TITLES.indexOf("Team Manager") + 1), TITLESUB);
                    ICONS.addAll((TITLES.indexOf("Team Manager") + 1), ICONSUB);
                }
            } else {
                if (TITLES.contains((getString(R.string.score_keeping)))) {
                    ICONS.remove((TITLES.indexOf("Team Manager") + 1));
                    ICONS.remove((TITLES.indexOf("Team Manager") + 1));
                    ICONS.remove((TITLES.indexOf("Team Manager") + 1));
                    ICONS.remove((TITLES.indexOf("Team Manager") + 1));
                    ICONS.remove((TITLES.indexOf("Team Manager") + 1));

                    TITLES.remove((TITLES.indexOf("Team Manager") + 1));
                    TITLES.remove((TITLES.indexOf("Team Manager") + 1));
                    TITLES.remove((TITLES.indexOf("Team Manager") + 1));
                    TITLES.remove((TITLES.indexOf("Team Manager") + 1));
                    TITLES.remove((TITLES.indexOf("Team Manager") + 1));
                    TITLES.remove((TITLES.indexOf("Team Manager") + 1));
                }
            }
        } else {
            if (TITLES.contains("Team Manager")) {
                // The index is taken while "Team Manager" is still in TITLES, so ICONS loses the
                // slot at that position.
                ICONS.remove(TITLES.indexOf("Team Manager"));
                TITLES.remove("Team Manager");
            }
        }

        Log.d("polexistss", String.valueOf(AppSession.getInstance().getisPollsExist()));
        // Polls stays only while the session reports at least one poll.
        if (!AppSession.getInstance().getisPollsExist()) {
            if (TITLES.contains("Polls")) {
                ICONS.remove(TITLES.indexOf("Polls"));
                TITLES.remove("Polls");
            }
        }
        titleAward = AppSession.getInstance().getAwardTitle();
        // With no award, both the placeholder and any row equal to the stored award title are
        // removed. With an award, the placeholder is renamed in place, so it keeps its position in
        // the list.
        if (!AppSession.getInstance().getisAwardExist()) {
            if (TITLES.contains("AwardTitle")) {
                ICONS.remove(TITLES.indexOf("AwardTitle"));
                TITLES.remove("AwardTitle");
            }
            if (TITLES.contains(titleAward)) {
                ICONS.remove(TITLES.indexOf(titleAward));
                TITLES.remove(titleAward);
            }
        } else {
            if (TITLES.contains("AwardTitle")) {
                TITLES.set(TITLES.indexOf("AwardTitle"), titleAward);

            }
        }

        // My Schedules is shown only after CheckStatus counted more than one team.
        if (!AppSession.getInstance().getMySchedule()) {
            if (TITLES.contains("My Schedules")) {
                ICONS.remove(TITLES.indexOf("My Schedules"));
                TITLES.remove("My Schedules");
            }

        }
        // The Tournaments, cup and store rows below follow the switches that AwardAsyncTask writes
        // from the server's "y" values.
        if (!AppSession.getInstance().getIsTournament()) {
            if (TITLES.contains("Tournaments")) {
                ICONS.remove(TITLES.indexOf("Tournaments"));
                TITLES.remove("Tournaments");
            }
        }
        if (!AppSession.getInstance().getLeagueCupMenu()) {
            if (TITLES.contains(cupTxt)) {
                ICONS.remove(TITLES.indexOf(cupTxt));
                TITLES.remove(cupTxt);
            }
        }
        // The survey label exists only among the sub-entries, so this removal has an effect only
        // while they are expanded.
        if (!AppSession.getInstance().getLeagueCupSurvey()) {
            if (TITLES.contains(surveyCupTxt)) {
                TITLES.remove(surveyCupTxt);
            }
        }
        if (!AppSession.getInstance().getIsCslstore()) {
            if (TITLES.contains("CSL Store")) {
                ICONS.remove(TITLES.indexOf("CSL Store"));
                TITLES.remove("CSL Store");
            }
        }

        // A new adapter is created on every call rather than updating the old one, and
        // invalidateViews then redraws the rows.
        mAdapter = new DrawerAdapter(TITLES, this);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.invalidateViews();
        Log.i("MyLog", "setSliderValues setAdapter");
        // The listener is replaced on each call. Only a change in scroll state records the
        // position; onScroll does nothing.
        mRecyclerView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

                location = mRecyclerView.getFirstVisiblePosition();
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
            }
        });
        // The saved position is restored only while the Team Manager row exists, which means only
        // for users with scorekeeper rights.
        if (TITLES.contains("Team Manager")) {
            int ulen = len / 2;
            int first = mRecyclerView.getFirstVisiblePosition();
            mRecyclerView.setSelection(location);
        }
    }

    /**
     * Routes a drawer title to its screen by case-insensitive comparison, checked in order, so if
     * two labels are equal (for example an award titled like another row) the earlier branch wins.
     * Most branches close the drawer first. A title that matches nothing, or a sub-entry tapped
     * with a role not listed in its branch, does nothing and leaves the drawer open.
     */
    private void selectItem(String title) {
        mTitle = title;

        if (title.equalsIgnoreCase("account")) {
            drawer.closeDrawers();
            showActivity(AccountActivity.class, !isFromFeed);
        } else if (title.equalsIgnoreCase("Privacy Policy")) {
            drawer.closeDrawers();
            // The privacy page opens through ACTION_VIEW in whatever app handles web links, not
            // inside this app.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.league.example/page/show/privacy-policy"));
            startActivity(i);
        }else if (title.equalsIgnoreCase("News Feed")) {
            drawer.closeDrawers();
            Intent i = new Intent(this, FeedActivity.class);
            i.putExtra("fromDrawer", true);
            // NEW_TASK together with CLEAR_TASK finishes the activities already in the task, so
            // the feed starts as the root of a fresh task.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else if (title.equalsIgnoreCase("My Teams")) {
            drawer.closeDrawers();
            // Reads the stored team count at tap time: zero teams sends the user to
            // AddTeamWelcomeScreen instead of the team list.
            DBMethods dbMethods = new DBMethods(this);
            int count = dbMethods.getMyTeamCount();
            if (count > 0) {
                showActivity(MyTeamActivity.class, !isFromFeed);
            } else {
                showActivity(AddTeamWelcomeScreen.class, !isFromFeed);
            }
        } else if (title.equalsIgnoreCase("Team Manager")) {

        } else if (title.equalsIgnoreCase("Clubs")) {
            drawer.closeDrawers();
            showActivity(ClubActivity.class, !isFromFeed);
        } else if (title.equalsIgnoreCase("Tournaments")) {
            drawer.closeDrawers();
            showActivity(TournamentActivity.class, !isFromFeed);
        } else if (title.equalsIgnoreCase("CSL Store")) {
            drawer.closeDrawers();
            // The store opens externally through ACTION_VIEW with the URL from CSLConstants.
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(CSLConstants.shoppingCartUrl));
            startActivity(i);
        } else if (title.equalsIgnoreCase("My Schedules")) {
            drawer.closeDrawers();
            showActivity(MyTeamMySchedulesActivity.class, !isFromFeed);
        } else if (title.equalsIgnoreCase("Schedules")) {
            drawer.closeDrawers();
            showActivity(ScheduleBaseActivity.class, !isFromFeed);
        } else if (title.equalsIgnoreCase("Standings")) {
            drawer.closeDrawers();
            showActivity(StandingsBaseActivity.class, !isFromFeed);
        } else if (title.equalsIgnoreCase(cupTxt)) {
            drawer.closeDrawers();
            showActivity(LeagueCupBaseActivity.class, !isFromFeed);
        } else if (title.equalsIgnoreCase("Gallery")) {
            drawer.closeDrawers();
            showActivity(GalleryMainActivity.class, !isFromFeed);
        } else if (title.equalsIgnoreCase("Venues")) {
            drawer.closeDrawers();
            showActivity(VenuesActivity.class, !isFromFeed);
        } else if (title.equalsIgnoreCase("Polls")) {
            drawer.closeDrawers();

            showActivity(PollsActivity.class, !isFromFeed);
        } else if (title.equalsIgnoreCase("Resources")) {
            drawer.closeDrawers();
            showActivity(ResourceActivity.class, !isFromFeed);
        } else if (title.equalsIgnoreCase("Rules")) {
            gotoRulesFragment();
        } else if (title.equalsIgnoreCase(titleAward)) {
            drawer.closeDrawers();
            if (AppSession.getInstance().getisAwardVisible()) {
                AppSession.getInstance().setisAwardVisible(false);
                mAdapter.notifyDataSetChanged();
            }
            showActivity(AwardActivity.class, !isFromFeed);
        } else if (title.equalsIgnoreCase(getString(R.string.score_keeping))) {
            String role = AppSession.getInstance().getRole();
            if (role.equalsIgnoreCase("League Admin")) {
                drawer.closeDrawers();
                Intent i = new Intent(this, EditTeamMyClubActivity.class);
                i.putExtra("from", getString(R.string.score_keeping));
                startActivity(i);
            }

            if ((role.equalsIgnoreCase("Club Official")) || (role
                    .equalsIgnoreCase("Team Manager"))) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.score_keeping));
                showActivities(EditTeamMyTeamActivity.class, bundle, !isFromFeed);

            } else if (role.equalsIgnoreCase("Club Official")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.score_keeping));
                showActivities(EditTeamMyTeamActivity.class, bundle, !isFromFeed);

            } else if (role.equalsIgnoreCase("Team Manager")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.score_keeping));
                showActivities(EditTeamMyTeamActivity.class, bundle, !isFromFeed);
            }

        } else if (title.equalsIgnoreCase(getString(R.string.send_match_report))) {
            String role = AppSession.getInstance().getRole();

            if (role.equalsIgnoreCase("League Admin")) {
                drawer.closeDrawers();
                Intent i = new Intent(this, EditTeamMyClubActivity.class);
                i.putExtra("from", getString(R.string.send_match_report));
                startActivity(i);
            } else if (role.equalsIgnoreCase("Club Official")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.send_match_report));
                showActivities(EditTeamMyTeamActivity.class, bundle, !isFromFeed);
            } else if (role.equalsIgnoreCase("Team Manager")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.send_match_report));
                showActivities(EditTeamMyTeamActivity.class, bundle, !isFromFeed);
            }
        } else if (title.equalsIgnoreCase(getString(R.string.edit_team))) {
            String role = AppSession.getInstance().getRole();

            if (role.equalsIgnoreCase("League Admin")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.edit_team));
                showActivities(EditTeamMyClubActivity.class, bundle, !isFromFeed);
            } else if (role.equalsIgnoreCase("Club Official")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.edit_team));
                showActivities(EditTeamMyTeamActivity.class, bundle, !isFromFeed);

            } else if (role.equalsIgnoreCase("Team Manager")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.edit_team));
                showActivities(EditTeamMyTeamActivity.class, bundle, !isFromFeed);

            }
        } else if (title.equalsIgnoreCase(getString(R.string.messaging))) {
            String role = AppSession.getInstance().getRole();
            if (role.equalsIgnoreCase("League Admin")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.messaging));
                showActivities(EditTeamMyClubActivity.class, bundle, true);
            } else if (role.equalsIgnoreCase("Club Official")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.messaging));
                showActivities(EditTeamMyTeamActivity.class, bundle, !isFromFeed);

            } else if (role.equalsIgnoreCase("Team Manager")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.messaging));
                showActivities(EditTeamMyTeamActivity.class, bundle, !isFromFeed);

            }
        } else if (title.equalsIgnoreCase("Comments")) {
            String role = AppSession.getInstance().getRole();

            if (role.equalsIgnoreCase("League Admin")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", "Comments");
                showActivities(EditTeamMyClubActivity.class, bundle, true);
            } else if (role.equalsIgnoreCase("Club Official")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", "Comments");
                showActivities(EditTeamMyTeamActivity.class, bundle, !isFromFeed);

            } else if (role.equalsIgnoreCase("Team Manager")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", "Comments");
                showActivities(EditTeamMyTeamActivity.class, bundle, !isFromFeed);

            }
        } else if (title.equalsIgnoreCase(surveyCupTxt)) {
            String role = AppSession.getInstance().getRole();

            if (role.equalsIgnoreCase("League Admin")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", surveyCupTxt);
                showActivities(EditTeamMyClubActivity.class, bundle, true);
            } else if (role.equalsIgnoreCase("Team Manager") || role
                    .equalsIgnoreCase("Club Official")) {
                Bundle bundle = new Bundle();
                bundle.putString("from", surveyCupTxt);
                showActivities(EditTeamMyTeamActivity.class, bundle, !isFromFeed);

            }
        } else if (title.equalsIgnoreCase(getString(R.string.ratings))) {
            String role = AppSession.getInstance().getRole();

            if (role.equalsIgnoreCase("League Admin")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.ratings));
                showActivity(GetGameActivity.class, !isFromFeed);
            } else if (role.equalsIgnoreCase("Club Official")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.ratings));
                showActivity(GetGameActivity.class, !isFromFeed);

            } else if (role.equalsIgnoreCase("Team Manager")) {
                drawer.closeDrawers();
                Bundle bundle = new Bundle();
                bundle.putString("from", getString(R.string.ratings));
                showActivity(GetGameActivity.class, !isFromFeed);

            }
        }

    }


    /**
     * Called for the Rules row and after a permission result: it closes the drawer and opens
     * RulesActivity.
     */
    private void gotoRulesFragment() {
        drawer.closeDrawers();
        showActivity(RulesActivity.class, !isFromFeed);
    }

    /**
     * Asks the application context whether this process holds WRITE_EXTERNAL_STORAGE. It only
     * checks and never prompts.
     */
    private boolean checkWriteExternalPermission() {
        String permission = "android.permission.WRITE_EXTERNAL_STORAGE";
        int res = getApplicationContext().checkCallingOrSelfPermission(permission);
        return (res == android.content.pm.PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Ignores the request code and the grant array, and opens the rules screen whenever the
     * storage permission is held by the time any permission result arrives.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (checkWriteExternalPermission()) {
            showActivity(RulesActivity.class, !isFromFeed);
        }
    }

    /**
     * From here on the lifecycle overrides only log, apart from onResume and onPause, which manage
     * the receiver.
     */
    @Override
    protected void onStart() {
        super.onStart();
        Log.d("test", "BaseNavigationActivity onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.d("onresume", "onresummemeeeee");

        // The same receiver is registered once per action. The single unregisterReceiver in
        // onPause removes both registrations.
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("registrationComplete"));
        LocalBroadcastManager.getInstance(this).registerReceiver(mRegistrationBroadcastReceiver,
                new IntentFilter("pushNotification"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.d("onDestroy", "BaseNavigationActivity onPause");
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mRegistrationBroadcastReceiver);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d("onDestroy", "BaseNavigationActivity onStop");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d("onDestroy", "BaseNavigationActivity onRestart");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Log.d("onDestroy", "BaseNavigationActivity onDestroy");
    }

    /**
     * touples must be the flag as decimal text, such as "0" or "1"; non-numeric text throws
     * NumberFormatException out of this method. The parsed value is used for this one rebuild and
     * the flag field is left unchanged, so the next Team Manager tap toggles from the field's
     * value. When status is false nothing happens.
     */
    @Override
    public void refreshCallback(boolean status, String touples) {
        if (status) {

            setSliderValues(Integer.parseInt(touples));
        }

    }

    /**
     * LogOutImpl callback. It opens Introduction and finishes this activity, so Back does not
     * return to it.
     */
    @Override
    public void doLogOut() {
        startActivity(new Intent(this, Introduction.class));
        finish();
    }


}
