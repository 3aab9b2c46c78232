/*
 * Lists a team's games so a team admin can pick one and send a match report. Each time the screen
 * resumes and a connection is available, a background task posts the access token, team number and
 * season to the match-report list endpoint. The task's result is parsed with Gson and either
 * flattened into Club_schedule rows for a sticky-header list or turned into a message on the
 * information panel. The progress panel, the list and the information panel are toggled so that
 * each outcome leaves one of them visible. position() opens a SendMrDialog with this activity as
 * its SendMrcallback, and done() shows the game id that comes back.
 */
package com.lanratro.csl.scorekeeping;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.callback.SendMRItemClickListener;
import com.lanratro.csl.callback.SendMrcallback;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.model.Club_schedule;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.MatchreportLlistResponse;
import com.lanratro.csl.schedule.ScheduleModel;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * Implements both callbacks so that one object receives row selections through position() and
 * dialog results through done().
 */
public class TeamAdminSendMRFragment extends BaseActivity implements SendMrcallback, SendMRItemClickListener {



    FragmentManager fManager;
    private StickyListHeadersListView scheduleDetailRecycler;
    TeamAdminSendMRAdapter mAdapter;
    TextView tv_information;
    RelativeLayout relNoSchedules, relProgress;
    ConnectionDetector cd;
    AppCompatActivity activity;
    ImageView slider;
    /**
     * Holds this activity, which is handed to each SendMrDialog so the dialog can report back
     * through done().
     */
    SendMrcallback mSendMrCallback;
    /* Action Bar icons */
    ImageView img_addTeam;
    TextView base_actionbar_title;
    /**
     * teamNumb comes from the "teamid" extra and is sent as the teamnumb form field, and from
     * comes from the "from" extra.
     */
    String teamNumb, from;
    /**
     * Latest request, kept so onStop and onDestroy can cancel it while it is running.
     */
    TeamGameDetailsAsynctask task;
    Date gameDate;

