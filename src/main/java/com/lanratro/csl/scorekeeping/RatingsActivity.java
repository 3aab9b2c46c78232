/*
 * Lets the user rate the opposing team and the referee of one game on three questions each, then
 * posts those ratings. onCreate reads the game from the intent extras, binds views and requests
 * settings. CallWebServiceTask reports back through the onApiFinish callbacks, which this class
 * routes by the tag given to execute. A getsettings reply fills the two question lists, stores the
 * referee id and the opponent team number, picks which sections show and fills in the texts. Star
 * changes land in six float fields through onRatingChanged, and the save button either reveals the
 * opponent section or sends those values with saveRatings, whose reply closes the screen.
 */
package com.lanratro.csl.scorekeeping;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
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
import com.lanratro.csl.model.Questions;
import com.lanratro.csl.model.RatingResult.Rating;
import com.lanratro.csl.model.RatingResult.RefereeRatingResult;
import com.lanratro.csl.model.RatingResult.TeamRatingResult;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.SettingsResponse.GetSettings;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.view.HelpPopup;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RatingsActivity extends BaseActivity implements RatingBar.OnRatingBarChangeListener, onApiFinish {
    TextView  refreeQuestion1, refreeQuestion2,refreeQuestion3;
    AppCompatActivity activity;
    TextView teamQuestion1,teamQuestion2,teamQuestion3, teamLabel, refreeLabel;
    RatingBar teamQues1, teamQues2, teamQues3, refereeQues1, refereeQues2,
            refereeQues3;
    ImageView slider, img_addTeam, img_help;
    TextView base_actionbar_title, refreeHeader, teamHeader;
    /**
     * Latest value of each star bar, 0 until the bar changes; saveRatings casts them to int, so
     * 3.5 stars is sent as 3.
     */
    float teamRate1, teamRate2, teamRate3, refereeRate1, refereeRate2,
            refereeRate3;
    ConnectionDetector cd;
    ProgressDialog progressDialog;
    private List<Questions> mTeamQuestions;
    private List<Questions> mRefreeQuestions;
    /**
     * Filled from the getsettings reply; whether refId and teamNumber are null decides which
     * sections show and which ratings are sent.
     */
    String refHeaderTxt, teamHeaderTxt, teamImgUrl, refereeImageUrl, teamNumber;
    LinearLayout refereeLayout, oppTeamLayout;
    RelativeLayout saveRatingBtn;
    TextView saveRateTxt;
    ScrollView scrollView;
    String clubNum;
    String year;
    String refId, gameNum, homeNum, awayNum, gender,from;
    TextView dateTxt;
    ImageView teamLogo, refereeLogo;
    String date;
    CallWebServiceTask objCallWebServiceTask;
    String mHelp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_game_layout);
        cd = new ConnectionDetector(this);
        // The launching intent must carry from, gamenumb, homenum, awaynum and date; the game,
        // home and away values go out with both requests.
        Bundle extras = getIntent().getExtras();
        from = extras.getString("from");
        gameNum = extras.getString("gamenumb");
        homeNum = extras.getString("homenum");
        awayNum = extras.getString("awaynum");
        date = extras.getString("date");
        mTeamQuestions = new ArrayList<>();
        mRefreeQuestions = new ArrayList<>();
        teamQuestion1 = (TextView) findViewById(R.id.teamQuestion1);
        teamQuestion2 = (TextView) findViewById(R.id.teamQuestion2);
        teamQuestion3 = (TextView) findViewById(R.id.teamQuestion3);
        refreeQuestion1 = (TextView) findViewById(R.id.refereeQuestion1);
        refreeQuestion2 = (TextView) findViewById(R.id.refereeQuestion2);
        refreeQuestion3=(TextView) findViewById(R.id.refereeQuestion3);
        dateTxt = (TextView) findViewById(R.id.datetxt);
        teamQues1 = (RatingBar) findViewById(R.id.ratingBar1);
        teamQues2 = (RatingBar) findViewById(R.id.ratingBar2);
        teamQues3 = (RatingBar) findViewById(R.id.ratingBar3);
        refereeQues1 = (RatingBar) findViewById(R.id.referee_ratingBar1);
        refereeQues2 = (RatingBar) findViewById(R.id.referee_ratingBar2);
        refereeQues3=(RatingBar) findViewById(R.id.referee_ratingBar3);
        teamQues1.setOnRatingBarChangeListener(this);
        teamQues2.setOnRatingBarChangeListener(this);
        teamQues3.setOnRatingBarChangeListener(this);
        refereeQues1.setOnRatingBarChangeListener(this);
        refereeQues2.setOnRatingBarChangeListener(this);
        refereeQues3.setOnRatingBarChangeListener(this);
        teamLabel = (TextView) findViewById(R.id.teamLabel);
        refreeLabel = (TextView) findViewById(R.id.refreeLabel);
        teamHeader = (TextView) findViewById(R.id.question1Header);
        refreeHeader = (TextView) findViewById(R.id.question2Header);
        refereeLayout = (LinearLayout) findViewById(R.id.refereeLayout);
        oppTeamLayout = (LinearLayout) findViewById(R.id.opp_team_layout);
        teamLogo = (ImageView) findViewById(R.id.team_logo);
        refereeLogo = (ImageView) findViewById(R.id.refree_logo);
        scrollView = (ScrollView) findViewById(R.id.ratingScrollview);
        saveRatingBtn = (RelativeLayout) findViewById(R.id.saveratBtn);
        saveRateTxt = (TextView) findViewById(R.id.saverateTxt);
        dateTxt.setText(date);
        saveRatingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button's text doubles as its state. Continue means the opponent section is
                // still hidden, so the first tap reveals it and turns the button into Save; Save
                // checks that the questions loaded and the device is online before sending.
                if (saveRateTxt.getText().toString().equals("Save")) {
                    // Empty lists mean no getsettings reply was parsed, since onSuccess is the
                    // only place that fills them.
                    if (mTeamQuestions.isEmpty() || mRefreeQuestions.isEmpty()) {
                        Toast.makeText(RatingsActivity.this, R.string.server_down, Toast.LENGTH_LONG).show();
                    } else if (cd.isConnectingToInternet()) {
                        saveRatings();
                    } else {
                        Toast.makeText(RatingsActivity.this, R.string.no_internet, Toast.LENGTH_LONG).show();
                    }
                } else {
                    oppTeamLayout.setVisibility(View.VISIBLE);
                    saveRateTxt.setText("Save");
                    // Posting defers the scroll until the newly visible section has been laid out,
                    // so the scroll reaches the new bottom.
                    scrollView.post(new Runnable() {
                        public void run() {
                            scrollView.smoothScrollTo(0, scrollView.getBottom());
                        }
                    });
                }
            }
        });
        Log.d("rategame", " " + clubNum);
        slider = (ImageView) findViewById(R.id.base_actionbar_logo);
        base_actionbar_title = (TextView) findViewById(R.id.base_actionbar_tilte);
        img_addTeam = (ImageView) findViewById(R.id.imageView1);
        img_help = (ImageView) findViewById(R.id.help);
        base_actionbar_title.setText(R.string.rate_games);
        initview();
        // Without a connection the questions never load, and a later Save tap reports the server
        // as down.
        if (cd.isConnectingToInternet()) {
            callwebservice();
        } else {
            Toast.makeText(RatingsActivity.this, R.string.no_internet, Toast.LENGTH_LONG).show();
        }
        // The action bar logo acts as a back button here.
        slider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        img_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the team list when the local database already holds a team, otherwise the
                // add-team welcome screen.
                DBMethods dbMethods = new DBMethods(RatingsActivity.this);
                if(dbMethods.getMyTeamCount()>0){
                    Intent intent = new Intent(RatingsActivity.this, MyTeamActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(RatingsActivity.this, AddTeamWelcomeScreen.class);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Shows a non-cancelable progress dialog that each onApiFinish callback dismisses, then
     * requests settings for this game and season with the tag getsettings, which onSuccess uses to
     * pick its branch.
     */
    private void callwebservice() {

        progressDialog = new ProgressDialog(RatingsActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("verifytoken", AppSession.getInstance().getAccessToken());
        params.put("gamenumb", gameNum);
        params.put("homenumber", homeNum);
        params.put("awaynumber", awayNum);
        params.put("season", AppSession.getInstance().getSeasonName());


        String url = CSLConstants.getSettings_url;
        // Log the request without the access token
        HashMap<String, String> loggedParams = new HashMap<String, String>(params);
        loggedParams.remove("verifytoken");
        Log.d("callRatingsparams", loggedParams.toString());
        Log.d("callRatingsparams", CSLConstants.getSettings_url);
        // The task calls back into this activity's onApiFinish methods with the tag passed to
        // execute.
        objCallWebServiceTask = new CallWebServiceTask(this, params);
        objCallWebServiceTask.execute(url, "getsettings");


    }
    /**
     * The help popup gets mHelp, which stays null until a getsettings reply sets it.
     */
    private void initview() {
        img_help.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle objBundle1 = new Bundle();

                objBundle1.putString("url", mHelp);
                objBundle1.putString("from", from);
                objBundle1.putString("gamenumb", gameNum);
                objBundle1.putString("homenum", homeNum);
                objBundle1.putString("awaynum", awayNum);
                final HelpPopup objHelpPopup = new HelpPopup(RatingsActivity.this, mHelp);

                objHelpPopup.setCancelable(false);
                objHelpPopup.show();
            }
        });
    }

    @Override
    public void onSuccess(String tag, String jsonString) {
        // Dismissed first because both tags come back here and each request opened a dialog.
        progressDialog.dismiss();
        Log.d("teamres", jsonString);
        if (tag.equalsIgnoreCase("getsettings")) {
            // The reply is parsed into GetSettings with Gson; its result holds both question
            // lists, the two rating labels, the help URL, the referee and the opposing team.
            GetSettings objGetSettings = new Gson().fromJson(jsonString, GetSettings.class);
            // Questions are kept in server order; setQuestions and saveRatings read indices 0 to
            // 2, so each list needs at least three entries.
            for (int i = 0; i < objGetSettings.getResult().getTeamQuestions().size(); i++) {
                String mTeamId = objGetSettings.getResult().getTeamQuestions().get(i).getId();
                String mType = objGetSettings.getResult().getTeamQuestions().get(i).getType();
                String mQuestion = objGetSettings.getResult().getTeamQuestions().get(i).getQuestion();
                String mYear = objGetSettings.getResult().getTeamQuestions().get(i).getYear();
                String mCreatedDate = objGetSettings.getResult().getTeamQuestions().get(i).getCreatedDate();
                String mModifiedDate = objGetSettings.getResult().getTeamQuestions().get(i).getModifiedDate();
                Questions objQuestions = new Questions(mTeamId, mType, mQuestion, mYear, mCreatedDate, mModifiedDate);
                mTeamQuestions.add(objQuestions);
            }
            for (int i = 0; i < objGetSettings.getResult().getRefereeQuestions().size(); i++) {
                String mId = objGetSettings.getResult().getRefereeQuestions().get(i).getId();
                String mRefType = objGetSettings.getResult().getRefereeQuestions().get(i).getType();
                String mRefQuestion = objGetSettings.getResult().getRefereeQuestions().get(i).getQuestion();
                String mRefYear = objGetSettings.getResult().getRefereeQuestions().get(i).getYear();
                String mRefCreatedDate = objGetSettings.getResult().getRefereeQuestions().get(i).getCreatedDate();
                String mRefModifiedDate = objGetSettings.getResult().getRefereeQuestions().get(i).getModifiedDate();
                Questions objQuestions = new Questions(mId, mRefType, mRefQuestion, mRefYear, mRefCreatedDate, mRefModifiedDate);
                mRefreeQuestions.add(objQuestions);
            }
            String mTeamRatingLabel = objGetSettings.getResult().getTeamRatingLabel();
            String mRefereeRatingLabel = objGetSettings.getResult().getRefereeRatingLabel();
            mHelp = objGetSettings.getResult().getHelp_url();

            refId = objGetSettings.getResult().getReferee().getRefId();
            teamNumber = objGetSettings.getResult().getOpositeTeam().getTeamnumb();
            refHeaderTxt = objGetSettings.getResult().getReferee().getFirstName();
            // Section choice from the reply: no referee but an opponent hides the referee section
            // and shows Save; a referee and no opponent hides the opponent section and shows Save;
            // both present hides the opponent section and shows Continue, so the first tap reveals
            // it; neither present changes nothing here.
            if (refId == null) {
                if (teamNumber != null) {
                    refereeLayout.setVisibility(View.GONE);
                    saveRateTxt.setText("Save");
                }

            } else {
                if (teamNumber == null) {
                    oppTeamLayout.setVisibility(View.GONE);
                    saveRateTxt.setText("Save");
                } else {
                    oppTeamLayout.setVisibility(View.GONE);
                    saveRateTxt.setText("Continue");
                }
            }
            // Header text and image URLs are read after the section choice, and setQuestions uses
            // them straight away.
            teamHeaderTxt = objGetSettings.getResult().getOpositeTeam().getTeamname();
            teamImgUrl = objGetSettings.getResult().getOpositeTeam().getImage();
            refereeImageUrl = objGetSettings.getResult().getReferee().getImage();
            setQuestions(mTeamRatingLabel, mRefereeRatingLabel);


        } else if (tag.equalsIgnoreCase("saveRatings")) {
            // A saveRatings reply means the post went through, so the screen closes and a toast
            // confirms it.
            finish();
            Toast.makeText(this, R.string.rating_successful, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailed(String tag, String message) {
        // Unlike the other error callbacks, a failure closes the screen, whichever request it came
        // from.
        progressDialog.dismiss();
        Toast.makeText(RatingsActivity.this, message, Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public void onJsonError(String tag, String jsonString) {
        // This error and the timeout and server errors below leave the screen open so the user can
        // tap Save again; after a failed getsettings the lists stay empty and Save reports the
        // server as down.
        progressDialog.dismiss();
        Toast.makeText(RatingsActivity.this, R.string.server_down, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionTimeOUt(String tag, String message) {
        progressDialog.dismiss();
        Toast.makeText(RatingsActivity.this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onServerError(String tag, String message) {
        progressDialog.dismiss();
        Toast.makeText(RatingsActivity.this, R.string.server_down, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog still on screen keeps its window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    /**
     * Each section is filled only if its first question has text, and its image loads through
     * Picasso with a placeholder shown while loading and on error. Labels and headers are set in
     * every case, from the values onSuccess stored just before this call.
     */
    private void setQuestions(String teamRatingLabel, String refereeRatingLabel) {
        if (mTeamQuestions.get(0).getQuestion() != null) {
            Picasso.with(this).load(teamImgUrl)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(teamLogo);
            teamQuestion1.setText(mTeamQuestions.get(0).getQuestion());
            teamQuestion2.setText(mTeamQuestions.get(1).getQuestion());
            teamQuestion3.setText(mTeamQuestions.get(2).getQuestion());
        }
        if (mRefreeQuestions.get(0).getQuestion() != null) {
            Picasso.with(this).load(refereeImageUrl)
                    .placeholder(R.drawable.placeholder)
                    .error(R.drawable.placeholder)
                    .into(refereeLogo);
            refreeQuestion1.setText(mRefreeQuestions.get(0).getQuestion());
            refreeQuestion2.setText(mRefreeQuestions.get(1).getQuestion());
            refreeQuestion3.setText(mRefreeQuestions.get(2).getQuestion());
        }
        teamLabel.setText(teamRatingLabel);
        refreeLabel.setText(refereeRatingLabel);
        teamHeader.setText(teamHeaderTxt);
        refreeHeader.setText(refHeaderTxt);
    }

    /**
     * Builds one Rating per question from its id and the truncated star value, and serializes each
     * group with Gson into a JSON string. A group is sent only when its team number or referee id
     * is known, and the reply comes back tagged saveRatings.
     */
    private void saveRatings() {
        progressDialog = new ProgressDialog(RatingsActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        //teamRating
        ArrayList<Rating> teamRatingList = new ArrayList<>();
        teamRatingList.add(new Rating(mTeamQuestions.get(0).getId(), (int) teamRate1));
        teamRatingList.add(new Rating(mTeamQuestions.get(1).getId(), (int) teamRate2));
        teamRatingList.add(new Rating(mTeamQuestions.get(2).getId(), (int) teamRate3));
        TeamRatingResult objTeamRatingResult = new TeamRatingResult(teamNumber, teamRatingList);
        String teamRatingValue = new Gson().toJson(objTeamRatingResult);
        //refRating
        teamRatingList.clear();
        ArrayList<Rating> refRatingList = new ArrayList<>();
        refRatingList.add(new Rating(mRefreeQuestions.get(0).getId(), (int) refereeRate1));
        refRatingList.add(new Rating(mRefreeQuestions.get(1).getId(), (int) refereeRate2));
        refRatingList.add(new Rating(mRefreeQuestions.get(2).getId(), (int) refereeRate3));
        RefereeRatingResult objRefereeRatingResult = new RefereeRatingResult(refId, refRatingList);
        String refRatingValue = new Gson().toJson(objRefereeRatingResult);
        HashMap<String, String> params = new HashMap<>();
        params.put("verifytoken", AppSession.getInstance().getAccessToken());
        params.put("gamenumb", gameNum);
        params.put("homenumber", homeNum);
        params.put("awaynumber", awayNum);
        params.put("season", AppSession.getInstance().getSeasonName());
        // A null team number or referee id keeps that group out of the request, so the zero
        // ratings of a section that was never shown are not sent.
        if (teamNumber != null) {
            params.put("team_rating", teamRatingValue);

        }
        if (refId != null) {
            params.put("referee_rating", refRatingValue);
        }
        String url = CSLConstants.saveRating_url;
        objCallWebServiceTask = new CallWebServiceTask(RatingsActivity.this, params);
        objCallWebServiceTask.execute(url, "saveRatings");
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating,
                                boolean fromUser) {
        // Routes by view id, so user taps and programmatic changes alike update the fields;
        // fromUser is not checked.
        switch (ratingBar.getId()) {
            case R.id.ratingBar1:
                teamRate1 = rating;
                break;

            case R.id.ratingBar2:
                teamRate2 = rating;
                break;
            case R.id.ratingBar3:
                teamRate3 = rating;
                break;
            case R.id.referee_ratingBar1:
                refereeRate1 = rating;
                break;
            case R.id.referee_ratingBar2:
                refereeRate2 = rating;
                break;
            case R.id.referee_ratingBar3:
                refereeRate3 = rating;
                break;
            default:
                break;
        }
    }
}
