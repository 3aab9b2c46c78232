/*
 * Shows one club's game schedule, fetched from the server and laid out as a list grouped under
 * sticky date headers. onCreate reads the club number from the launching intent and starts with
 * only the progress panel visible. Each onResume posts a new request on a background task, and
 * onPostExecute shows one of three things: a server-down message, the original no-schedules text,
 * or the list built by ShowDetails. ShowDetails flattens the per-day groups into Club_schedule
 * rows, picks a day to select, then scrolls toward today. The progress panel, the list and the
 * message panel share the screen, and each path shows one and hides the other two; isClicked adds
 * or removes a device calendar event for a game.
 */
package com.lanratro.csl.clubs;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.model.Club_schedule;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.ClubscheduleResponse;
import com.lanratro.csl.schedule.AddEvent;
import com.lanratro.csl.utilities.CalenderEventUtil;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ClubScheduleActivity extends BaseActivity implements AddEvent {
    ImageView slider;
    private StickyListHeadersListView scheduleDetailRecycler;
    ClubScheduleAdapter mAdapter;
    RelativeLayout relNoSchedules;
    TextView tv_info;
    /**
     * Holds the layout's original message text, so it can be put back after an offline or
     * server-down message has overwritten tv_info.
     */
    CharSequence noSchedulesText;
    RelativeLayout relProgress;

    /**
     * Only the most recent request is kept here, and only that one is cancelled in onStop and
     * onDestroy.
     */
    TeamGameDetailsAsynctask task;
    ImageView img_addTeam;

    String clubName,clubNum,clubCity;
    /**
     * List position that is selected after a load. It is not reset between loads, so a load whose
     * rows never match positionDate reuses the previous position.
     */
    int index = 0;
    /**
     * Header-format text of the day chosen in the first loop of ShowDetails. It is compared with
     * each row's getGameDate to find index.
     */
    String positionDate;
    FragmentManager fManager;
    /**
     * These are fields, so a date that fails to parse keeps the value from an earlier iteration or
     * load. A failure on the very first parse leaves null.
     */
    Date gameDate,scrollDate;

    ConnectionDetector cd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.club_schedule);

        // getExtras returns null when the intent has no extras, so the launching intent must carry
        // them, with "clubnum" being the value the request sends.
        Bundle extras = getIntent().getExtras();
        clubNum=extras.getString("clubnum");
        clubName=extras.getString("clubname");
        clubCity=extras.getString("clubcity");

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                . build();
        adRequest.getKeywords();
        adRequest.getLocation();

        mAdView.loadAd(adRequest);

        fManager=getSupportFragmentManager();

        scheduleDetailRecycler = (StickyListHeadersListView) findViewById(R.id.RecyclerViewscheduleDetail);
        tv_info=(TextView)findViewById(R.id.textView13);
        noSchedulesText=tv_info.getText();
        relNoSchedules=(RelativeLayout)findViewById(R.id.relInformation);
        relProgress=(RelativeLayout)findViewById(R.id.relprogress);
        relNoSchedules.setVisibility(View.GONE);
        scheduleDetailRecycler.setVisibility(View.GONE);
        // Only the progress panel is visible until the request's result is handled.
        relProgress.setVisibility(View.VISIBLE);

        slider=findViewById(R.id.base_actionbar_logo);
        img_addTeam = findViewById(R.id.imageView1);

        img_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // find whether he added any teams before
                DBMethods dbMethods = new DBMethods(ClubScheduleActivity.this);

                // Teams stored in the local database decide the destination: at least one opens
                // the team screen, none opens the add-team welcome screen.
                int count = dbMethods.getMyTeamCount();

                if (count > 0)
                    showActivity(MyTeamActivity.class, false);
                else
                    showActivity(AddTeamWelcomeScreen.class, false);
            }
        });

        slider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onResume(){
        super.onResume();
        // The schedule is fetched again on every resume, including returns from the team screens,
        // so the list always reflects a fresh server response.
        callWebservice();

    }

    private void callWebservice() {

        cd = new ConnectionDetector(ClubScheduleActivity.this);

        if (cd.isConnectingToInternet()) {

            /* Async task to get data of team game details */

            task=new TeamGameDetailsAsynctask(ClubScheduleActivity.this);
            // Runs on the shared thread pool instead of AsyncTask's default serial executor, so
            // this request does not wait behind other AsyncTasks in the app.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {
            // Overwrites tv_info's text. A later load that finds no schedules restores it from
            // noSchedulesText.
            tv_info.setText("No internet connection.Please try later");
            relNoSchedules.setVisibility(View.VISIBLE);
            scheduleDetailRecycler.setVisibility(View.GONE);
            relProgress.setVisibility(View.GONE);
        }
    }


    @Override
    public void onStop(){
        super.onStop();
        if(task!=null){
            // cancel(true) interrupts the worker thread, and a cancelled AsyncTask calls
            // onCancelled instead of onPostExecute, so the views are not updated after the screen
            // stops. Only a task whose status is RUNNING is cancelled.
            if(task.getStatus()== AsyncTask.Status.RUNNING){
                task.cancel(true);
            }
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        if(task!=null){
            // Same cancellation as in onStop, for when the activity is destroyed.
            if(task.getStatus()== AsyncTask.Status.RUNNING){
                task.cancel(true);
            }
        }
    }

    /**
     * AsyncTask to get  team game details
     */
    private class TeamGameDetailsAsynctask extends AsyncTask<String, Void, String> {
        Context mContext;

        TeamGameDetailsAsynctask(Context mContext) {
            this.mContext = mContext;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * background job to execute method in the web service and retrieves the result

         */
        @Override
        protected String doInBackground(String... arg) {

            String result = null;

            try {

                // Posts three form fields to the getClubSchedule endpoint: the session's access
                // token, the session's season name, and the club number from the intent.
                MultipartUtility multipart = new MultipartUtility(CSLConstants.URL_new + "getClubSchedule");

                multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipart.addFormField("season", AppSession.getInstance().getSeasonName());
                multipart.addFormField("clubnumb",clubNum);

                // once request completes, it will return result
                result = multipart.finish();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Null after any exception, including network and server errors. onPostExecute shows
            // the server-down message for a null result.
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Logs the raw response body, or "null" when the request failed.
            Log.d("clubschedule"," "+result);
            // A non-null body that does not parse into a response with a non-null result list is
            // treated as the server being down.
            if(result!=null) {
              Gson gson=new Gson();
              ClubscheduleResponse clubscheduleResponse=null;
              try {
                  // Malformed JSON throws here. The catch leaves clubscheduleResponse null, which
                  // leads to the server-down branch below.
                  clubscheduleResponse=gson.fromJson(result,ClubscheduleResponse.class);
              } catch (Exception e) {
                  e.printStackTrace();
              }
              if(clubscheduleResponse==null || clubscheduleResponse.result==null){
                  tv_info.setText(R.string.server_down);
                  relNoSchedules.setVisibility(View.VISIBLE);
                  scheduleDetailRecycler.setVisibility(View.GONE);
                  relProgress.setVisibility(View.GONE);
              }
              else if(clubscheduleResponse.result.size()>0){
                  // Only a non-empty result list reaches ShowDetails. ShowDetails can still fall
                  // back to the server-down message if a row fails to convert.
                  ShowDetails(clubscheduleResponse);
              }
                else {
                  // Restores the layout's own message, because an earlier offline or failed load
                  // may have replaced tv_info's text.
                  tv_info.setText(noSchedulesText);
                  relNoSchedules.setVisibility(View.VISIBLE);
                  scheduleDetailRecycler.setVisibility(View.GONE);
                  relProgress.setVisibility(View.GONE);
              }
            }else{

                // A null body means the request threw in doInBackground.
                tv_info.setText(R.string.server_down);
                relNoSchedules.setVisibility(View.VISIBLE);
                scheduleDetailRecycler.setVisibility(View.GONE);
                relProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * @param clubscheduleResponse To show details of team game details
     */

    private void ShowDetails(ClubscheduleResponse clubscheduleResponse) {
        String showon;

        // Any runtime exception in the steps below lands in the catch at the end, which shows the
        // server-down message. Examples are a null field, a non-numeric date key, or a null date
        // left by a failed parse.
        try {
            ArrayList<Club_schedule> club_scheduleList = new ArrayList<>();

            showon=clubscheduleResponse.showon;
            SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");
            try {
                // showon uses the same dd/MM/yyyy pattern as each day's date. If it fails to parse
                // on the first load, scrollDate stays null and gameDate.before(null) below throws.
                scrollDate = format.parse(showon);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            int i1;
            int size=clubscheduleResponse.result.size();
            // Chooses positionDate from the day groups in server order. Entries equal to
            // scrollDate set it and continue, while the first entry that is before or after
            // scrollDate sets it and breaks. Example: showon 10/06/2021 with days 10/06 and 17/06
            // ends on 17/06. Days 03/06 and 10/06 stop at 03/06. If every day equals showon, the
            // last one is kept.
            for (int i = 0; i < size; i++) {

               String date=clubscheduleResponse.result.get(i).date;

                SimpleDateFormat format1 = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    gameDate = format1.parse(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                if (gameDate.equals(scrollDate)) {
                    // Uses the same conversion arguments as each row's GameDate in the second
                    // loop, so the text can later equal a row's getGameDate.
                    positionDate=HelperMethods.getDesiredDate(clubscheduleResponse.result.get(i).date, "dd/MM/yyyy", "MMMM d, EEEE");
                    Log.d("posiscroll", "position current "+positionDate);

                } else if (scrollDate != null && gameDate.after(scrollDate)) {

                    positionDate=HelperMethods.getDesiredDate(clubscheduleResponse.result.get(i).date, "dd/MM/yyyy", "MMMM d, EEEE");
                    Log.d("posiscroll", "position after "+positionDate);
                    break;
                } else if (gameDate.before(scrollDate)) {
                    positionDate=HelperMethods.getDesiredDate(clubscheduleResponse.result.get(i).date, "dd/MM/yyyy", "MMMM d, EEEE");
                    Log.d("posiscroll", "position after "+positionDate);
                    break;

                }
            }

            // Flattens every day group into one row per game, keeping the server's order of days
            // and of games within a day.
            for (i1 = 0; i1 < size; i1++) {
               String date=clubscheduleResponse.result.get(i1).date;
                // gamedate1 becomes the numeric day key and gamedate2 becomes the header text
                // stored on every row of that day.
                String gamedate1 = HelperMethods.getDesiredDate(date, "dd/MM/yyyy", "ddMMyyyy");
                String gamedate2 = HelperMethods.getDesiredDate(date, "dd/MM/yyyy", "MMMM d, EEEE");

                // A day whose date_shedule is null throws here. A day whose list is empty adds no
                // rows.
                for (int j = 0; j < clubscheduleResponse.result.get(i1).date_shedule.size(); j++) {

                    String GameID=clubscheduleResponse.result.get(i1).date_shedule.get(j).id;
                    String GAMESTATUS=clubscheduleResponse.result.get(i1).date_shedule.get(j).status;
                    String GameDate=clubscheduleResponse.result.get(i1).date_shedule.get(j).date;
                    String GameStartTime=clubscheduleResponse.result.get(i1).date_shedule.get(j).gamestarttime;
                    String GoalFlag=clubscheduleResponse.result.get(i1).date_shedule.get(j).is_goal_set;
                    String GameEndTime=clubscheduleResponse.result.get(i1).date_shedule.get(j).gameendtime;
                    String Team1TeamName=clubscheduleResponse.result.get(i1).date_shedule.get(j).hometeam;
                    String Team1Score=clubscheduleResponse.result.get(i1).date_shedule.get(j).homegoals;
                    String Team2TeamName=clubscheduleResponse.result.get(i1).date_shedule.get(j).awayteam;
                    String Team2Score=clubscheduleResponse.result.get(i1).date_shedule.get(j).awaygoals;
                    String type=clubscheduleResponse.result.get(i1).date_shedule.get(j).type;
                    String Team1ClubLogoID=clubscheduleResponse.result.get(i1).date_shedule.get(j).homeclub;
                    String home_number=clubscheduleResponse.result.get(i1).date_shedule.get(j).homenumber;

                    String Team2ClubLogoID=clubscheduleResponse.result.get(i1).date_shedule.get(j).awayclub;
                    String away_number=clubscheduleResponse.result.get(i1).date_shedule.get(j).awaynumber;

                    String Game=clubscheduleResponse.result.get(i1).date_shedule.get(j).number;
                    String Game_start_format=clubscheduleResponse.result.get(i1).date_shedule.get(j).timeH;
                    String daytype=clubscheduleResponse.result.get(i1).date_shedule.get(j).sessiontype;
                    String played_status=clubscheduleResponse.result.get(i1).date_shedule.get(j).playedstatus;
                    String FieldName=clubscheduleResponse.result.get(i1).date_shedule.get(j).fieldname;
                    String lat=clubscheduleResponse.result.get(i1).date_shedule.get(j).lat;
                    String lon=clubscheduleResponse.result.get(i1).date_shedule.get(j).log;
                    String street=clubscheduleResponse.result.get(i1).date_shedule.get(j).street;
                    String city=clubscheduleResponse.result.get(i1).date_shedule.get(j).city;
                    String zip=clubscheduleResponse.result.get(i1).date_shedule.get(j).zip;
                    String fieldnum=clubscheduleResponse.result.get(i1).date_shedule.get(j).field_number;
                    String notes=clubscheduleResponse.result.get(i1).date_shedule.get(j).notes;
                    String game_bracket=clubscheduleResponse.result.get(i1).date_shedule.get(j).game_bracket;
                    String age_group=clubscheduleResponse.result.get(i1).date_shedule.get(j).age_group;
                    String Gender=clubscheduleResponse.result.get(i1).date_shedule.get(j).gender;
                    String season=clubscheduleResponse.result.get(i1).date_shedule.get(j).year;

                    Club_schedule mScheduleRes = new Club_schedule();

                    // If the conversion yields ddMMyyyy digits such as "05062021", the stored long
                    // is 5062021, because the leading zero is lost. Non-digit text throws
                    // NumberFormatException.
                    mScheduleRes.setGameDate1(Long.parseLong(gamedate1));
                    mScheduleRes.setGameID(GameID);
                    mScheduleRes.setYear(season);
                    mScheduleRes.setTYPE(type);
                    mScheduleRes.setGameDate(gamedate2);
                    mScheduleRes.setGameStartTime(GameStartTime);
                    mScheduleRes.setTeam1TeamName(Team1TeamName);
                    mScheduleRes.setTeam2TeamName(Team2TeamName);
                    mScheduleRes.setTeam1Score(Team1Score);
                    mScheduleRes.setTeam2Score(Team2Score);
                    mScheduleRes.setHome_number(home_number);
                    mScheduleRes.setAway_number(away_number);
                    // The logo address is built from the club id. A null id produces "null.jpg",
                    // as Java string concatenation writes null as "null".
                    mScheduleRes.setTeam1ClubLogoURL("http://league-media.example/images/clubs/"+Team1ClubLogoID+".jpg");
                    mScheduleRes.setTeam2ClubLogoURL("http://league-media.example/images/clubs/"+Team2ClubLogoID+".jpg");
                    mScheduleRes.setGameNumber(Game);
                    mScheduleRes.setGame_Start_format(Game_start_format);
                    mScheduleRes.setPlayed_status(played_status);

                    // Street, city and zip are joined with single spaces, and any null part
                    // appears as the text "null".
                    mScheduleRes.setFieldAddress(street + " "+ city+ " " +zip);
                    mScheduleRes.setFieldStreet(street);
                    mScheduleRes.setFieldCity(city);
                    mScheduleRes.setFieldZip(zip);
                    mScheduleRes.setFieldName(FieldName);
                    mScheduleRes.setFieldNumber(fieldnum);
                    mScheduleRes.setFieldLatitude(lat);
                    mScheduleRes.setFieldLongitude(lon);
                    // A null sessiontype throws here. The catch at the end of ShowDetails then
                    // drops the whole list and shows the message panel.
                    mScheduleRes.setDAYTYPE(daytype.toLowerCase());
                    mScheduleRes.setIs_goal_set(GoalFlag);
                    mScheduleRes.setNotes(notes);
                    mScheduleRes.setGameStatus(GAMESTATUS);
                    mScheduleRes.setAge_group(age_group);
                    mScheduleRes.setGame_bracket(game_bracket);
                    mScheduleRes.setGender(Gender);

                    // A played status of "n" or "N" gives GAMETYPE 1 and any other value gives -1.
                    // A null status throws. Either way the row is added, so no game is filtered
                    // out.
                    if (played_status.equalsIgnoreCase("n")) {
                        mScheduleRes.setGAMETYPE(1);
                        club_scheduleList.add(mScheduleRes);
                    } else {
                        mScheduleRes.setGAMETYPE(-1);
                        club_scheduleList.add(mScheduleRes);
                    }
                }

            }

            if(club_scheduleList.size( )>0){

                // The last matching row wins. If rows 4, 5 and 6 all carry positionDate's text,
                // index ends at 6. A null positionDate throws.
                for(int j=0;j<club_scheduleList.size();j++){
                    String gamedate=club_scheduleList.get(j).getGameDate();
                    if(positionDate.equals(gamedate)){

                        index=j;
                        Log.d("gamedate1"," "+index);
                    }
                }

                mAdapter = new ClubScheduleAdapter(ClubScheduleActivity.this, club_scheduleList);

                scheduleDetailRecycler.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    }
                });


                scheduleDetailRecycler.setOnHeaderClickListener(new StickyListHeadersListView.OnHeaderClickListener() {
                    @Override
                    public void onHeaderClick(StickyListHeadersListView l, View header, int itemPosition, long headerId, boolean currentlySticky) {
                    }
                });

                // set OnStickyHeaderChangedListener
                scheduleDetailRecycler.setOnStickyHeaderChangedListener(new StickyListHeadersListView.OnStickyHeaderChangedListener() {
                    @Override
                    public void onStickyHeaderChanged(StickyListHeadersListView l, View header, int itemPosition, long headerId) {
                    }
                });
                // set OnStickyHeaderOffsetChangedListener
                scheduleDetailRecycler.setOnStickyHeaderOffsetChangedListener(new StickyListHeadersListView.OnStickyHeaderOffsetChangedListener() {
                    @Override
                    public void onStickyHeaderOffsetChanged(StickyListHeadersListView l, View header, int offset) {
                    }
                });

                // Lets list rows draw beneath the sticky header instead of starting below it.
                scheduleDetailRecycler.setDrawingListUnderStickyHeader(true);
                scheduleDetailRecycler.setAreHeadersSticky(true);

                scheduleDetailRecycler.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                // Jumps straight to index. The smooth scroll below then moves from there to the
                // position the adapter reports for the current date.
                scheduleDetailRecycler.setSelection(index);

                Calendar cal = Calendar.getInstance();
                // Takes today's date from the device clock at load time.
                int position = mAdapter.getPositionIndexForDate(cal.getTime());

                scheduleDetailRecycler.smoothScrollToPosition(position);

                relNoSchedules.setVisibility(View.GONE);
                scheduleDetailRecycler.setVisibility(View.VISIBLE);
                relProgress.setVisibility(View.GONE);
            }else{
                // Reached when every day group had an empty game list. The panel keeps tv_info's
                // current text: the layout's message unless an earlier load replaced it.
                relNoSchedules.setVisibility(View.VISIBLE);
                scheduleDetailRecycler.setVisibility(View.GONE);
                relProgress.setVisibility(View.GONE);
            }



        } catch (Exception e) {
            e.printStackTrace();
            // Every failure inside ShowDetails shows the same message as an unreachable server.
            tv_info.setText(R.string.server_down);
            relNoSchedules.setVisibility(View.VISIBLE);
            scheduleDetailRecycler.setVisibility(View.GONE);
            relProgress.setVisibility(View.GONE);
        }
    }


    @Override
    public void isClicked(String date, String day, String teams, String game_no) {
        CalenderEventUtil calenderEventUtil = new CalenderEventUtil(this);
        // The lookup uses only the game number, so the date, day and teams matter only when a new
        // event is added.
        String eventId = calenderEventUtil.getEventIdWithGameNumber(game_no);
        // An empty id leads to adding an event. Otherwise the existing event for this game number
        // is deleted, so repeated calls alternate between adding and deleting.
        if (eventId.equals(""))
            calenderEventUtil.addEvent(date, day, teams, game_no);
        else {
            calenderEventUtil.deleteEvent(game_no);
        }

    }
}
