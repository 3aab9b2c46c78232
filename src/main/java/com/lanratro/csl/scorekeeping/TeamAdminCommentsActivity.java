/*
 * Screen where a team admin writes a comment about one team and sends it to the server. onCreate
 * reads the team number, name, field name, gender code, year and origin from the intent extras,
 * loads a banner ad and then calls initView. The send area checks connectivity and then posts the
 * token, comment, team number and season to sendComments through CallWebServiceTask, with this
 * activity as the onApiFinish listener. A success status finishes the screen. The action bar logo
 * either finishes or opens EditTeamMyClubActivity, depending on the origin extra, and the add-team
 * icon chooses its target from the count of teams stored locally.
 */
package com.lanratro.csl.scorekeeping;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.TeamAdminCommentResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.HashMap;

public class TeamAdminCommentsActivity extends BaseActivity  implements View.OnClickListener,onApiFinish {

    AppCompatActivity activity;
    ImageView base_actionbar_logo;
    ConnectionDetector objDetector;
    EditText tv_message;
    RelativeLayout rv_button;
    TextView tv_teamName, tv_game_bracket, tv_gender, tv_age_group;

    /**
     * These are filled from intent extras. initView calls equalsIgnoreCase on gender, and onClick
     * calls it on from, so the launching intent has to supply both.
     */
    String teamNumb, teamName, fieldName, gender, year, message,from;
    ImageView img_addTeam;
    CallWebServiceTask objCallWebServiceTask;
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_teamadmin_comments);
        // Each extra is read as a string; teamid becomes the teamnumb parameter of the request.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            teamNumb = bundle.getString("teamid");
            teamName = bundle.getString("teamname");
            fieldName = bundle.getString("fieldname");
            gender = bundle.getString("gender");
            year = bundle.getString("year");
            from = bundle.getString("from");

        }

        AdView mAdView1 = (AdView) findViewById(R.id.adView);

        // The request is built with default builder settings and then loaded into the banner.
        AdRequest request1 = new AdRequest.Builder().build();
        request1.getKeywords();

        request1.getLocation();

        mAdView1.loadAd(request1);
        initView();
    }
    /**
     * The progress dialog can't be cancelled, so the screen stays blocked until one of the five
     * callbacks or onDestroy dismisses it. The tag sendComments is what onSuccess matches on.
     */
    private void callWebService(String s) {
        progressDialog = new ProgressDialog(TeamAdminCommentsActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> map = new HashMap<String, String>();

        map.put("verifytoken", AppSession.getInstance().getAccessToken());
        map.put("comment", s);
        map.put("teamnumb", teamNumb);
        map.put("season", AppSession.getInstance().getSeasonName());

        // Uses the TeamAdmin_url base; the message screen uses the same base with a different
        // method name.
        String url = CSLConstants.TeamAdmin_url + "sendComments";
        objCallWebServiceTask = new CallWebServiceTask(this, map);
        objCallWebServiceTask.execute(url, "sendComments");

    }

    private void initView() {
        img_addTeam = (ImageView) findViewById(R.id.imageView1);
        tv_message = (EditText) findViewById(R.id.edSedMessage);
        rv_button = (RelativeLayout) findViewById(R.id.rv_sendmessage_button);
        tv_teamName = (TextView) findViewById(R.id.tv_teamname);
        tv_game_bracket = (TextView) findViewById(R.id.tv_game_bracket);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_age_group = (TextView) findViewById(R.id.tv_age_group);
        tv_teamName.setText(teamName);
        tv_game_bracket.setText(fieldName);
        // The check ignores case, so "B" and "b" show Boys, while any other code, for example "G"
        // or an empty string, shows Girls.
        if (gender.equalsIgnoreCase("B")) {
            tv_gender.setText("Boys");
        } else
            tv_gender.setText("Girls");

        tv_age_group.setText(year);
        objDetector= new ConnectionDetector(TeamAdminCommentsActivity.this);
        rv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Connectivity is checked only when the button is tapped. The comment text is sent
                // exactly as typed, even when it is empty.
                if (objDetector.isConnectingToInternet()) {
                    message = tv_message.getText().toString();
                    callWebService(message);
                }
                else {
                    Toast.makeText(TeamAdminCommentsActivity.this, "Connect to a network ",Toast.LENGTH_LONG).show();
                }

            }
        });

        base_actionbar_logo = (ImageView) findViewById(R.id.base_actionbar_logo);
        base_actionbar_logo.setOnClickListener(this);
        img_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, one saved team opens the team list, and zero saved teams open
                // AddTeamWelcomeScreen.
                DBMethods dbMethods = new DBMethods(TeamAdminCommentsActivity.this);
                int teamCount = dbMethods.getMyTeamCount();
                if (teamCount > 0) {
                    Intent i_teamlist = new Intent(TeamAdminCommentsActivity.this, MyTeamActivity.class);
                    startActivity(i_teamlist);
                } else {
                    Intent i_welcome = new Intent(TeamAdminCommentsActivity.this, AddTeamWelcomeScreen.class);
                    startActivity(i_welcome);
                }
            }
        });

    }

    @Override
    public void onSuccess(String TAG, String strresponse) {

        progressDialog.dismiss();
        Log.d("TAcomment", "" + strresponse);
        // Only the sendComments tag is handled; Gson maps the body onto TeamAdminCommentResponse,
        // whose status and message fields drive the branch.
        if (TAG.equalsIgnoreCase("sendComments")) {
            TeamAdminCommentResponse response = new Gson().fromJson(strresponse, TeamAdminCommentResponse.class);
            // On success the activity finishes. On any other status it stays open, with the typed
            // comment still in place, so the user can send again.
            if (response.status.equalsIgnoreCase("success")){

                Toast.makeText(TeamAdminCommentsActivity.this, " " + response.message, Toast.LENGTH_SHORT).show();
                finish();
            }
            else {

                Toast.makeText(TeamAdminCommentsActivity.this, " " + response.message, Toast.LENGTH_SHORT).show();
            }
        }


    }

    @Override
    public void onFailed(String TAG, String strresponse) {

        // Shows the failure text passed in by the task, unchanged.
        progressDialog.dismiss();
        Toast.makeText(TeamAdminCommentsActivity.this, strresponse, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onJsonError(String TAG, String strresponse) {

        // JSON, timeout and server errors share the same generic toast.
        progressDialog.dismiss();
        Toast.makeText(TeamAdminCommentsActivity.this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionTimeOUt(String TAG, String strresponse) {

        progressDialog.dismiss();
        Toast.makeText(TeamAdminCommentsActivity.this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onServerError(String TAG, String strresponse) {

        progressDialog.dismiss();
        Toast.makeText(TeamAdminCommentsActivity.this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    /**
     * The request can still be running when the activity is destroyed, so a dialog that is still
     * showing is dismissed before the window goes away.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if (view==base_actionbar_logo)
        {
            // An origin of "TA", in any case, just closes this screen. Any other origin opens
            // EditTeamMyClubActivity with the from extra set to "Comments".
            if (from.equalsIgnoreCase("TA"))
            {
                finish();
            }
            else
            {
                Intent i_comments = new Intent(TeamAdminCommentsActivity.this, EditTeamMyClubActivity.class);
                i_comments.putExtra("from", "Comments");
                startActivity(i_comments);
            }
        }
    }
}
