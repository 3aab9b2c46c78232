/*
 * Screen for sending a team message through the push notification endpoint. onCreate reads the
 * team details, the origin and an age string from the intent extras, loads a banner ad and calls
 * initView. initView fills the header, builds a contact link chosen by gender and age, and hides
 * the recipient checkboxes unless the session role is "Club Official". Tapping send checks
 * connectivity and, for that role, that at least one recipient box is ticked. callwebService then
 * posts the token, message, team number, three recipient flags and season to sendPushNotification.
 * onSuccess finishes the screen only when the server reports success; every other outcome keeps it
 * open.
 */
package com.lanratro.csl.scorekeeping;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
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
import com.lanratro.csl.response.TeamAdminMessageResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.HashMap;

public class TeamAdminMessageActivity extends BaseActivity implements View.OnClickListener, onApiFinish {

    AppCompatActivity activity;
    ImageView base_actionbar_logo;
    ConnectionDetector objDetector;
    EditText tv_message;
    RelativeLayout rv_button, checkboxLayout;
    TextView tv_teamName, tv_game_bracket, tv_gender, tv_age_group, tv_message_alert;
    String teamNumb, teamName, fieldName, gender, year, message, from;
    ImageView img_addTeam;
    CallWebServiceTask objCallWebServiceTask;
    ProgressDialog progressDialog;
    CheckBox teamManagersCheck, coachesCheck, parentsCheck;
    /**
     * Kept as a string and parsed with Integer.parseInt in initView, so the age extra must hold a
     * plain integer, or parseInt throws NumberFormatException.
     */
    String age;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_teamadmin_message);
        // Reads the same extras as the comments screen plus age. gender, from and age are all
        // dereferenced later, so each one must be present.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            teamNumb = bundle.getString("teamid");
            teamName = bundle.getString("teamname");
            fieldName = bundle.getString("fieldname");
            gender = bundle.getString("gender");
            year = bundle.getString("year");
            from = bundle.getString("from");
            age = bundle.getString("age");

        }

        AdView mAdView1 = (AdView) findViewById(R.id.adView);

        AdRequest request1 = new AdRequest.Builder().build();
        request1.getKeywords();

        request1.getLocation();
        mAdView1.loadAd(request1);
        initView();
    }

    /**
     * Each recipient flag is sent as the string "true" or "false" taken from its checkbox. When
     * the checkbox layout is hidden, the boxes are still read and sent in whatever state they
     * hold.
     */
    private void callwebService(String message) {
        progressDialog = new ProgressDialog(TeamAdminMessageActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("verifytoken", AppSession.getInstance().getAccessToken());
        map.put("message", message);
        map.put("teamnumb", teamNumb);
        map.put("send_to_team_manager", String.valueOf(teamManagersCheck.isChecked()));
        map.put("send_to_coaches", String.valueOf(coachesCheck.isChecked()));
        map.put("send_to_parents_and_players", String.valueOf(parentsCheck.isChecked()));
        map.put("season", AppSession.getInstance().getSeasonName());

        // The tag pushmessage is the one onSuccess checks before parsing the response.
        String url = CSLConstants.TeamAdmin_url + "sendPushNotification";
        objCallWebServiceTask = new CallWebServiceTask(this, map);
        objCallWebServiceTask.execute(url, "pushmessage");

    }

    private void initView() {
        img_addTeam = (ImageView) findViewById(R.id.imageView1);
        tv_message = (EditText) findViewById(R.id.edSedMessage);
        rv_button = (RelativeLayout) findViewById(R.id.rv_sendmessage_button);
        tv_teamName = (TextView) findViewById(R.id.tv_teamname);
        tv_game_bracket = (TextView) findViewById(R.id.tv_game_bracket);
        tv_gender = (TextView) findViewById(R.id.tv_gender);
        tv_age_group = (TextView) findViewById(R.id.tv_age_group);
        teamManagersCheck = (CheckBox) findViewById(R.id.checkbox1);
        coachesCheck = (CheckBox) findViewById(R.id.checkbox2);
        parentsCheck = (CheckBox) findViewById(R.id.checkbox3);
        checkboxLayout = (RelativeLayout) findViewById(R.id.checkboxLayout);
        base_actionbar_logo = (ImageView) findViewById(R.id.base_actionbar_logo);
        tv_message_alert = (TextView) findViewById(R.id.tv_message_alert);
        base_actionbar_logo.setOnClickListener(this);
        tv_teamName.setText(teamName);
        tv_game_bracket.setText(fieldName);
        String update_mymessage;
        // The link is chosen by two tests: gender code B (in any case) against anything else, and
        // age 14 or more against less. For example, gender "b" with age "14" takes the first link,
        // and gender "G" with age "9" takes the last one.
        if (gender.equalsIgnoreCase("B")) {
            tv_gender.setText("Boys");
            if (Integer.parseInt(age) >= 14)
                update_mymessage = "<a href=\"mailto:ub-contact@league.example\"><font color='#EE0000'> ub-contact@league.example</font></a>";
            else
                update_mymessage = "<a href=\"mailto:lb-contact@league.example\"><font color='#EE0000'> lb-contact@league.example</font></a>";
        } else{
            tv_gender.setText("Girls");
            if (Integer.parseInt(age) >= 14)
                update_mymessage = "<a href=\"mailto:ug-contact@league.example\"><font color='#EE0000'> ug-contact@league.example</font></a>";
            else
                update_mymessage = "<a href=\"mailto:lg-contact@league.example\"><font color='#EE0000'> lg-contact@league.example</font></a>";
        }
        // Html.fromHtml turns the alert text plus the link markup into styled text, and
        // LinkMovementMethod is needed so the link can be tapped.
        tv_message_alert.setText(Html.fromHtml(getString(R.string.message_alert) +update_mymessage));
        tv_message_alert.setMovementMethod(LinkMovementMethod.getInstance());
        tv_age_group.setText(year);

        // The role check uses equals, so it is case-sensitive, and any other role, or a
        // differently cased one, hides the recipient choices.
        if (!AppSession.getInstance().getRole().equals("Club Official")) {
            checkboxLayout.setVisibility(View.GONE);
        }

        objDetector = new ConnectionDetector(TeamAdminMessageActivity.this);
        rv_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (objDetector.isConnectingToInternet()) {
                    message = tv_message.getText().toString();
                    // Other roles send at once. A "Club Official" must first have at least one
                    // recipient box ticked.
                    if (!AppSession.getInstance().getRole().equals("Club Official"))
                        callwebService(message);
                    else {

                        // For example, with all three boxes unticked the toast appears and no
                        // request is made. With only coaches ticked, the request goes out with
                        // send_to_coaches "true" and the other two flags "false".
                        if (!teamManagersCheck.isChecked() && !coachesCheck.isChecked() && !parentsCheck.isChecked())
                            Toast.makeText(TeamAdminMessageActivity.this, "Please select at least one option", Toast.LENGTH_SHORT).show();
                        else
                            callwebService(message);
                    }

                } else {
                    Toast.makeText(TeamAdminMessageActivity.this, R.string.no_internet, Toast.LENGTH_LONG).show();
                }

            }
        });

        img_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBMethods dbMethods = new DBMethods(TeamAdminMessageActivity.this);
                // A count of zero sends the user to AddTeamWelcomeScreen, and any positive count
                // goes to MyTeamActivity.
                int teamCount = dbMethods.getMyTeamCount();
                if (teamCount > 0)
                    showActivity(MyTeamActivity.class, false);
                else
                    showActivity(AddTeamWelcomeScreen.class, false);

            }
        });

    }

    @Override
    public void onSuccess(String TAG, String strresponse) {
        progressDialog.dismiss();
        Log.d("TAmessage", "" + strresponse);
        if (TAG.equalsIgnoreCase("pushmessage")) {
            TeamAdminMessageResponse response = new Gson().fromJson(strresponse, TeamAdminMessageResponse.class);
            // Success shows the server's message and finishes the screen. Any other status shows
            // the message and keeps the typed text for a retry.
            if (response.status.equalsIgnoreCase("success")) {
                Toast.makeText(TeamAdminMessageActivity.this, " " + response.message, Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(TeamAdminMessageActivity.this, " " + response.message, Toast.LENGTH_SHORT).show();
            }
        }

    }

    @Override
    public void onFailed(String TAG, String strresponse) {
        // The failure text from the task is shown as it is.
        progressDialog.dismiss();
        Toast.makeText(TeamAdminMessageActivity.this, strresponse, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onJsonError(String TAG, String strresponse) {
        // JSON, timeout and server errors all show the same "Slow Internet" toast.
        progressDialog.dismiss();
        Toast.makeText(TeamAdminMessageActivity.this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionTimeOUt(String TAG, String strresponse) {
        progressDialog.dismiss();
        Toast.makeText(TeamAdminMessageActivity.this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onServerError(String TAG, String strresponse) {
        progressDialog.dismiss();
        Toast.makeText(TeamAdminMessageActivity.this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // The request can outlive the activity, so a progress dialog that is still showing is
        // dismissed before teardown.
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
        if (view == base_actionbar_logo) {
            // An origin of "TA" closes the screen. Otherwise EditTeamMyClubActivity opens, with
            // its from extra set from the messaging string resource.
            if (from.equalsIgnoreCase("TA")) {
                finish();
            } else {
                Intent i_message = new Intent(TeamAdminMessageActivity.this, EditTeamMyClubActivity.class);
                i_message.putExtra("from", getString(R.string.messaging));
                startActivity(i_message);
            }
        }
    }
}
