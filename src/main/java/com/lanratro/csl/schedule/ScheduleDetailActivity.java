/*
 * Shows the game schedule for one zone, gender and age as a list with sticky date headers.
 * onCreate reads the selection from the intent extras and shows only the progress panel. Each
 * onResume starts a flash-news task and, when online, a background request whose JSON reply is
 * parsed in onPostExecute and handed to ShowDetails. ShowDetails flattens the reply into
 * ScheduleModel rows and scrolls to a header date picked from the reply's "showon" value. Calendar
 * toggling arrives through isClicked, and a still-running request task is cancelled in onStop and
 * onDestroy.
 */
package com.lanratro.csl.schedule;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.FlashNewsAsyncTask;
import com.lanratro.csl.callback.FlashNewsInterface;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.model.FlashNews.FlashMessage;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.AllGameDetailsResponse;
import com.lanratro.csl.standings.StandingsActivity;
import com.lanratro.csl.utilities.CalenderEventUtil;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;
import com.lanratro.csl.view.ScrollTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ScheduleDetailActivity extends BaseActivity implements View.OnClickListener, AddEvent, FlashNewsInterface {
    TextView tv_detailZone, tv_detailGender, tv_detailAge, tv_title, tv_info;
    /**
     * Filled from the intent extras in onCreate; gen is derived from gender and is the value sent
     * to the server, while gender is only displayed and forwarded.
     */
    String filename, zoneName, gen, age, gender, zoneCode, year; //declared to get data from previous activity

    RelativeLayout rl_standing, rl_back;
    ImageView myTeam;
    private StickyListHeadersListView scheduleDetailRecycler;
    ConnectionDetector cd;
    RelativeLayout relNoSchedules, relProgress;
    TeamGameDetailsAsynctask task;
    LinearLayout flashLayout;
    ScrollTextView flashNewsTxt;
    /**
     * positionDate holds header text in "MMMM d, EEEE" form, the same form used for each row's
     * game date, so the two can be compared as strings.
     */
    String positionDate;
    Date date1, date2, scrollDate,gameDate;
    /**
     * Index of the list row selected after loading; being a field, it keeps its value across
     * reloads triggered by onResume.
     */
    int index = 0;
    private String TAG = "ScheduleDetailActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_shedule_detail);
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        adView.loadAd(adRequest);

        cd = new ConnectionDetector(this);
        scheduleDetailRecycler = (StickyListHeadersListView) findViewById(R.id.stickyListview);
        tv_info = (TextView) findViewById(R.id.textView13);
        relNoSchedules = (RelativeLayout) findViewById(R.id.relInformation);
        relProgress = (RelativeLayout) findViewById(R.id.relprogress);
        date1 = new Date();
        date2 = new Date();

        if (getIntent().getExtras() != null) {
            Bundle btnSubSchedule = getIntent().getExtras();
            filename = btnSubSchedule.getString("filename");
            zoneName = btnSubSchedule.getString("zonename");
            gender = btnSubSchedule.getString("gender");
            age = btnSubSchedule.getString("age");
            zoneCode = btnSubSchedule.getString("zonecode");
            year = btnSubSchedule.getString("year");
        }

        // Any gender other than "Boys", ignoring case, maps to "G", so the extra must be present
        // for this comparison to run.
        if(gender.equalsIgnoreCase("Boys")){
            gen = "B";
        }else{
            gen = "G";
        }

        tv_detailZone = (TextView) findViewById(R.id.actionbar_zone);
        tv_detailGender = (TextView) findViewById(R.id.actionbar_gender);
        tv_detailAge = (TextView) findViewById(R.id.actionbar_age);

        rl_standing = (RelativeLayout) findViewById(R.id.btn_standing);
        rl_back = (RelativeLayout) findViewById(R.id.backcontainer);
        myTeam = (ImageView) findViewById(R.id.base_actionbar_logo);
        tv_title = (TextView) findViewById(R.id.base_actionbar_tilte);
        tv_title.setText("Schedules");

        tv_detailZone.setText(zoneName);
        tv_detailGender.setText(gender);
        tv_detailAge.setText(year);
        flashLayout = (LinearLayout) findViewById(R.id.flashLayout);
        flashNewsTxt = (ScrollTextView) findViewById(R.id.adTxt);
        rl_back.setOnClickListener(this);
        myTeam.setOnClickListener(this);
        rl_standing.setOnClickListener(this);
        // Only the progress panel is visible until callWebservice or the request task decides
        // which panel replaces it.
        relNoSchedules.setVisibility(View.GONE);
        scheduleDetailRecycler.setVisibility(View.GONE);
        relProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flash news result returns through getFlashNews on this activity.
        FlashNewsAsyncTask task = new FlashNewsAsyncTask(ScheduleDetailActivity.this);
        task.execute();
        // Runs on every resume, so coming back to this screen reloads the schedule from the
        // server.
        callWebservice();
    }

    @Override
    public void isClicked(String title, String date, String time, String gameId) {
        // Without calendar write permission the permission is requested and this call returns
        // without touching the calendar.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions();
        } else {
            CalenderEventUtil calenderEventUtil = new CalenderEventUtil(this);
            // An empty event id means no calendar event is stored for this game, so a tap adds
            // one; a second tap on the same game deletes it, making this a toggle.
            if (calenderEventUtil.getEventIdWithGameNumber(gameId).equals("")) {
                calenderEventUtil.addEvent(title, date, time, gameId);
            } else {
                calenderEventUtil.deleteEvent(gameId);
            }

        }
    }

    public void requestPermissions() {

        // Request code 10 identifies this permission request in any result callback.
        ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_CALENDAR},
                10);

    }
    private void callWebservice() {
        if (cd.isConnectingToInternet()) {
            // The thread pool executor lets this request run alongside the flash news task, which
            // was started with the default serial execute.
            task = new TeamGameDetailsAsynctask(this);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Offline: the message panel replaces the progress panel and no request is made.
            tv_info.setText("No internet connection.Please try later");
            relNoSchedules.setVisibility(View.VISIBLE);
            scheduleDetailRecycler.setVisibility(View.GONE);
            relProgress.setVisibility(View.GONE);

        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // Only a running task is cancelled; cancel(true) may interrupt the background thread, and
        // AsyncTask then skips onPostExecute, so the views are not updated after the activity
        // stops.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }

    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields assigned in onCreate.
        if (v == rl_back) {
            finish();
        } else if (v == myTeam) {
            DBMethods _DBMethods = new DBMethods(this);
            // With at least one saved team the user goes to their teams, otherwise to the screen
            // for adding one.
            if (_DBMethods.getMyTeamCount() > 0) {
                showActivity(MyTeamActivity.class, false);
            } else {
                showActivity(AddTeamWelcomeScreen.class, false);
            }
        } else if (v == rl_standing) {
            Bundle intent = new Bundle();
            // The bundle uses the keys this activity reads from its own extras, with zoneCode
            // stored under both "filename" and "zonecode".
            intent.putString("filename", zoneCode);
            intent.putString("zonecode", zoneCode);
            intent.putString("zonename", zoneName);
            intent.putString("gender", gender);
            intent.putString("age", age);
            intent.putString("year", year);
            showActivities(StandingsActivity.class, intent, false);
        }
    }

    /**
     * Turns the parsed reply into one ScheduleModel per game, chooses the header to scroll to, and
     * switches to the list or to the no-schedules panel. The caller only invokes it when result is
     * non-empty.
     */
    private void ShowDetails(AllGameDetailsResponse response) {

        ArrayList<ScheduleModel> gameDetailsList = new ArrayList<>();

        String showon=response.showon;

        // showon is read as dd/MM/yyyy; if parsing fails, scrollDate keeps its previous value,
        // which is null on first load.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
        try {
            scrollDate = format.parse(showon);
        }catch (ParseException ex){
            Log.d("exeption"," "+ex);
        }

        // Pick the header date to scroll to: the "showon" date, else the first later date, else the first date
        for (int q = 0; q < response.result.size(); q++) {
            String gameDate = response.result.get(q).date;
            SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
            try {
                this.gameDate = format1.parse(gameDate);
            }catch (ParseException ex){
                Log.d("exeption"," "+ex);
            }
            // Example with day dates D1 < D2 < D3 and showon between D1 and D2: q=0 takes the else
            // branch and picks D1 as a fallback, q=1 finds D2 after showon, picks D2 and stops.
            // With a null scrollDate every pass falls to the else branch and the first date is
            // picked.
            if(this.gameDate.equals(this.scrollDate)){
                positionDate=HelperMethods.getDesiredDate(response.result.get(q).date,"dd/MM/yyyy","MMMM d, EEEE");
                Log.d("posiscroll", "position current " + positionDate);
            }else if(this.scrollDate != null && this.gameDate.after(this.scrollDate)){
                positionDate=HelperMethods.getDesiredDate(response.result.get(q).date,"dd/MM/yyyy","MMMM d, EEEE");
                Log.d("posiscroll", "position after " + positionDate);
                break;
            }else {
                if(!this.gameDate.equals(this.scrollDate)) {
                    positionDate=HelperMethods.getDesiredDate(response.result.get(0).date,"dd/MM/yyyy","MMMM d, EEEE");
                    Log.d("posiscroll", "position current " + positionDate);
                }
            }
        }
        // Rows are added in reply order, day by day, so rows sharing a header text stay next to
        // each other.
        for (int j = 0; j < response.result.size(); j++) {
            String gameDate = response.result.get(j).date;
            // The day-first digit string is parsed as a number; it is distinct for each calendar
            // day but not in date order, because the day digits lead.
            String newDateFormat = HelperMethods.getDesiredDate(gameDate,"dd/MM/yyyy","ddMMyyyy");
            String DesiredDate=HelperMethods.getDesiredDate(gameDate,"dd/MM/yyyy","MMMM d, EEEE");
            for (int i = 0; i < response.result.get(j).date_shedule.size(); i++) {
                String gameId = response.result.get(j).date_shedule.get(i).id;
                // The status field is stored through setGameStatus despite the local name.
                String gameDate1 = response.result.get(j).date_shedule.get(i).status;
                String gameStartTime = response.result.get(j).date_shedule.get(i).date;
                String gameStartFormat = response.result.get(j).date_shedule.get(i).gamestarttime;
                String isGoalSet=response.result.get(j).date_shedule.get(i).is_goal_set;
                    String time=response.result.get(j).date_shedule.get(i).gameendtime;
                String team1TeamName =  response.result.get(j).date_shedule.get(i).hometeam;
                String team1Score =  response.result.get(j).date_shedule.get(i).homegoals;
                String team2TeamName=  response.result.get(j).date_shedule.get(i).awayteam;
                String team2Score =  response.result.get(j).date_shedule.get(i).awaygoals;
                String type=  response.result.get(j).date_shedule.get(i).type;
                String team1ClubLogoURL =  response.result.get(j).date_shedule.get(i).homeclub;
                    String home_number=response.result.get(j).date_shedule.get(i).homenumber;
                String team2ClubLogoURL =  response.result.get(j).date_shedule.get(i).awayclub;
                    String away_number=response.result.get(j).date_shedule.get(i).awaynumber;
                String gameNumber =  response.result.get(j).date_shedule.get(i).number;
                    String timeH=response.result.get(j).date_shedule.get(i).timeH;
                String deviceType=  response.result.get(j).date_shedule.get(i).sessiontype;
                String playedStatus =  response.result.get(j).date_shedule.get(i).playedstatus;
                String fieldName=  response.result.get(j).date_shedule.get(i).fieldname;
                String lat =  response.result.get(j).date_shedule.get(i).lat;
                String log=  response.result.get(j).date_shedule.get(i).log;
                String street =  response.result.get(j).date_shedule.get(i).street;
                String city=  response.result.get(j).date_shedule.get(i).city;
                String zip=  response.result.get(j).date_shedule.get(i).zip;
                String field_number=  response.result.get(j).date_shedule.get(i).field_number;
                String notes=response.result.get(j).date_shedule.get(i).notes;
                String year=response.result.get(j).date_shedule.get(i).year;

                ScheduleModel sc=new ScheduleModel();
                sc.setYear(year);
                sc.setGameDate1(Long.parseLong(newDateFormat));
                sc.setGameID(gameId);
                sc.setTYPE(type);
                sc.setGameDate(DesiredDate);
                sc.setGameStartTime(gameStartFormat);
                sc.setTeam1TeamName(team1TeamName);
                sc.setTeam2TeamName(team2TeamName);
                sc.setTeam1Score(team1Score);
                sc.setTeam2Score(team2Score);
                sc.setHome_number(home_number);
                sc.setAway_number(away_number);

                // Logo URLs are built from the club code returned by the server plus a ".jpg"
                // suffix.
                sc.setTeam1ClubLogoURL(CSLConstants.club_url + team1ClubLogoURL + ".jpg");
                sc.setTeam2ClubLogoURL(CSLConstants.club_url + team2ClubLogoURL + ".jpg");

                sc.setGameNumber(gameNumber);
                sc.setGame_Start_format(timeH);
                sc.setPlayed_status(playedStatus);
                // Parts are joined with single spaces; a null part would appear as the text "null"
                // through string concatenation.
                sc.setFieldAddress(street+" "+city+" "+zip);
                sc.setFieldStreet(street);
                sc.setFieldCity(city);
                sc.setFieldZip(zip);
                sc.setFieldName(fieldName);
                sc.setGameStatus(gameDate1);
                sc.setFieldNumber(field_number);
                sc.setFieldLatitude(lat);
                sc.setFieldLongitude(log);
                // sessiontype is lower-cased here, so it must be non-null for every game.
                sc.setDAYTYPE(deviceType.toLowerCase());
                sc.setIs_goal_set(isGoalSet);
                sc.setNotes(notes);
                // A played status of "n", ignoring case, marks the game with GAMETYPE 1 and
                // anything else with -1; every game is added to the list in both cases.
                if (playedStatus.equalsIgnoreCase("n")) {
                    sc.setGAMETYPE(1);
                    gameDetailsList.add(sc);
                       } else {
                    sc.setGAMETYPE(-1);
                    gameDetailsList.add(sc);
                }
            }
        }
        // The list can still be empty if every day in the reply had an empty schedule.
        if(gameDetailsList.size() >0){
            for (int p = 0; p< gameDetailsList.size(); p++) {
                String gameDate1=gameDetailsList.get(p).getGameDate();

                Log.d("gamedatelist"," "+gameDate1);
                // The loop stops at the first game under the matching header. With no match,
                // index keeps its earlier value, which is 0 on first load.
                if (this.positionDate.equals(gameDate1)) {
                    this.index = p;
                    Log.d("gamedate1"," "+index);
                    break;
                }
            }

            // The adapter receives the rows in the order built above; the listeners set next have
            // empty bodies.
            TestBaseAdapter1 sc = new TestBaseAdapter1(this,gameDetailsList);
            scheduleDetailRecycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                @Override
                public void onItemClick(AdapterView<?> parent, final View view,
                                        int position, long id) {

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
            // Rows draw beneath the pinned header instead of being pushed below it.
            scheduleDetailRecycler.setDrawingListUnderStickyHeader(true);
            scheduleDetailRecycler.setAreHeadersSticky(true);
            scheduleDetailRecycler.setAdapter(sc);
            // Selection is applied after setAdapter so the index refers to the rows just loaded.
            scheduleDetailRecycler.setSelection(this.index);
            relNoSchedules.setVisibility(View.GONE);
            scheduleDetailRecycler.setVisibility(View.VISIBLE);
            relProgress.setVisibility(View.GONE);

        } else {
            // tv_info is not set on this path, so it shows whatever text it already holds.
            relNoSchedules.setVisibility(View.VISIBLE);
            scheduleDetailRecycler.setVisibility(View.GONE);
            relProgress.setVisibility(View.GONE);

        }
    }

    @Override
    public void getFlashNews(FlashMessage response) {
        String message = "";
        for (int i = 0; i < response.getMessage().size(); i++) {
            message = String.format(getString(R.string.flash_format), message, response.getMessage().get(i));
        }
        flashLayout.setVisibility(View.VISIBLE);
        flashNewsTxt.setText(message);
        flashNewsTxt.setTextColor(Color.parseColor(response.getTextColor()));
        flashNewsTxt.setSelected(true);
        flashLayout.setBackgroundColor(Color.parseColor(response.getColor()));
        flashNewsTxt.setRndDuration(response.getScrollSpeed(), message.length());
        flashNewsTxt.startScroll();
    }

    // TeamGameDetailsAsynctask
    private class TeamGameDetailsAsynctask extends AsyncTask<String, Void, String> {
        Context mContext;

        TeamGameDetailsAsynctask(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            String multipartData = null;

            try {
                // Builds a multipart request to the GetSchedule endpoint; the token and season
                // come from the shared AppSession.
                MultipartUtility multipart = new MultipartUtility(CSLConstants.URL_new + "GetSchedule");

                multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipart.addFormField("age", age);
                multipart.addFormField("bracket", zoneCode);
                multipart.addFormField("season", AppSession.getInstance().getSeasonName());
                // The server receives the one-letter code derived in onCreate, not the gender
                // word.
                multipart.addFormField("gender", gen);
                Log.e("schedule", "age " + age +
                        " bracket" + zoneCode +
                        " gender " + gen);
                multipartData = multipart.finish();
                Log.e("schedule", "response " + multipartData);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return multipartData;
        }

        @Override
        protected void onPostExecute(String multipartdata) {
            super.onPostExecute(multipartdata);

            if (multipartdata != null) {
                Gson gson = new Gson();
                AllGameDetailsResponse response = gson.fromJson(multipartdata,AllGameDetailsResponse.class);

                // A missing or empty result list shows the no_games_found message instead of
                // calling ShowDetails.
                if (response != null && response.result != null && response.result.size()>0) {
                    Log.d("response", "" + response);
                    ShowDetails(response);
                } else {
                    tv_info.setText(R.string.no_games_found);
                    relNoSchedules.setVisibility(View.VISIBLE);
                    scheduleDetailRecycler.setVisibility(View.GONE);
                    relProgress.setVisibility(View.GONE);

                }
            }else{
                // A null reply, from a failed request or a null body from finish(), shows the
                // server-down message.
                tv_info.setText(R.string.server_down);
                relNoSchedules.setVisibility(View.VISIBLE);
                scheduleDetailRecycler.setVisibility(View.GONE);
                relProgress.setVisibility(View.GONE);
            }
        }
    }

}
