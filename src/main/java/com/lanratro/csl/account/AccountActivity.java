/*
 * Shows the account page inside the navigation drawer and keeps its switches in step with
 * AppSession and the server. A tap on a notification switch records the tapped switch and its new
 * state in pendingSwitch and pendingState, then sends Pushurgent_notifyTask; the answer comes back
 * through onSuccess, which stores the flags and redraws every switch from AppSession, or through
 * onFailed, which flips the tapped switch back. A tap on the season switch sends
 * SeasonChangeAsyncTask. On success the new season is stored, the division dates are cleared, and
 * BracketsAsynctask reloads the divisions before onTaskCompleted opens the feed in a fresh task.
 * Only one notification request is tracked at a time: a second tap before the first answer
 * replaces pendingSwitch and pendingState.
 */
package com.lanratro.csl.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.BracketsAsynctask;
import com.lanratro.csl.asynctask.Pushurgent_notifyTask;
import com.lanratro.csl.asynctask.SeasonChangeAsyncTask;
import com.lanratro.csl.callback.NotificationResponseCallBack;
import com.lanratro.csl.callback.OnGetDivisionCompleted;
import com.lanratro.csl.callback.SeasonChangeListener;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;
import com.lanratro.csl.utilities.ConnectionDetector;

/**
 * The drawer header's screen: the user's name with the link to the profile, one switch per push
 * notification type plus one for all of them, and the season switch.
 */