    /**
     * List position selected after each rebuild, so a reload returns to this row.
     */
    int index = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_teamadmin_sendmr);

        // Extras are read in onCreate, before onResume starts the request that reads teamNumb on
        // the worker thread.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            teamNumb = bundle.getString("teamid");
            from = bundle.getString("from");
        }

        // ad view
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder()
                .build();
        request.getKeywords();
        request.getLocation();
        mAdView.loadAd(request);
        cd = new ConnectionDetector(this);
        mSendMrCallback = this;
        fManager = getSupportFragmentManager();
        scheduleDetailRecycler = (StickyListHeadersListView) findViewById(R.id.RecyclerViewscheduleDetail);

        tv_information = (TextView) findViewById(R.id.textView13);
        relNoSchedules = (RelativeLayout) findViewById(R.id.relInformation);
        relProgress = (RelativeLayout) findViewById(R.id.relprogress);
        // Starts in the loading state, with only the progress panel visible until the request
        // resolves.
        relNoSchedules.setVisibility(View.GONE);
        scheduleDetailRecycler.setVisibility(View.GONE);
        relProgress.setVisibility(View.VISIBLE);
        slider = (ImageView) findViewById(R.id.base_actionbar_logo);
        img_addTeam = (ImageView) findViewById(R.id.imageView1);
        base_actionbar_title = (TextView) findViewById(R.id.base_actionbar_tilte);

        base_actionbar_title.setText(getString(R.string.send_match_report));

        // Opens MyTeamActivity when the local database holds at least one team, and
        // AddTeamWelcomeScreen when the count is zero.
        img_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBMethods dbMethods = new DBMethods(TeamAdminSendMRFragment.this);
                if (dbMethods.getMyTeamCount() > 0) {
                    Intent intent = new Intent(TeamAdminSendMRFragment.this, MyTeamActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(TeamAdminSendMRFragment.this, AddTeamWelcomeScreen.class);
                    startActivity(intent);
                }
            }
        });
        // The action bar logo works as a back button and closes this screen.
        slider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                finish();
            }
        });


    }

    @Override
    public void done(String gameId) {
        // The empty-string concatenation turns a null id into the text "null" rather than
        // throwing.
        Toast.makeText(this, "" + gameId, Toast.LENGTH_LONG).show();
    }

    @Override
    public void position(String gameId) {
        // With setCancelable(false), the back key and outside touches do not dismiss the dialog,
        // so it closes only through its own controls.
        SendMrDialog dialog = new SendMrDialog(TeamAdminSendMRFragment.this, gameId, mSendMrCallback);
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public void onResume() {
        super.onResume();

        // The list is fetched again on every resume, so returning from MyTeamActivity or
        // AddTeamWelcomeScreen reloads it.
        callWebservice();

    }

    private void callWebservice() {

        // When offline, no request is made and a fixed message replaces the progress panel.
        if (cd.isConnectingToInternet()) {

            task = new TeamGameDetailsAsynctask(this);
            // The thread-pool executor lets this request run in parallel instead of queueing
            // behind other AsyncTasks on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {

            tv_information.setText("No internet connection.Please try later");
            relNoSchedules.setVisibility(View.VISIBLE);
            scheduleDetailRecycler.setVisibility(View.GONE);
            relProgress.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only a running task is cancelled. A cancelled AsyncTask gets onCancelled instead of
        // onPostExecute, so no views are touched after the screen stops.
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


    private class TeamGameDetailsAsynctask extends AsyncTask<String, Void, String> {

        ArrayList<ScheduleModel> list;
        Context mContext;

        public TeamGameDetailsAsynctask(Context context) {
            this.mContext = context;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected String doInBackground(String... params) {
            // Stays null when any exception is thrown, and onPostExecute treats null as the server
            // being down.
            String resultStr = null;
            try {
                // The URL is the match-report base plus "getList". finish() sends the form fields
                // and returns the response body.
                MultipartUtility multipart = new MultipartUtility(CSLConstants.TeamAdmin_matchreport + "getList");
                multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipart.addFormField("teamnumb", teamNumb);
                multipart.addFormField("season", AppSession.getInstance().getSeasonName());
                Log.d("getlistparamsss", "teamnumb==> " + teamNumb + " season==> " + AppSession.getInstance().getSeasonName());
                resultStr = multipart.finish();

            } catch (Exception e) {
                e.printStackTrace();
            }

            return resultStr;
        }

        /**
         * A null or unreadable result shows the server-down text. Otherwise a non-empty
         * result goes to ShowDetails, and an empty one shows the server's own message.
         */
        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("sendmr", " " + result);

            MatchreportLlistResponse response = null;
            if (result != null) {
                try {
                    // A parse failure leaves response null and falls through to the same
                    // server-down branch as a null result.
                    response = new Gson().fromJson(result, MatchreportLlistResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (response != null && response.result != null) {

                if (response.result.size() > 0) {

                    ShowDetails(response);

                } else {
                    relNoSchedules.setVisibility(View.VISIBLE);
                    String Text = response.message;
                    tv_information.setText(Text);
                    scheduleDetailRecycler.setVisibility(View.GONE);
                    relProgress.setVisibility(View.GONE);


                }


            } else {

                tv_information.setText(R.string.server_down);
                relNoSchedules.setVisibility(View.VISIBLE);
                scheduleDetailRecycler.setVisibility(View.GONE);
                relProgress.setVisibility(View.GONE);
            }
        }

    }


    /**
     * Flattens the server's per-date groups into one list of Club_schedule rows in response order.
     * Any exception shows the information panel with the server-down text.
     */
    private void ShowDetails(MatchreportLlistResponse response) {
        try {
            ArrayList<Club_schedule> list = new ArrayList<>();

            // Each entry of result is one date group holding its own date_shedule list of games.
            int arraysize = response.result.size();

            for (int i = 0; i < arraysize; i++) {

                String gameDate = response.result.get(i).date;
                SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
                try {
                    TeamAdminSendMRFragment.this.gameDate = sdf.parse(gameDate);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            for (int i = 0; i < arraysize; i++) {

                String originalDate = response.result.get(i).date;
                // The date is rewritten from dd/MM/yyyy as day, month and year digits run
                // together. Long.parseLong then turns these into a number, dropping a leading zero
                // of the day.
                String gameDate = HelperMethods.getDesiredDate(originalDate, "dd/MM/yyyy", "ddMMyyyy");
                // Builds the readable label from the same date as month name, day number and
                // weekday. It is stored as GameDate, separate from the numeric value.
                String type_date = HelperMethods.getDesiredDate(originalDate, "dd/MM/yyyy", "MMMM d, EEEE");
                int date_shedule_size = response.result.get(i).date_shedule.size();

                for (int j = 0; j < date_shedule_size; j++) {
                    String gamesID = response.result.get(i).date_shedule.get(j).id;
                    String is_goal_set = response.result.get(i).date_shedule.get(j).is_goal_set;
                    String time = response.result.get(i).date_shedule.get(j).GameStartformat;
                    String teamAname = response.result.get(i).date_shedule.get(j).hometeam;
                    String score = response.result.get(i).date_shedule.get(j).homegoals;

                    String teamAname1 = response.result.get(i).date_shedule.get(j).awayteam;
                    String score1 = response.result.get(i).date_shedule.get(j).awaygoals;
                    String type = response.result.get(i).date_shedule.get(j).type;
                    String teamA_ClubID = response.result.get(i).date_shedule.get(j).homeclub;
                    String teamA_Teamnumber = response.result.get(i).date_shedule.get(j).homenumber;
                    String teamB_ClubID = response.result.get(i).date_shedule.get(j).awayclub;
                    String teamB_Teamnumber = response.result.get(i).date_shedule.get(j).awaynumber;
                    String gamenumber = response.result.get(i).date_shedule.get(j).gamenumber;
                    String game_start_format = response.result.get(i).date_shedule.get(j).timeH;
                    String day_type = response.result.get(i).date_shedule.get(j).daytype;
                    String status = response.result.get(i).date_shedule.get(j).playedstatus;
                    String fieldname = response.result.get(i).date_shedule.get(j).fieldname;
                    String lat = response.result.get(i).date_shedule.get(j).lat;
                    String log = response.result.get(i).date_shedule.get(j).log;
                    String street = response.result.get(i).date_shedule.get(j).street;
                    String city = response.result.get(i).date_shedule.get(j).city;
                    String zip = response.result.get(i).date_shedule.get(j).zip;
                    String field_number = response.result.get(i).date_shedule.get(j).field_number;
                    String notes = response.result.get(i).date_shedule.get(j).notes;
                    String game_bracket = response.result.get(i).date_shedule.get(j).game_bracket;
                    String age_group = response.result.get(i).date_shedule.get(j).age_group;
                    String gender = response.result.get(i).date_shedule.get(j).gender;


                    Club_schedule model = new Club_schedule();
                    // If the reformatted date is not all digits, this throws
                    // NumberFormatException. The outer catch then shows the server-down panel
                    // instead of any rows.
                    model.setGameDate1(Long.parseLong(gameDate));
                    model.setGameID(gamesID);
                    model.setTYPE(type);
                    model.setGameDate(type_date);
                    model.setTime(time);
                    model.setTeam1TeamName(teamAname);
                    model.setTeam2TeamName(teamAname1);
                    model.setTeam1Score(score);
                    model.setTeam2Score(score1);
                    model.setHome_number(teamA_Teamnumber);
                    model.setAway_number(teamB_Teamnumber);
                    // Both logo URLs are the club image base, followed by the club id and ".jpg".
                    model.setTeam1ClubLogoURL(CSLConstants.club_url + teamA_ClubID + ".jpg");
                    model.setTeam2ClubLogoURL(CSLConstants.club_url + teamB_ClubID + ".jpg");
                    model.setGameNumber(gamenumber);
                    model.setGame_Start_format(game_start_format);
                    model.setPlayed_status(status);
                    // The parts are joined with single spaces, so a null street, city or zip
                    // appears as the text "null".
                    model.setFieldAddress(street + " " + city + " " + zip);
                    model.setFieldStreet(street);
                    model.setFieldCity(city);
                    model.setFieldZip(zip);
                    model.setFieldName(fieldname);
                    model.setFieldNumber(field_number);
                    model.setFieldLatitude(lat);
                    model.setFieldLongitude(log);
                    // A null daytype throws here, as does a null playedstatus below. The outer
                    // catch then discards the whole list and shows the server-down panel.
                    model.setDAYTYPE(day_type.toLowerCase());
                    model.setIs_goal_set(is_goal_set);
                    model.setNotes(notes);
                    model.setAge_group(age_group);
                    model.setGame_bracket(game_bracket);
                    model.setGender(gender);

                    // A status of "n" in either case gives GAMETYPE 1, and any other status gives
                    // -1. The row is added in both cases.
                    if (status.equalsIgnoreCase("n")) {
                        model.setGAMETYPE(1);
                        list.add(model);

                    } else {
                        model.setGAMETYPE(-1);
                        list.add(model);
                    }
                }
            }

            // The list is empty when every date group has an empty date_shedule. The information
            // panel is then shown with whatever text it already holds.
            if (list.size() > 0) {
                mAdapter = new TeamAdminSendMRAdapter(this, list);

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

                // Headers stay pinned at the top while rows scroll beneath them. setSelection runs
                // after setAdapter so the index refers to the new rows.
                scheduleDetailRecycler.setDrawingListUnderStickyHeader(true);
                scheduleDetailRecycler.setAreHeadersSticky(true);
                scheduleDetailRecycler.setAdapter(mAdapter);
                scheduleDetailRecycler.setSelection(index);
                relNoSchedules.setVisibility(View.GONE);
                scheduleDetailRecycler.setVisibility(View.VISIBLE);
                relProgress.setVisibility(View.GONE);
            } else {
                relNoSchedules.setVisibility(View.VISIBLE);
                scheduleDetailRecycler.setVisibility(View.GONE);
                relProgress.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            tv_information.setText(R.string.server_down);
            relNoSchedules.setVisibility(View.VISIBLE);
            scheduleDetailRecycler.setVisibility(View.GONE);
            relProgress.setVisibility(View.GONE);
        }
    }


}
