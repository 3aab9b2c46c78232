/*
 * Shows one team's game schedule as a list grouped under sticky date headers, and adds games to
 * the device calendar. onCreate fills the action bar from the launching intent's extras and shows
 * the progress panel. Each onResume starts TeamGameDetailsAsynctask, which posts the access token,
 * team id and season to GetTeamSchedule. Its onPostExecute parses the reply with Gson and passes a
 * non-empty result to ShowDetails, which builds the adapter and the add-all-to-calendar button.
 * Three panels (no-schedules message, list, progress) switch so that one is visible. Adding one
 * game goes through isClicked and the calendar permission callbacks, which share the pending event
 * fields.
 */
package com.lanratro.csl.myteam;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.AllGame_DetailsResponse;
import com.lanratro.csl.schedule.AddEvent;
import com.lanratro.csl.schedule.ScheduleModel;
import com.lanratro.csl.schedule.TestBaseAdapter;
import com.lanratro.csl.utilities.CalenderEventUtil;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;
import com.lanratro.csl.utilities.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import static android.Manifest.permission.READ_CALENDAR;
import static android.Manifest.permission.WRITE_CALENDAR;

/**
 * Lint's static-field-leak warning is silenced for the inner AsyncTask, which refers to the
 * activity's views.
 */
@SuppressLint("StaticFieldLeak")
public class MyTeamScheduleActivity extends BaseActivity implements OnClickListener,AddEvent {
    private StickyListHeadersListView scheduleDetailRecycler;
    /**
     * Filled from the launching intent's extras; team_number is sent to the server as teamid.
     */
    String team_number, team_name, age, gender, zoneName,year;
    RelativeLayout rl_back;
    TextView tv_title,tv_infor,tv_zoneName,tv_age,tv_gender;
    RelativeLayout relNoSchedules, relProgress;
    ImageView myTeam;
    public AlertDialog.Builder builder;
    private static final int PERMISSION_REQUEST_CODE = 1;
    private TestBaseAdapter mAdapter;
    /**
     * index is the list position selected when the list first shows. n counts the games passed to
     * addAllEvent and is never reset, so a second add-all tap keeps counting from where the first
     * stopped.
     */
    int index=0, n=0;
    ConnectionDetector cd ;
    RelativeLayout rl_addAllEvent;
    String currentDate;
    /**
     * gameDateTxt, gameTitle, gameLocation and gameNumYear keep the event from isClicked so
     * onRequestPermissionsResult can act on it after the permission dialog. The add-all loop also
     * overwrites gameNumYear.
     */
    String gameDateTxt,gameTitle,gameLocation,gameNumYear,message;
    StringBuilder eventAddress;
    StringBuilder eventTitle;
    /**
     * Kept so onStop and onDestroy can cancel a request that is still running.
     */
    TeamGameDetailsAsynctask task;
    /**
     * scrollDate is the server's "show on" day, positionDate is the header text chosen from it,
     * and gameDate is the day most recently parsed in ShowDetails.
     */
    Date scrollDate;
    String positionDate;
    Date gameDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myteam_shedule_detail);

        // An ad is requested on every creation of the screen.
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        adView.loadAd(adRequest);

        builder = new AlertDialog.Builder(this);
        scheduleDetailRecycler=findViewById(R.id.RecyclerViewscheduleDetail);
        tv_infor=findViewById(R.id.textView13);
        relNoSchedules=findViewById(R.id.relInformation);
        relProgress = findViewById(R.id.relprogress);
        tv_zoneName= findViewById(R.id.actionbar_zone);
        tv_age= findViewById(R.id.actionbar_age);
        tv_gender= findViewById(R.id.actionbar_gender);
        rl_addAllEvent= findViewById(R.id.rl_addAllEvent);

        if (getIntent() != null) {
            Bundle dataBundle = getIntent().getExtras();
            // The caller must supply teamname, age, gender and zonename; trim() throws if any of
            // them is missing.
            team_number = dataBundle.getString("teamnumber");
            team_name = dataBundle.getString("teamname").trim();
            age = dataBundle.getString("age").trim();
            gender = dataBundle.getString("gender").trim();
            zoneName= dataBundle.getString("zonename").trim();
            year = dataBundle.getString("year");
        }

        // The age slot in the action bar shows the year extra.
        tv_age.setText(year);

        String genderText;
        // Only "B" in either case shows "Boys"; any other value, such as "G", shows "Girls".
        if(gender.equalsIgnoreCase("B"))
        {
            genderText="Boys";
        }
        else
        {
            genderText="Girls";
        }
        tv_gender.setText(genderText);

        rl_back= findViewById(R.id.backcontainer);
        tv_title= findViewById(R.id.base_actionbar_tilte);
        tv_title.setText(team_name);

        // The literal text "null" from the extras counts as no zone and leaves the label blank.
        if(zoneName.equalsIgnoreCase("null"))
        {
            tv_zoneName.setText("");
        }
        else
        {
            tv_zoneName.setText(zoneName);
        }

        tv_title.setGravity(Gravity.CENTER);
        rl_back.setOnClickListener(this);

        // The list stays hidden behind the progress panel until the request reports back.
        relNoSchedules.setVisibility(View.GONE);
        scheduleDetailRecycler.setVisibility(View.GONE);
        relProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The schedule is fetched again on every resume, so returning from another screen reloads
        // it with a new task.
        callWebservice();
    }

    private void callWebservice()
    {
        // Without a connection no task starts, and the message panel replaces the progress panel.
        cd = new ConnectionDetector(this);
        if (cd.isConnectingToInternet()) {
            task = new TeamGameDetailsAsynctask(this);
            // The thread pool executor lets this request run in parallel instead of queuing behind
            // other AsyncTasks on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            tv_infor.setText("No internet connection.Please try later");
            relNoSchedules.setVisibility(View.VISIBLE);
            scheduleDetailRecycler.setVisibility(View.GONE);
            relProgress.setVisibility(View.GONE);
        }
    }

    public void onStop() {
        super.onStop();
        // Only a running task is cancelled. After cancel(true), AsyncTask calls onCancelled
        // instead of onPostExecute, so the panels are left unchanged.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Same cancel as onStop, for a destroy that follows without a stop having cancelled the
        // task.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
    }
    public void onClick(View v) {
        if(v==rl_back)
        {
            // The back container closes this screen.
            finish();
        }
        else if(v==myTeam)
        {
            DBMethods dbMethods = new DBMethods(this);
           // Opens the saved-team list when the database holds at least one team, and otherwise
           // the welcome flow for adding one.
           int count = dbMethods.getMyTeamCount();
            if(count>0)
            {
                showActivity(MyTeamActivity.class, false);
            }
            else
            {
                showActivity(AddTeamWelcomeScreen.class, false);
            }
        }

    }

    /**
     * Runs the schedule request off the UI thread and applies the reply to the panels on the UI
     * thread.
     */
    private class TeamGameDetailsAsynctask extends AsyncTask<String, Void, String> {
        Context mcontext;
        public TeamGameDetailsAsynctask( Context context) {
            super();
            mcontext = context;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
        @Override
        protected String doInBackground(String... params) {

            // Stays null when any step throws, which onPostExecute shows as the server-down
            // message.
            String responseBody = null;

            try {
                String apiUrl2 = CSLConstants.URL_new+"GetTeamSchedule";

                MultipartUtility multipart3 = new MultipartUtility(apiUrl2);
                // The token and season come from the shared AppSession, and the team id comes from
                // the intent extras. finish() sends the form and returns the reply body.
                multipart3.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipart3.addFormField("teamid",team_number);
                multipart3.addFormField("season",AppSession.getInstance().getSeasonName());

                responseBody = multipart3.finish();

            } catch (Exception e) {
                e.printStackTrace();

            }

            return responseBody;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // Logs the raw reply, including a null one.
            Log.d("myteamschedule", "" + result);
            if (result != null) {
                Gson gson = new Gson();
                AllGame_DetailsResponse response = gson.fromJson(result, AllGame_DetailsResponse.class);
                // A reply without a result list, such as an invalid token, shows the server-down
                // text. An empty list shows the no-schedules panel with the layout's empty text.
                if (response.result == null) {
                    tv_infor.setText(R.string.server_down);
                    relNoSchedules.setVisibility(View.VISIBLE);
                    scheduleDetailRecycler.setVisibility(View.GONE);
                    relProgress.setVisibility(View.GONE);
                } else if (response.result.size() > 0) {
                    ShowDetails(response);
                } else {
                    tv_infor.setText("");
                    relNoSchedules.setVisibility(View.VISIBLE);
                    scheduleDetailRecycler.setVisibility(View.GONE);
                    relProgress.setVisibility(View.GONE);
                }
            } else {
                // A null body means the request threw, so the server-down text is shown.
                relNoSchedules.setVisibility(View.VISIBLE);
                scheduleDetailRecycler.setVisibility(View.GONE);
                relProgress.setVisibility(View.GONE);
                tv_infor.setText(R.string.server_down);
            }
        }


    }

    /**
     * Flattens the reply's days and games into ScheduleModel rows, picks the row to select first,
     * and wires the list and the add-all button. Any exception thrown inside, such as from a null
     * field or a bad number, is caught at the end and shows the server-down panel.
     */
    private void ShowDetails(AllGame_DetailsResponse model)
    {

        try
        {
            String id, team1_name, team2_name, team1_score, team2_score, team1_clublogo, team2_clublogo, gamenumber, gameDateText, fieldname, fieldcity, fieldzip, fieldstreet, fieldnumber, longitude, latitude, daytype, is_goal_set, GameStartformat, type, status, homenumber, awaynumber, gender, age_group, game_bracket, notes, gamestartdate, playStatus,gameYear;
            ArrayList<ScheduleModel> ScheduleModels = new ArrayList<>();
            String showon=model.showon;
            SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
            try {
                // The show-on value must be "dd/MM/yyyy". If parsing fails, scrollDate keeps its
                // earlier value, which is null on the first run.
                scrollDate= sdf.parse(showon);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            // Pick the date header to select initially, relative to the server's "show on" date
            for(int k=0;k<model.result.size();k++)
            {
                String gamedateformat = model.result.get(k).date;
                String gameDate2 = HelperMethods.getDesiredDate(gamedateformat, "dd/MM/yyyy", "ddMMyyyy");
                String gameDate1 = HelperMethods.getDesiredDate(gamedateformat, "dd/MM/yyyy", "MMMM d, EEEE");
                SimpleDateFormat sdf1 = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    gameDate= sdf1.parse(gamedateformat);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Trace with days on the 1st, 8th and 15th and show-on the 10th: the 1st and 8th
                // are before, so each one sets positionDate and the loop continues. The 15th is
                // after, so its header is kept and the loop stops. If show-on is later than every
                // day, the last day's header remains.
                if(gameDate.equals(scrollDate))
                {
                    positionDate = HelperMethods.getDesiredDate(model.result.get(k).date, "dd/MM/yyyy", "MMMM d, EEEE");
                    Log.d("posiscroll", "position current "+positionDate);
                    break;
                }
                else if(scrollDate != null && gameDate.after(scrollDate))
                {
                    positionDate = HelperMethods.getDesiredDate(model.result.get(k).date, "dd/MM/yyyy", "MMMM d, EEEE");
                    Log.d("posiscroll", "position after "+positionDate);
                    break;
                }
                else if(gameDate.before(scrollDate))
                {
                    positionDate = HelperMethods.getDesiredDate(model.result.get(k).date, "dd/MM/yyyy", "MMMM d, EEEE");
                    Log.d("posiscroll", "position after "+positionDate);
                    continue;
                }

            }

                // The second pass makes one row per game, day by day in reply order, so rows of
                // one day stay together under one header.
                for (int i = 0; i < model.result.size(); i++)
                {
                    String gamedateformat = model.result.get(i).date;
                    String gameDate2 = HelperMethods.getDesiredDate(gamedateformat, "dd/MM/yyyy", "ddMMyyyy");
                    // gameDate1 is the header text in the same "MMMM d, EEEE" form as
                    // positionDate, which lets the index search below match them.
                    String gameDate1 = HelperMethods.getDesiredDate(gamedateformat, "dd/MM/yyyy", "MMMM d, EEEE");
                    for (int j = 0; j < model.result.get(i).dategames.size(); j++)
                    {
                        id = model.result.get(i).dategames.get(j).id;
                        status = model.result.get(i).dategames.get(j).status;
                        is_goal_set = model.result.get(i).dategames.get(j).is_goal_set;
                        gameDateText = model.result.get(i).dategames.get(j).date;
                        team1_name = model.result.get(i).dategames.get(j).hometeam;
                        team1_score = model.result.get(i).dategames.get(j).homegoals;
                        team2_name = model.result.get(i).dategames.get(j).awayteam;
                        team2_score = model.result.get(i).dategames.get(j).awaygoals;
                        type = model.result.get(i).dategames.get(j).type;
                        team1_clublogo = model.result.get(i).dategames.get(j).homeclub;
                        team2_clublogo = model.result.get(i).dategames.get(j).awayclub;
                        gamenumber = model.result.get(i).dategames.get(j).gamenumber;
                        GameStartformat = model.result.get(i).dategames.get(j).GameStartformat;
                        daytype = model.result.get(i).dategames.get(j).daytype;
                        playStatus = model.result.get(i).dategames.get(j).playedstatus;
                        fieldname = model.result.get(i).dategames.get(j).field;
                        latitude = model.result.get(i).dategames.get(j).Latitude;
                        longitude = model.result.get(i).dategames.get(j).Longitude;
                        fieldstreet = model.result.get(i).dategames.get(j).street;
                        fieldcity = model.result.get(i).dategames.get(j).city;
                        fieldzip = model.result.get(i).dategames.get(j).zip;
                        fieldnumber = model.result.get(i).dategames.get(j).field_number;
                        homenumber = model.result.get(i).dategames.get(j).homenumber;
                        awaynumber = model.result.get(i).dategames.get(j).awaynumber;
                        gender = model.result.get(i).dategames.get(j).gender;
                        age_group = model.result.get(i).dategames.get(j).age_group;
                        game_bracket = model.result.get(i).dategames.get(j).game_bracket;
                        notes = model.result.get(i).dategames.get(j).notes;
                        gamestartdate = model.result.get(i).dategames.get(j).gamestartdate;
                        gameYear = model.result.get(i).dategames.get(j).year;

                        ScheduleModel scheduleModel = new ScheduleModel();
                        scheduleModel.setGameID(id);
                        scheduleModel.setGameStartDate(gamestartdate);
                        scheduleModel.setTYPE(type);
                        // The "ddMMyyyy" digits are read as one long, so the 5th of March becomes
                        // 0503 followed by the year digits, with the leading zero lost. Text that
                        // is not all digits throws and ends in the server-down panel.
                        scheduleModel.setGameDate1(Long.parseLong(gameDate2));
                        scheduleModel.setGameDate(gameDate1);
                        scheduleModel.setTeam1TeamName(team1_name);
                        scheduleModel.setTeam2TeamName(team2_name);
                        scheduleModel.setTeam1Score(team1_score);
                        scheduleModel.setTeam2Score(team2_score);
                        // Each logo URL is the club base URL, then the club value, then ".jpg".
                        scheduleModel.setTeam1ClubLogoURL(CSLConstants.club_url + team1_clublogo + ".jpg");
                        scheduleModel.setTeam2ClubLogoURL(CSLConstants.club_url + team2_clublogo + ".jpg");
                        scheduleModel.setGameNumber(gamenumber);
                        scheduleModel.setGame_Start_format(GameStartformat);
                        scheduleModel.setPlayed_status(playStatus);
                        // The parts are joined with single spaces, and a null part appears as the
                        // text "null".
                        scheduleModel.setFieldAddress(fieldstreet + " " + fieldcity + " " + fieldzip);
                        scheduleModel.setFieldStreet(fieldstreet);
                        scheduleModel.setFieldCity(fieldcity);
                        scheduleModel.setFieldZip(fieldzip);
                        scheduleModel.setFieldName(fieldname);
                        scheduleModel.setFieldNumber(fieldnumber);
                        scheduleModel.setFieldLatitude(latitude);
                        scheduleModel.setFieldLongitude(longitude);
                        // A null daytype throws here, so one bad game sends the whole screen to
                        // the server-down panel.
                        scheduleModel.setDAYTYPE(daytype.toLowerCase());
                        scheduleModel.setIs_goal_set(is_goal_set);
                        scheduleModel.setHome_number(homenumber);
                        scheduleModel.setAway_number(awaynumber);
                        scheduleModel.setAge(age_group);
                        scheduleModel.setGender(gender);
                        scheduleModel.setBracket(game_bracket);
                        scheduleModel.setNotes(notes);
                        scheduleModel.setGameStatus(status);
                        scheduleModel.setYear(gameYear);

                        
                        // A played status of "n" in either case marks an unplayed game with
                        // GAMETYPE 1, and every other value gets -1. Both kinds of row are added,
                        // and a null status throws.
                        if (playStatus.equalsIgnoreCase("n")) {
                            scheduleModel.setGAMETYPE(1);
                            ScheduleModels.add(scheduleModel);
                        }
                        else {
                            scheduleModel.setGAMETYPE(-1);
                            ScheduleModels.add(scheduleModel);
                        }

                    }
                }
                // Stays empty when every day in the reply has no games, which leads to the
                // no-schedules panel at the end.
                if (ScheduleModels.size() > 0) {

                    // With no break, index ends on the last row of the chosen day. If that day's
                    // games are at rows 4, 5 and 6, index becomes 6.
                    for (int i = 0; i < ScheduleModels.size();i++){
                       String  gamdate=ScheduleModels.get(i).getGameDate();
                       if(positionDate.equalsIgnoreCase(gamdate))
                       {
                           index=i;
                           Log.d("gamedate1", " "+index);
                       }
                    }

                    mAdapter = new TestBaseAdapter(this, ScheduleModels);
                    rl_addAllEvent.setVisibility(View.VISIBLE);
                    // The shared builder gets its message and both buttons again on each tap
                    // before it is shown.
                    rl_addAllEvent.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            message=getResources().getString(R.string.dialog_add_event);
                            builder.setMessage(message);
                            builder.setPositiveButton("OK",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {

                                            // Turns true once any unplayed game is found. If it
                                            // stays false, the toast below reports that there is
                                            // nothing to add.
                                            Boolean  emptyvalue = false;
                                            if (ScheduleModels.size() > 0) {
                                                for (int i = 0; i < ScheduleModels.size(); i++) {

                                                    String playedStatus = ScheduleModels.get(i).getPlayed_status();
                                                    // This test ignores case, matching the GAMETYPE
                                                    // test above.
                                                    if (playedStatus.equalsIgnoreCase("n")){
                                                        emptyvalue = true;
                                                        n= n + 1;
                                                        // The event uses the game's start date, "field
                                                        // name,address" as its location and "CSL - home vs
                                                        // away" as its title.
                                                        currentDate = ScheduleModels.get(i).getGameStartDate();
                                                        String fieldName = ScheduleModels.get(i).getFieldName() ;
                                                        String fieldAddress = ScheduleModels.get(i).getFieldAddress() ;
                                                        String team1TeamName = ScheduleModels.get(i).getTeam1TeamName() ;
                                                        String team2TeamName = ScheduleModels.get(i).getTeam2TeamName();
                                                        // The game number and year are joined without a
                                                        // separator to form the key under which AppSession
                                                        // records added events.
                                                        gameNumYear = ScheduleModels.get(i).getGameNumber()+ScheduleModels.get(i).getYear();
                                                        eventTitle = new StringBuilder();
                                                        eventAddress = new StringBuilder();
                                                        eventAddress.append(fieldName);
                                                        eventAddress.append(",");
                                                        eventAddress.append(fieldAddress);
                                                        eventTitle.append("CSL - ");
                                                        eventTitle.append(team1TeamName);
                                                        eventTitle.append(" vs ");
                                                        eventTitle.append(team2TeamName);
                                                        Log.d("values", "currentdate :"+currentDate +"\nfieldaddress :"+eventAddress.toString()+"\ntitle :"+eventTitle.toString());
                                                        // If the permission check fails, the loop stops at
                                                        // the first unplayed game and asks for nothing.
                                                        // emptyvalue is already true then, so no toast
                                                        // appears.
                                                        if(Utility.checkCalendarPermission(MyTeamScheduleActivity.this)){
                                                            final CalenderEventUtil calenderEventUtil = new CalenderEventUtil(MyTeamScheduleActivity.this);
                                                            boolean isAdded = AppSession.getInstance().checkEventId("myteamfragment",gameNumYear);
                                                            // Games already recorded under this key are skipped,
                                                            // so tapping again does not add duplicate calendar
                                                            // entries.
                                                            if(!isAdded){
                                                                calenderEventUtil.addAllEvent(currentDate, eventTitle.toString(),eventAddress.toString(),gameNumYear,n);
                                                            }
                                                        }
                                                        else {
                                                            break;
                                                        }
                                                        // Redraws the rows after each unplayed game so their
                                                        // shown calendar state can change.
                                                        mAdapter.notifyDataSetChanged();
                                                    }
                                                }
                                                if(!emptyvalue)
                                                {
                                                    Toast.makeText(MyTeamScheduleActivity.this, "No Events to be added to the calendar", Toast.LENGTH_LONG).show();
                                                }
                                            }
                                        }
                                    });
                            builder.setNegativeButton("Cancel",
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            dialog.dismiss();
                                        }
                                    });
                            builder.show();
                        }
                    });
                    scheduleDetailRecycler.setOnItemClickListener(
                            new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                                }
                            });
                    scheduleDetailRecycler.setOnHeaderClickListener(
                            new StickyListHeadersListView.OnHeaderClickListener() {
                                @Override
                                public void onHeaderClick(StickyListHeadersListView stickyListHeadersListView, View view, int i, long l, boolean b) {
                                }
                            });
                    scheduleDetailRecycler.setOnStickyHeaderChangedListener(
                            new StickyListHeadersListView.OnStickyHeaderChangedListener() {
                                @Override
                                public void onStickyHeaderChanged(StickyListHeadersListView stickyListHeadersListView, View view, int i, long l) {

                                }
                            });
                    scheduleDetailRecycler.setOnStickyHeaderOffsetChangedListener(
                            new StickyListHeadersListView.OnStickyHeaderOffsetChangedListener() {
                                @Override
                                public void onStickyHeaderOffsetChanged(StickyListHeadersListView stickyListHeadersListView, View view, int i) {

                                }
                            });


                    // Rows scroll under the pinned date header instead of starting below it.
                    scheduleDetailRecycler.setDrawingListUnderStickyHeader(true);
                    scheduleDetailRecycler.setAreHeadersSticky(true);
                    // The adapter must be set before setSelection, or the position would refer to
                    // an empty list.
                    scheduleDetailRecycler.setAdapter(mAdapter);
                    mAdapter.notifyDataSetChanged();
                    // The list first jumps to the chosen row, then smooth-scrolls toward the
                    // position the adapter reports for the current time.
                    scheduleDetailRecycler.setSelection(index);

                    //scroll the list view to the position for today's date
                    Calendar c = Calendar.getInstance();
                    int pos= mAdapter.getPositionIndexForDate(c.getTime());

                    scheduleDetailRecycler.smoothScrollToPosition(pos);
                    relNoSchedules.setVisibility(View.GONE);
                    scheduleDetailRecycler.setVisibility(View.VISIBLE);
                    relProgress.setVisibility(View.GONE);

                } else {
                    // tv_infor is not set here, so the panel shows whatever text it already holds.
                    relNoSchedules.setVisibility(View.VISIBLE);
                    scheduleDetailRecycler.setVisibility(View.GONE);
                    relProgress.setVisibility(View.GONE);
                }


        } catch(Exception e)
        {
            // The exception is only logged, and the server-down panel replaces the progress panel.
            Log.d("Myteam_schedule_exception", " "+e);
            tv_infor.setText(R.string.server_down);
            relNoSchedules.setVisibility(View.VISIBLE);
            scheduleDetailRecycler.setVisibility(View.GONE);
            relProgress.setVisibility(View.GONE);
        }

    }

    /**
     * Toggles one game in the calendar: it is added if AppSession has no record for its key and
     * deleted otherwise. The arguments go into fields first so the toggle can be replayed after a
     * permission request.
     */
    @Override
    public void isClicked(String gameDate, String gameTitle, String gameLocation, String gameNumYear) {
        this.gameDateTxt = gameDate;
        this.gameTitle = gameTitle;
        this.gameLocation = gameLocation;
        this.gameNumYear = gameNumYear;

        if (checkPermission()) {

            final CalenderEventUtil calenderEventUtil = new CalenderEventUtil(MyTeamScheduleActivity.this);
            boolean isAdded = AppSession.getInstance().checkEventId("myteamfragment",gameNumYear);
            if(!isAdded){
                calenderEventUtil.addEvent(gameDate, gameTitle, gameLocation, gameNumYear);
            }
            else{
                calenderEventUtil.deleteEventWithPref(gameNumYear);
            }
        } else {
            // The answer arrives later in onRequestPermissionsResult, which repeats the toggle
            // with the stored fields.
            requestPermission();
        }
    }

    /**
     * Both calendar permissions must be granted before this returns true.
     */
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(this, READ_CALENDAR);
        int result1 = ContextCompat.checkSelfPermission(this, WRITE_CALENDAR);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED;
    }

    private void requestPermission() {
        ActivityCompat.requestPermissions(this, new String[]{READ_CALENDAR, WRITE_CALENDAR}, PERMISSION_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                // Only the first result, READ_CALENDAR, is checked. A denial shows a message and
                // does not request again.
                if (grantResults.length > 0 && grantResults[0] ==
                        PackageManager.PERMISSION_GRANTED) {
                    // Replays the toggle from isClicked using the event stored before the
                    // permission request.
                    final CalenderEventUtil calenderEventUtil = new CalenderEventUtil(MyTeamScheduleActivity.this);
                    boolean isAdded = AppSession.getInstance().checkEventId("myteamfragment",gameNumYear);
                    if(!isAdded){
                        calenderEventUtil.addEvent(gameDateTxt, gameTitle, gameLocation, gameNumYear);
                    }
                    else{
                        calenderEventUtil.deleteEventWithPref(gameNumYear);
                    }
                } else {
                    Toast.makeText(MyTeamScheduleActivity.this, "Calendar permission is needed to add events", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

}
