/*
 * Lists the signed-in user's verified teams for one feature and sends the tapped team on to that
 * feature's screen. The "from" extra chooses both the action bar title and where a tap leads.
 * onCreate inflates the layout into the inherited drawer and binds an empty mTeam list to the
 * recycler adapter. If the device is online, it then posts the session token and season to
 * getVerifiedMyTeams. CallWebServiceTask answers through the onApiFinish callbacks, and each one
 * dismisses the progress dialog. onSuccess fills the shared mTeam list, or for Scorekeeping with
 * exactly one team skips the list and opens scorekeeping directly.
 */
package com.lanratro.csl.scorekeeping;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.AdapterOnClickInterface;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.leaguecupsurvey.LeagueCupSurveyActivity;
import com.lanratro.csl.model.Editteam_myteam;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.EditteamMyteamResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditTeamMyTeamActivity extends BaseNavigationActivity
        implements onApiFinish, AdapterOnClickInterface {
    CallWebServiceTask objCallWebServiceTask;
    ProgressDialog progressDialog;
    TextView base_actionbar_title, noTeamsTxt;
    ImageView slider, img_addTeam;

    AppCompatActivity activity;
    private RecyclerView.Adapter mAdapter;
    ConnectionDetector objDetector;
    String from;
    /**
     * The adapter is built over this exact list instance. onSuccess appends to it and onItemClick
     * indexes it by adapter position, so it must never be replaced with a new list.
     */
    private List<Editteam_myteam> mTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View actionBarView =
                inflater.inflate(R.layout.editteammyteamfragment, null, false);
        // Index 0 puts this screen's content first among the drawer's children, ahead of whatever
        // the base activity already added.
        drawer.addView(actionBarView, 0);

        Log.v("scorecreep","==========================EditteamCtivity");
        isFromFeed=false;
        if (getIntent() != null) {
            // Holds the feature label that every title and tap branch below compares against.
            from = getIntent().getExtras().getString("from");
        }
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();

        adRequest.getKeywords();
        adRequest.getLocation();

        mAdView.loadAd( adRequest);
        slider = (ImageView) findViewById(R.id.base_actionbar_logo);
        base_actionbar_title = (TextView) findViewById(R.id.base_actionbar_tilte);
        img_addTeam = (ImageView) findViewById(R.id.myTeamImg);
        noTeamsTxt=(TextView)findViewById(R.id.noteamstxt);
        // Every comparison ignores case, so "scorekeeping" matches "Scorekeeping". If no branch
        // matches, the title keeps whatever the layout sets.
        if (from.equalsIgnoreCase(getString(R.string.edit_team))) {
            base_actionbar_title.setText(R.string.edit_teams);
        } else if (from.equalsIgnoreCase(getString(R.string.messaging))) {
            base_actionbar_title.setText(R.string.messaging);
        } else if (from.equalsIgnoreCase("Comments")) {
            base_actionbar_title.setText(R.string.comments);
        } else if (from.equalsIgnoreCase(getString(R.string.send_match_report))) {
            base_actionbar_title.setText(getString(R.string.send_match_report));
        } else if (from.equalsIgnoreCase("Scorekeeping")) {
            base_actionbar_title.setText("Scorekeeping");
        } else if (from.equalsIgnoreCase("League cups")) {
            base_actionbar_title.setText("League Cup");
        }else if (from.equalsIgnoreCase("Spring cups")) {
            base_actionbar_title.setText("Spring Cup");
        }

        // Must run before callWebService so that mTeam and mAdapter exist by the time onSuccess
        // appends to them.
        initView();

        objDetector = new ConnectionDetector(this);
        // When offline, no request is made and no progress dialog is created. The list stays empty
        // and the no-teams text keeps its layout visibility.
        if (objDetector.isConnectingToInternet()) {
            callWebService();
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
        }

        img_addTeam.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        DBMethods objDBMethods = new DBMethods(EditTeamMyTeamActivity.this);
                        // The team count comes from the local database. At least one saved team
                        // opens MyTeamActivity, and zero teams opens the add-team welcome screen.
                        int count = objDBMethods.getMyTeamCount();
                        if (count > 0)
                            showActivity(MyTeamActivity.class, false);
                        else
                            showActivity(AddTeamWelcomeScreen.class, false);
                    }
                });

        slider.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        openCloseDrawer();
                    }
                });
    }

    /**
     * Toggles the start-side drawer: it closes it when open and opens it otherwise.
     */
    private void openCloseDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    /**
     * The dialog is not cancelable, so the user waits until one of the five callbacks dismisses
     * it. The second execute argument is the method name that comes back as methodName in
     * onSuccess.
     */
    private void callWebService() {
        progressDialog = new ProgressDialog(EditTeamMyTeamActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        HashMap<String, String> postparam = new HashMap<String, String>();
        postparam.put("verifytoken", AppSession.getInstance().getAccessToken());
        postparam.put("season", AppSession.getInstance().getSeasonName());
        String url = CSLConstants.EditTeam_url + "getVerifiedMyTeams";
        objCallWebServiceTask = new CallWebServiceTask(this, postparam);
        objCallWebServiceTask.execute(url, "getVerifiedMyTeams");
    }

    /**
     * The adapter keeps a reference to mTeam, so later additions to that list show up after a
     * notify call.
     */
    private void initView() {
        mTeam = new ArrayList<>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.myteam_recycler);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLayoutManager);
        mAdapter = new EditteamMyteamAdapter(this, mTeam);
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onSuccess(String methodName, String responce) {

        // The dialog is dismissed before the method-name check, so it closes even for an
        // unexpected name.
        progressDialog.dismiss();
        Log.d("getVerifiedMyTeams", responce);
        if (methodName.equalsIgnoreCase("getVerifiedMyTeams")) {
            EditteamMyteamResponse objget_VerifiedMyTeams_Response =
                    new Gson().fromJson(responce, EditteamMyteamResponse.class);
            int size = objget_VerifiedMyTeams_Response.result.size();
            if (size > 0) {
                // A shortcut for scorekeeping with a single team. With one result and from
                // "Scorekeeping", ScoreKeepingActivity opens for that team, and finish() keeps
                // Back from returning to a one-row list. With two results, both rows are listed
                // instead.
                if(objget_VerifiedMyTeams_Response.result.size()==1&&from.equalsIgnoreCase("Scorekeeping")){
                    String teamid = objget_VerifiedMyTeams_Response.result.get(0).teamnumb;
                    Intent in = new Intent(this, ScoreKeepingActivity.class);
                    in.putExtra("teamid", teamid);
                    in.putExtra("from", "TA");
                    startActivity(in);
                    finish();
                }else {
                    // Each result becomes one Editteam_myteam. The response's bracket value is
                    // passed in the constructor position named season here.
                    for (int i = 0; i < objget_VerifiedMyTeams_Response.result.size(); i++) {
                        String teamname = objget_VerifiedMyTeams_Response.result.get(i).teamname;
                        String teamno = objget_VerifiedMyTeams_Response.result.get(i).teamnumb;
                        String age = objget_VerifiedMyTeams_Response.result.get(i).age;
                        String gender = objget_VerifiedMyTeams_Response.result.get(i).gender;
                        String season = objget_VerifiedMyTeams_Response.result.get(i).bracket;
                        String bracketname = objget_VerifiedMyTeams_Response.result.get(i).bracketname;
                        String year = objget_VerifiedMyTeams_Response.result.get(i).year;
                        String clubId = objget_VerifiedMyTeams_Response.result.get(i).clubnumb;
                        mTeam.add(new Editteam_myteam(teamname, teamno, age, gender,
                                season, bracketname, year, clubId));
                    }
                    // The adapter is told that the whole data set changed, because rows were only
                    // appended to the list it already holds.
                    mAdapter.notifyDataSetChanged();
                }
            }else{
                // An empty result shows the no-teams message, and the list stays empty.
                noTeamsTxt.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onFailed(String method, String erroMsg) {
        // A failure shows the message supplied by the task, while the other error callbacks use
        // fixed text.
        progressDialog.dismiss();
        Toast.makeText(this, erroMsg, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onJsonError(String method, String erroMsg) {
        // JSON parse errors show the same "Server Down" text as server errors.
        progressDialog.dismiss();
        Toast.makeText(this, "Server Down please try again later", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionTimeOUt(String method, String erroMsg) {
        progressDialog.dismiss();
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onServerError(String method, String erroMsg) {
        progressDialog.dismiss();
        Toast.makeText(this, "Server Down please try again later", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Dismisses a still-showing dialog so it does not outlive this activity's window when a
        // request is still pending.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * pos is an adapter position into mTeam. The branches use the same from values as onCreate, so
     * each feature opens its own screen with the chosen team id.
     */
    @Override
    public void onItemClick(int pos) {
        if (from.equalsIgnoreCase(getString(R.string.edit_team))) {
            String teamid = mTeam.get(pos).getTeamnumb();
            Bundle bundle = new Bundle();
            bundle.putString("teamid", teamid);
            bundle.putString("from", "myteam");
            showActivities(EditTeamActivity.class, bundle, false);
        } else if (from.equalsIgnoreCase(getString(R.string.messaging))) {
            String teamid = mTeam.get(pos).getTeamnumb();
            String teamname = mTeam.get(pos).getTeamname();
            String fieldName = mTeam.get(pos).getBracketname();
            String gender = mTeam.get(pos).getGender();
            String year = mTeam.get(pos).getYear();
            // The team's age value is sent under the "age" key to the messaging screen.
            String umpires_required = mTeam.get(pos).age;

            Bundle bundle = new Bundle();
            bundle.putString("teamid", teamid);
            bundle.putString("teamname", teamname);
            bundle.putString("fieldname", fieldName);
            bundle.putString("gender", gender);
            bundle.putString("year", year);
            bundle.putString("from", "TA");
            bundle.putString("age", umpires_required);
            showActivities(TeamAdminMessageActivity.class, bundle, false);
        } else if (from.equalsIgnoreCase(getString(R.string.send_match_report))) {
            String teamid = mTeam.get(pos).getTeamnumb();
            Bundle bundle = new Bundle();
            bundle.putString("teamid", teamid);
            bundle.putString("from", "TA");
            showActivities(TeamAdminSendMRFragment.class, bundle, false);
        } else if (from.equalsIgnoreCase("Scorekeeping")) {
            String teamid = mTeam.get(pos).getTeamnumb();
            Intent in = new Intent(this, ScoreKeepingActivity.class);
            in.putExtra("teamid", teamid);
            in.putExtra("from", "TA");
            startActivity(in);
        } else if (from.equalsIgnoreCase("League Cups")||from.equalsIgnoreCase("Spring Cups")) {
            String teamid = mTeam.get(pos).getTeamnumb();
            Intent in = new Intent(this, LeagueCupSurveyActivity.class);
            in.putExtra("teamid", teamid);
            in.putExtra("from", "TA");
            startActivity(in);
        } else {
            String teamid = mTeam.get(pos).getTeamnumb();
            String teamname = mTeam.get(pos).getTeamname();
            String fieldName = mTeam.get(pos).getBracketname();
            String gender = mTeam.get(pos).getGender();
            String year = mTeam.get(pos).getYear();
            Bundle bundle = new Bundle();
            bundle.putString("teamid", teamid);
            bundle.putString("teamname", teamname);
            bundle.putString("fieldname", fieldName);
            bundle.putString("gender", gender);
            bundle.putString("year", year);
            bundle.putString("from", "TA");
            showActivities(TeamAdminCommentsActivity.class, bundle, false);
        }
    }
}
