/*
 * Shows one team's profile and records whether that team will take part in the current season's
 * cup. onCreate reads the team id, picks the cup label from the season, shows the Yes/No question
 * and requests the profile through CallWebServiceTask. The task reports back through the
 * onApiFinish callbacks, and onSuccess branches on the method name it is given. A Yes or No tap is
 * held in a field until the user confirms it. Confirming posts it, and a successful post fetches
 * the profile again so the screen is rebuilt from the server's stored answer.
 */
package com.lanratro.csl.leaguecupsurvey;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.EditTeamResponse.EditTeamProfileResponse;
import com.lanratro.csl.scorekeeping.LeagueCupDialogFragment;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.util.HashMap;

/**
 * Views and state are held in fields so the click listeners and the asynchronous callbacks can
 * share them.
 */
public class LeagueCupSurveyActivity extends BaseActivity implements onApiFinish {

    ImageView backBtn, leagueImg;
    TextView genderTxt, teamNameTxt, ageGroupTxt, leagueCupTxt, addImg, conformationText, gameBracket, headerTxt;
    /**
     * Filled from the "teamid" intent extra, then replaced by the team number in each profile
     * response, so later submissions use the server's value.
     */
    String teamNumber;
    /**
     * Link for the cup explanation dialog; it stays null until a profile response has been parsed.
     */
    String txtUrl;
    RelativeLayout rv_leagueCup_alert,rv_leagueCup_btn_yes,rv_leagueCup_btn_no,rv_leagueCup_btn_correct,rv_leagueCup_btn_change,change_alertBtn;
    CallWebServiceTask objCallWebServiceTask;
    ConnectionDetector cd;
    /**
     * A new dialog is created for every request, and each callback dismisses whichever dialog is
     * current.
     */
    ProgressDialog progressDialog;
    /**
     * value holds the last Yes/No tap until the confirm button sends it; cup is the label used in
     * every prompt.
     */
    String value, cup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        setContentView(R.layout.league_cup_survey);
        // getExtras() is read directly, so the activity expects to be started with an extras
        // bundle.
        if (getIntent() != null) {

            teamNumber = getIntent().getExtras().getString("teamid");
        }

        cd = new ConnectionDetector(this);
        conformationText=(TextView)findViewById(R.id.txt_conformation);
        rv_leagueCup_alert=(RelativeLayout)findViewById(R.id.rv_leaguecup_alert);
        rv_leagueCup_btn_yes=(RelativeLayout)findViewById(R.id.rv_leaguecup_btn_yes);
        rv_leagueCup_btn_no=(RelativeLayout)findViewById(R.id.rv_leaguecup_btn_no);
        teamNameTxt = (TextView) findViewById(R.id.tv_team_name);
        gameBracket = (TextView) findViewById(R.id.tv_game_bracket);
        leagueImg = (ImageView) findViewById(R.id.leagueImg);
        genderTxt = (TextView) findViewById(R.id.tv_gender);
        leagueCupTxt = (TextView) findViewById(R.id.tv_leaguecup);
        ageGroupTxt = (TextView) findViewById(R.id.tv_age_group);
        backBtn = (ImageView) findViewById(R.id.base_actionbar_logo);
        headerTxt = (TextView) findViewById(R.id.base_actionbar_tilte);
        // Only an exact "fall" gives the League Cup title; any other season name gets the Spring
        // Cup title.
        if (AppSession.getInstance().getSeasonName().equals("fall")) {
            headerTxt.setText(R.string.league_cup);
        } else headerTxt.setText(R.string.spring_cup);
        addImg = (TextView) findViewById(R.id.imageView1);
        addImg.setVisibility(View.INVISIBLE);
        rv_leagueCup_btn_correct=(RelativeLayout)findViewById(R.id.rv_leaguecup_btn_correct);
        rv_leagueCup_btn_change=(RelativeLayout)findViewById(R.id.rv_leaguecup_btn_change);
        change_alertBtn=(RelativeLayout)findViewById(R.id.change_alertBtn);
        leagueCupTxt = (TextView) findViewById(R.id.tv_leaguecup);
        // The case-insensitive season check here chooses the label used in all question and answer
        // texts, including the dialog.
        if(AppSession.getInstance().getSeasonName().equalsIgnoreCase("fall")){
            cup="League Cup";
        }
        else{
            cup="Spring Cup";
        }
        conformationText.setText("Your team must receive an email confirming your participation in "+ cup);
        // The question is shown before the request is sent, so it is visible while loading; the
        // profile response may replace it.
        setActive();
        // Without a connection no request is made, and the screen keeps the default question with
        // empty profile fields.
        if(cd.isConnectingToInternet()) {
            callWebService();
        }
        else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        // Reopens the question after the server has shown a stored answer, bringing Yes/No back
        // and hiding this button.
        change_alertBtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                String htmlTxt= "Will your team participate in <font color='#007297'>" + cup + "</font>?";