public class AccountActivity extends BaseNavigationActivity implements View.OnClickListener,
        NotificationResponseCallBack, SeasonChangeListener, OnGetDivisionCompleted {

    /**
     * Appended to CSLConstants.NotificationList by Pushurgent_notifyTask.
     */
    private static final String NOTIFICATION_PATH = "UpdateNotification";
    /**
     * Sent as the notification_key for the all switch, because keyFor falls through to it for any
     * switch it does not name.
     */
    private static final String KEY_ALL = "update_all";

    ImageView mSlide;
    TextView toolbarTitle, tv_name, tv_email, tv_profile;
    Switch sw_all, sw_urgent, sw_results, sw_reminders, sw_teamNews, sw_scheduleChanges,
            sw_leagueNews, sw_offers, sw_season;
    ConnectionDetector cd;
    /**
     * The notification switch whose request is running, and the state it asked for.
     */
    Switch pendingSwitch;
    /**
     * onFailed restores the opposite of this value, and onSuccess stores it.
     */
    boolean pendingState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = ((LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_account, null, false);
        // Index 0 keeps this page under the navigation panel.
        drawer.addView(contentView, 0);
        isFromFeed = false;
        cd = new ConnectionDetector(this);

        mSlide = findViewById(R.id.base_actionbar_logo);
        toolbarTitle = findViewById(R.id.base_actionbar_tilte);
        tv_name = findViewById(R.id.tv_account_name);
        tv_email = findViewById(R.id.tv_account_email);
        tv_profile = findViewById(R.id.tv_account_profile);
        sw_all = findViewById(R.id.sw_notify_all);
        sw_urgent = findViewById(R.id.sw_notify_urgent);
        sw_results = findViewById(R.id.sw_notify_results);
        sw_reminders = findViewById(R.id.sw_notify_reminders);
        sw_teamNews = findViewById(R.id.sw_notify_team_news);
        sw_scheduleChanges = findViewById(R.id.sw_notify_schedule_changes);
        sw_leagueNews = findViewById(R.id.sw_notify_league_news);
        sw_offers = findViewById(R.id.sw_notify_offers);
        sw_season = findViewById(R.id.sw_season);
        toolbarTitle.setText("Account");

        // Click listeners, not checked-change listeners: only the user's taps send a request,
        // while setChecked from code below does not.
        mSlide.setOnClickListener(this);
        tv_profile.setOnClickListener(this);
        sw_all.setOnClickListener(this);
        sw_urgent.setOnClickListener(this);
        sw_results.setOnClickListener(this);
        sw_reminders.setOnClickListener(this);
        sw_teamNews.setOnClickListener(this);
        sw_scheduleChanges.setOnClickListener(this);
        sw_leagueNews.setOnClickListener(this);
        sw_offers.setOnClickListener(this);
        sw_season.setOnClickListener(this);
        // Runs once here rather than in onResume, so the switches show the stored flags at
        // creation and are redrawn only after a server answer.
        setSwitches();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The profile screen may have changed the name.
        tv_name.setText(AppSession.getInstance().getUserName() + " " + AppSession.getInstance().getLastName());
        tv_email.setText(AppSession.getInstance().getUserEmail());
    }

    /**
     * Shows the stored notification flags and the stored season.
     */
    private void setSwitches() {
        AppSession session = AppSession.getInstance();
        sw_all.setChecked(session.getAllowPush());
        sw_urgent.setChecked(session.getUrgentNewsPushStatus());
        sw_results.setChecked(session.getMyBracketResults());
        sw_reminders.setChecked(session.getMyGameReminders());
        sw_teamNews.setChecked(session.getTeamnews());
        sw_scheduleChanges.setChecked(session.getMyScheduleChanges());
        sw_leagueNews.setChecked(session.getLeagueNews());
        sw_offers.setChecked(session.getSpecialOfferss());
        // Checked means spring, so any other stored season, e.g. "Fall", unchecks it; a stored
        // season name must be present, or the call on it fails.
        sw_season.setChecked(session.getSeasonName().equalsIgnoreCase("spring"));
    }

    /**
     * The notification_key sent for each switch.
     */
    private String keyFor(View v) {
        if (v == sw_urgent) {
            return "urgent_news";
        } else if (v == sw_results) {
            return "bracket_results";
        } else if (v == sw_reminders) {
            return "game_reminders";
        } else if (v == sw_teamNews) {
            return "team_news";
        } else if (v == sw_scheduleChanges) {
            return "schedule_changes";
        } else if (v == sw_leagueNews) {
            return "league_news";
        } else if (v == sw_offers) {
            return "special_offers";
        }
        // sw_all matches none of the checks above and so ends here.
        return KEY_ALL;
    }

    /**
     * Stores one switch's state under its AppSession flag.
     */
    private void storeFlag(Switch s, boolean state) {
        AppSession session = AppSession.getInstance();
        if (s == sw_urgent) {
            session.setUrgentNewsPushStatus(state);
        } else if (s == sw_results) {
            session.setMyBracketResults(state);
        } else if (s == sw_reminders) {
            session.setMyGameReminders(state);
        } else if (s == sw_teamNews) {
            session.setTeamnews(state);
        } else if (s == sw_scheduleChanges) {
            session.setMyScheduleChanges(state);
        } else if (s == sw_leagueNews) {
            session.setLeagueNews(state);
        } else if (s == sw_offers) {
            // sw_all and sw_season match nothing here, so nothing is stored for them; onSuccess
            // handles the all switch itself.
            session.setSpecialOffers(state);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mSlide) {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawer(Gravity.START);
            } else {
                drawer.openDrawer(Gravity.START);
            }
        } else if (v == tv_profile) {
            showActivity(UserDetailActivity.class, false);
        } else if (v == sw_season) {
            if (cd.isConnectingToInternet()) {
                // The task lowercases the name it is given.
                new SeasonChangeAsyncTask(this).execute(sw_season.isChecked() ? "Spring" : "Fall");
            } else {
                // The tap has already toggled the switch before onClick runs, so offline it is
                // flipped back to match the stored state.
                sw_season.setChecked(!sw_season.isChecked());
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        } else if (v instanceof Switch) {
            Switch s = (Switch) v;
            if (cd.isConnectingToInternet()) {
                pendingSwitch = s;
                pendingState = s.isChecked();
                // The params are the path, "y" or "n", and the key; e.g. turning team news off
                // sends "UpdateNotification", "n", "team_news".
                new Pushurgent_notifyTask(this).execute(NOTIFICATION_PATH, pendingState ? "y" : "n", keyFor(s));
            } else {
                s.setChecked(!s.isChecked());
                Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * flag is the server's "allnotify": "y" while every notification type is on. isAll is true
     * when the request was the all switch, which sets every type at once.
     */
    @Override
    public void onSuccess(String flag, boolean isAll) {
        Log.d("AccountActivity", "allnotify " + flag + " all " + isAll);
        AppSession session = AppSession.getInstance();
        // The all switch sets every type at once: e.g. turning it off stores false for all seven
        // type flags and for allowPush, and setSwitches then unchecks all eight switches.
        if (isAll) {
            session.setUrgentNewsPushStatus(pendingState);
            session.setMyBracketResults(pendingState);
            session.setMyGameReminders(pendingState);
            session.setTeamnews(pendingState);
            session.setMyScheduleChanges(pendingState);
            session.setLeagueNews(pendingState);
            session.setSpecialOffers(pendingState);
            session.setAllowPush(pendingState);
        } else {
            storeFlag(pendingSwitch, pendingState);
            // allowPush follows the server's allnotify rather than the tap, so switching on the
            // last disabled type returns "y" and checks sw_all as well.
            session.setAllowPush("y".equalsIgnoreCase(flag));
        }
        // All switches are redrawn from AppSession, so sw_all reflects the stored flags even when
        // a single type was tapped.
        setSwitches();
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // The stored flag did not change, so the switch goes back.
        if (pendingSwitch != null) {
            pendingSwitch.setChecked(!pendingState);
        }
    }

    /**
     * The new season is stored and its divisions loaded from scratch; the feed then opens for it.
     */
    @Override
    public void seasonChangeCompleted(String min_val, String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        AppSession.getInstance().setSeasonName(min_val);
        // Empty dates make the division request send back every division of the new season.
        AppSession.getInstance().setB_UP_DATE("");
        AppSession.getInstance().setG_UP_DATE("");
        setSliderValues(flag);
        // BracketsAsynctask stores the rows and then calls onTaskCompleted, or ServerError when it
        // fails.
        new BracketsAsynctask(this).execute();
    }

    @Override
    public void seasonChangeFailed(String serverError) {
        Toast.makeText(this, serverError, Toast.LENGTH_SHORT).show();
        // The stored season is unchanged on failure, so reading it back undoes the tap.
        sw_season.setChecked(AppSession.getInstance().getSeasonName().equalsIgnoreCase("spring"));
    }

    @Override
    public void onTaskCompleted() {
        Intent in = new Intent(this, FeedActivity.class);
        // CLEAR_TASK removes this activity and every other one in the task, so no finish() is
        // needed, and no screen from the old season is left behind.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
    }

    @Override
    public void ServerError() {
        // By this point the new season is already stored, but the feed is not opened.
        Toast.makeText(this, getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
    }
}