                leagueCupTxt.setText(Html.fromHtml(htmlTxt));
                change_alertBtn.setVisibility(View.GONE);
                rv_leagueCup_btn_yes.setVisibility(View.VISIBLE);
                rv_leagueCup_btn_no.setVisibility(View.VISIBLE);
            }
        });
        // Yes and No only store the choice and switch to the confirm/change state; nothing is sent
        // yet.
        rv_leagueCup_btn_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                value = "Yes";
                confirmLeagueCupSelection(value);
            }
        });
        rv_leagueCup_btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                value = "No";
                confirmLeagueCupSelection(value);
            }
        });
        // The confirm button is made visible only by confirmLeagueCupSelection, so value already
        // holds "Yes" or "No" when it is tapped.
        rv_leagueCup_btn_correct.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(cd.isConnectingToInternet()) {
                    callleaguecupyeswebservice(value, teamNumber);
                }
                else {
                    Toast.makeText(LeagueCupSurveyActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }
        });
        // Throws away the pending choice in the UI and shows Yes/No again without sending
        // anything.
        rv_leagueCup_btn_change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String htmlTxt= "Will your team participate in <font color='#007297'>" + cup + "</font>?";

                leagueCupTxt.setText(Html.fromHtml(htmlTxt));
                rv_leagueCup_btn_yes.setVisibility(View.VISIBLE);
                rv_leagueCup_btn_no.setVisibility(View.VISIBLE);
                rv_leagueCup_btn_correct.setVisibility(View.GONE);
                rv_leagueCup_btn_change.setVisibility(View.GONE);
            }
        });
        // Opens a non-cancelable dialog with the explanation link and the cup label; before the
        // profile loads, txtUrl is still null.
        leagueCupTxt.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {

                                                LeagueCupDialogFragment leagueCupDialogFragment = new LeagueCupDialogFragment(LeagueCupSurveyActivity.this,txtUrl,cup);
                                                leagueCupDialogFragment.setCancelable(false);
                                                leagueCupDialogFragment.show();
                                            }
                                        }

        );
    }

    /**
     * Derives cupName from the season in the same way as cup. Any value other than a
     * case-insensitive "yes" produces the NO text. For example, "No" renders "NO, my team WILL NOT
     * be participating in Spring Cup" when the season is not fall. Yes/No are then swapped for
     * confirm and change.
     */
    private void confirmLeagueCupSelection(String value) {
        String isParticipation;
        String cupName;
        if(AppSession.getInstance().getSeasonName().equalsIgnoreCase("fall")){
            cupName="League Cup";
        }
        else{
            cupName="Spring Cup";
        }
        if(value.equalsIgnoreCase("yes")){
            isParticipation="<b>YES</b>, my team <b>WILL</b> be participating in <font color='#007297'>" + cupName + "</font>";
        }
        else{
            isParticipation = "<b>NO</b>, my team <b>WILL NOT</b> be participating in <font color='#007297'>" + cupName + "</font>";

        }
        leagueCupTxt.setText(Html.fromHtml(isParticipation));
        rv_leagueCup_btn_yes.setVisibility(View.GONE);
        rv_leagueCup_btn_no.setVisibility(View.GONE);
        rv_leagueCup_btn_correct.setVisibility(View.VISIBLE);
        rv_leagueCup_btn_change.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the screen into its unanswered state: the alert block, the question and Yes/No are
     * shown, and change, confirm and the alert-change button are hidden.
     */
    private void setActive() {


        String htmlTxt="Will your team participate in <font color='#007297'>" + cup + "</font>?";

        leagueCupTxt.setText(Html.fromHtml(htmlTxt));
        rv_leagueCup_alert.setVisibility(View.VISIBLE);
        change_alertBtn.setVisibility(View.GONE);
        rv_leagueCup_btn_yes.setVisibility(View.VISIBLE);
        rv_leagueCup_btn_no.setVisibility(View.VISIBLE);
        rv_leagueCup_btn_change.setVisibility(View.GONE);
        rv_leagueCup_btn_correct.setVisibility(View.GONE);

    }

    /**
     * Posts the team number, access token and season to the getTeamProfile endpoint. The second
     * execute argument is the method name that comes back in the callbacks, which onSuccess uses
     * to pick its branch.
     */
    private void callWebService() {
        progressDialog = new ProgressDialog(LeagueCupSurveyActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("teamnumb", teamNumber);
        map.put("verifytoken", AppSession.getInstance().getAccessToken());
        map.put("season", AppSession.getInstance().getSeasonName());
        String url = CSLConstants.EditTeam_url+ "getTeamProfile";
        Log.d("getTeamProfile_loggs", map.toString());
        objCallWebServiceTask = new CallWebServiceTask(LeagueCupSurveyActivity.this, map);
        objCallWebServiceTask.execute(url, "getTeamProfile");
    }
    /**
     * Posts the pending answer as "interested" together with the team number, token and season.
     * Success is handled in onSuccess by reloading the profile.
     */
    private void callleaguecupyeswebservice(String value,String tamnum) {
        progressDialog = new ProgressDialog(LeagueCupSurveyActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("verifytoken", AppSession.getInstance().getAccessToken());
        map.put("teamnumb", tamnum);
        map.put("interested", value);
        map.put("season", AppSession.getInstance().getSeasonName());
        Log.d("leagecup",map.toString());

        String url = CSLConstants.Leaguecup_url+"interestedInLeagueCup";
        objCallWebServiceTask = new CallWebServiceTask(LeagueCupSurveyActivity.this, map);
        objCallWebServiceTask.execute(url, "interestedInLeagueCup");
    }

    @Override
    public void onSuccess(String methodName, String response) {
        try {

            // The dialog is dismissed before parsing, so a failure further down still removes it.
            progressDialog.dismiss();

            if (response != null) {
                if (methodName.equalsIgnoreCase("getTeamProfile")) {
                    Log.d("getteamprofile"," "+response);
                    EditTeamProfileResponse editTeamProfileResponse;
                    // The factory turns JSON null string fields into "", so the equalsIgnoreCase
                    // calls below receive a string. A field missing from the JSON never reaches
                    // the adapter and keeps Gson's default.
                    editTeamProfileResponse =new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>()).create().fromJson(response, EditTeamProfileResponse.class);
                    if (editTeamProfileResponse.getStatus().equalsIgnoreCase("success")) {

                        // The team number is refreshed from the response before any further
                        // submit.
                        teamNumber = editTeamProfileResponse.getResult().getTeamnumb();
                        String teamName = editTeamProfileResponse.getResult().getTeamname();
                        String gender = editTeamProfileResponse.getResult().getGender();
                        String bracketName = editTeamProfileResponse.getResult().getBracketname();
                        String year = editTeamProfileResponse.getResult().getYear();
                        String img = editTeamProfileResponse.getResult().getImg();
                        String leaguecupSurveyStatus=editTeamProfileResponse.getResult().getLeagueCupSurvey();
                        String intrestedleaguecup=editTeamProfileResponse.getResult().getInterestedInLc();
                        txtUrl = editTeamProfileResponse.getResult().getWhatIsLeagueCup();
                        // Both disk and memory caching are turned off, so a changed team image is
                        // fetched again on every load.
                        Glide.with(this)
                                .load(img)
                                .apply(new RequestOptions()
                                        .placeholder(R.drawable.placeholder)
                                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                                        .fitCenter()
                                        .skipMemoryCache(true)).into(leagueImg);
                        // An "Active" survey shows the open question. Any other status hides the
                        // alert block and the email confirmation note.
                        if(leaguecupSurveyStatus.equalsIgnoreCase("Active")){
                            String htmlTxt= "Will your team participate in <font color='#007297'>" + cup + "</font>?";
                                    leagueCupTxt.setText(Html.fromHtml(htmlTxt));
                            rv_leagueCup_alert.setVisibility(View.VISIBLE);
                            change_alertBtn.setVisibility(View.GONE);
                            rv_leagueCup_btn_yes.setVisibility(View.VISIBLE);
                            rv_leagueCup_btn_no.setVisibility(View.VISIBLE);
                            rv_leagueCup_btn_change.setVisibility(View.GONE);
                            rv_leagueCup_btn_correct.setVisibility(View.GONE);
                        }
                        else{


                            rv_leagueCup_alert.setVisibility(View.GONE);
                            conformationText.setVisibility(View.GONE);
                        }
                        // A stored answer overrides the question state set above. "Yes" or "No"
                        // shows a summary with only the change button visible. Any other value
                        // leaves the state from the survey-status branch.
                        if(intrestedleaguecup.equalsIgnoreCase("Yes"))
                        {
                            String isParticipation =  "<b>YES</b>, my team <b>WILL</b> be participating in <font color='#007297'>" + cup + "</font>";
                            leagueCupTxt.setText(Html.fromHtml(isParticipation));
                            change_alertBtn.setVisibility(View.VISIBLE);
                            rv_leagueCup_btn_yes.setVisibility(View.GONE);
                            rv_leagueCup_btn_no.setVisibility(View.GONE);
                            rv_leagueCup_btn_change.setVisibility(View.GONE);
                            rv_leagueCup_btn_correct.setVisibility(View.GONE);
                        }
                        else if (intrestedleaguecup.equalsIgnoreCase("No")){
                            String isParticipation="<b>NO</b>, my team <b>WILL NOT</b> be participating in <font color='#007297'>"+cup+"</font>";
                            leagueCupTxt.setText(Html.fromHtml(isParticipation));
                            change_alertBtn.setVisibility(View.VISIBLE);
                            rv_leagueCup_btn_yes.setVisibility(View.GONE);
                            rv_leagueCup_btn_no.setVisibility(View.GONE);
                            rv_leagueCup_btn_change.setVisibility(View.GONE);
                            rv_leagueCup_btn_correct.setVisibility(View.GONE);
                        }

                        teamNameTxt.setText(teamName);
                        gameBracket.setText(bracketName);
                        // "B" in any case maps to Boys; every other value, including "", is shown
                        // as Girls.
                        if (gender.equalsIgnoreCase("B")) {
                            gender = "Boys";
                        } else {
                            gender = "Girls";
                        }
                        genderTxt.setText(gender);
                        ageGroupTxt.setText(year);
                    } else {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                }
                else if (methodName.equalsIgnoreCase("interestedInLeagueCup")){
                    Log.d("intrestedinlc"," "+response);
                        callWebService();
                }
            } else {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }

    }


    @Override
    public void onFailed(String methodName, String message) {
        progressDialog.dismiss();
        Toast.makeText(LeagueCupSurveyActivity.this, message, Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onJsonError(String methodName, String message) {
        progressDialog.dismiss();
        Toast.makeText(LeagueCupSurveyActivity.this, "Slow Internet", Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onConnectionTimeOUt(String methodName, String message) {
        progressDialog.dismiss();
        Toast.makeText(LeagueCupSurveyActivity.this, "Slow Internet", Toast.LENGTH_LONG)
                .show();
    }

    @Override
    public void onServerError(String methodName, String message) {
        progressDialog.dismiss();
        Toast.makeText(LeagueCupSurveyActivity.this, "Slow Internet", Toast.LENGTH_LONG)
                .show();
    }

    /**
     * A dialog that is still showing is dismissed so it does not outlive the activity's window.
     */
    @Override
    public void onDestroy() {
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }
    // Reads JSON null strings as empty strings.
    public static class StringAdapter extends TypeAdapter<String> {
        /**
         * nextNull consumes the null token so the reader moves past it. Non-null values go through
         * nextString, which also returns JSON numbers in their string form.
         */
        public String read(JsonReader reader) throws IOException {
            if(reader.peek() == JsonToken.NULL) {
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }
        /**
         * Writing keeps null as JSON null, so the null-to-empty mapping only applies when reading.
         */
        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }
    /**
     * Registered on the Gson instance that parses profile responses, it gives only String fields
     * the null-to-empty adapter.
     */
    public static class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {

            // The raw type must be exactly String.class. Returning null for any other type makes
            // Gson fall back to its normal adapters.
            Class<T> rawType = (Class<T>) type.getRawType();
            if(rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringAdapter();
        }
    }
}
