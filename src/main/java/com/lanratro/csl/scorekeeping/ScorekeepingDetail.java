/*
 * Shows one game's details for scorekeeping and keeps home goals, away goals and a referee count
 * (0 to 3) in a local score-keeping table keyed by game id, writing through saveinDB. Input comes
 * from a custom keyboard. Each time the screen resumes, getDetails reloads that row into the
 * fields, rebuilds the static cardList from its stored card JSON, and turns the card count into
 * Size. Continue stores the row and opens the penalty screen; when that screen returns
 * "scoreSaved", onSaveScore locks the form. When opened with tag "penalty", getDetails1 uploads
 * the stored row through ScoreKeepDetailSaveTask, and the listener's callbacks dismiss the
 * progress dialog and lock the form.
 */
package com.lanratro.csl.scorekeeping;

import android.app.Dialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.inputmethodservice.Keyboard;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.ScoreKeepDetailSaveTask;
import com.lanratro.csl.callback.DialogClickListener;
import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.customkeyboard.BasicOnKeyboardActionListener;
import com.lanratro.csl.customkeyboard.CustomKeyboardView;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.Logutils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.HashMap;

import org.json.JSONArray;

/**
 * Serves as its own DialogClickListener for the yes/no callbacks. It is the click listener only of
 * the back container; the other buttons use their own listeners.
 */
public class ScorekeepingDetail extends BaseActivity implements DialogClickListener, View.OnClickListener {

    /**
     * mTargetView holds home goals, edScore2 away goals and edScore4 the referee count. All three
     * are refilled by getDetails, and by a failed upload that reports an existing score.
     */
    EditText mTargetView, edScore2, edScore4;
    TextView tv_under, tvGameNumber, tvSubmit, tvTitle, tvZone, tvGender, tvGoals,
            tvRefs, tvDate, tvTitle1, tvTitle2, tvTeam1, tvTeam2, confirmationText;
    RelativeLayout footerViewLayout, backPress;
    LinearLayout llMain, bottomLayout,buttonLayout1,buttonLayout;
    Dialog pDialog;
    int click = 0;
    ScoreKeepingResponse.ScoreKeepGames obj_value;
    /**
     * tag selects the penalty upload path in onCreate. Size is the number of cards in cardList as
     * a decimal string; it is null until getDetails first reaches its end. gameId comes from
     * obj_value.number and keys every database query here.
     */
    String tag, Size, gameId;
    /**
     * Only the latest upload task is kept, and onStop, onDestroy and onResume check it to cancel
     * or resend.
     */
    ScoreKeepDetailSaveTask saveTask;
    ConnectionDetector cd;
    AppCompatActivity activity;
    /**
     * Static, so it outlives this screen and is reachable without an instance. getDetails replaces
     * it with a fresh map on every call, keyed by each card's tpid.
     */
    public static HashMap<String, PlayerNew> cardList;
    /**
     * Holds the last failure body from the upload, parsed from JSON.
     */
    ScoreKeepingSavingResponse savingResponse;
    /**
     * Stays null unless tag is "penalty"; whatever it holds is handed to every
     * ScoreKeepDetailSaveTask created in getDetails1.
     */
    onAPICallback listener;
    ImageView img_addTeam,imgPenality,imgRefs;
    View view1,view2;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_detailscorekeeping);
        // The launching intent must supply "tag" and "object". This method reads obj_value for
        // gameId and then tag, with no null check on either.
        if (getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            tag = bundle.getString("tag");
            obj_value = (ScoreKeepingResponse.ScoreKeepGames) bundle.getSerializable("object");
        }
        // Loads a banner ad into adView with a default request.
        AdView adView = (AdView)findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        adView.loadAd(adRequest);

        cd = new ConnectionDetector(ScorekeepingDetail.this);
        pDialog = showMenu(ScorekeepingDetail.this);
        gameId = obj_value.number;
        // The keyboard described by R.xml.keyboard is attached to keyboard_view, and key presses
        // go to BasicOnKeyboardActionListener.
        Keyboard keyboard = new Keyboard(ScorekeepingDetail.this, R.xml.keyboard);
        tv_under = (TextView)findViewById(R.id.detailcategory);
        mTargetView = (EditText)findViewById(R.id.detailscore1);
        tvGameNumber=(TextView)findViewById(R.id.gamenumber);
        edScore2= (EditText)findViewById(R.id.detailscore2);
        edScore4 = (EditText)findViewById(R.id.detailscore4);

        // The action bar logo doubles as the team button wired below.
        img_addTeam = (ImageView)findViewById(R.id.base_actionbar_logo);

        tvSubmit = (TextView)findViewById(R.id.textView4);
        tvSubmit.setText("Continue");
        tvGameNumber.setText("Game #"+gameId);
        CustomKeyboardView keyboardView = (CustomKeyboardView) findViewById(R.id.keyboard_view);
        keyboardView.setKeyboard(keyboard);
        keyboardView.setOnKeyboardActionListener(new BasicOnKeyboardActionListener(this));
        tvTitle = (TextView) findViewById(R.id.base_actionbar_tilte);
        tvTitle.setText("Scorekeeping");
        buttonLayout1 = (LinearLayout) findViewById(R.id.submit);
        llMain = (LinearLayout) findViewById(R.id.linearlayoutcontainer);
        footerViewLayout = (RelativeLayout)findViewById(R.id.container12);
        bottomLayout = (LinearLayout) findViewById(R.id.linearlayout5);
        buttonLayout = (LinearLayout) findViewById(R.id.linearlayout6);
        tvZone = (TextView)findViewById(R.id.detailzone);
        tvGender = (TextView)findViewById(R.id.detailgender);
        view1 = findViewById(R.id.detailview1);
        view2 = findViewById(R.id.detailview2);
        backPress = (RelativeLayout) findViewById(R.id.backcontainer);
        tvTitle1 = (TextView)findViewById(R.id.detailtitle1);
        tvTitle2 = (TextView)findViewById(R.id.detailtitle2);
        tvTeam1 = (TextView)findViewById(R.id.detailteam1);
        tvTeam2 = (TextView)findViewById(R.id.detailteam2);
        tvRefs = (TextView)findViewById(R.id.refs) ;
        tvDate = (TextView)findViewById(R.id.detaildate);

        tvGoals = (TextView)findViewById(R.id.tv_goals);
        imgPenality= (ImageView)findViewById(R.id.img_penalities);
        imgRefs = (ImageView)findViewById(R.id.img_refs);
        confirmationText=(TextView)findViewById(R.id.confirmationtext);

        // Only the back container routes to this activity's onClick, which saves the fields and
        // finishes.
        backPress.setOnClickListener(this);

        // Keeps the referee count within 0 to 3 as the user types.
        edScore4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String st =  s.toString();
                // Empty text is skipped. Calling clear() below produces empty text, so the clear's
                // own change event raises no second toast. Example: typing 4 gives refree 4, the
                // toast shows, the field empties, and the follow-up event sees "" and does
                // nothing.
                if(!st.equalsIgnoreCase("")) {
                    int refree = Integer.parseInt(s.toString());
                    if (refree > 3) {
                        Toast.makeText(ScorekeepingDetail.this, R.string.refree_more_than_3, Toast.LENGTH_SHORT).show();
                        edScore4.getText().clear();
                    } else if (refree < 0) {
                        Toast.makeText(ScorekeepingDetail.this, R.string.refree_less_than_0, Toast.LENGTH_SHORT).show();
                        edScore4.getText().clear();
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Fills only the header texts; the score fields stay unfilled until getDetails in onResume
        // loads the stored row.
        setvalues(obj_value);
        // Tapping the background hides the soft keyboard and marks the container selected and
        // pressed.
        llMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               hideKeyboard(v);
                v.setSelected(true);
                v.setPressed(true);
            }
        });
        buttonLayout1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Logutils.LogError("Scorekeeping", "click" + " " + click);

                // Checks run in order, goals before referees, so an empty goal field reports goals
                // even when the referee field is empty too.
                if (mTargetView.getText().length() == 0 || edScore2.getText().length() == 0){
                    Toast.makeText(ScorekeepingDetail.this, R.string.enter_num_of_goals, Toast.LENGTH_SHORT).show();
                }else if (edScore4.getText().length() == 0){
                    Toast.makeText(ScorekeepingDetail.this, R.string.enter_num_of_refrees, Toast.LENGTH_SHORT).show();

                }else if (mTargetView.getText().toString().length() != 0 || edScore2.getText().toString().length() != 0 || (Size.length()!=0) || edScore4.getText().toString().length() != 0) {

                        hideKeyboard(v);
                    if (mTargetView.getText().toString().length() != 0 || edScore2.getText().toString().length() != 0 || (Size.length()!=0) ||  edScore4.getText().toString().length() != 0) {
                        // Stores the scores with "0" in the cards column before leaving, so the
                        // row exists when this screen resumes and getDetails reloads it.
                        saveinDB(mTargetView.getText().toString(), edScore2.getText().toString(), "0", edScore4.getText().toString(), gameId);
                        String team1Score = mTargetView.getText().toString();
                        String team2Score = edScore2.getText().toString();
                        String refs = edScore4.getText().toString();

                        Intent intent=new Intent(ScorekeepingDetail.this,PenaltyBaseActivity.class);
                        intent.putExtra("team1id",obj_value.homenumber);
                        intent.putExtra("team1name",obj_value.hometeam);
                        intent.putExtra("team2id",obj_value.awaynumber);
                        intent.putExtra("team2name",obj_value.awayteam);
                        intent.putExtra("gameid",gameId);
                        intent.putExtra("detailscore1",team1Score);
                        intent.putExtra("detailscore2",team2Score);
                        intent.putExtra("detailscore3",refs);
                        intent.putExtra("size",Size);
                        intent.putExtra("object", obj_value);
                        // Uses request code 1. onActivityResult ignores the code and reacts to any
                        // returned intent whose "tag" is "scoreSaved".
                        startActivityForResult(intent,1);
                    }
                } }
        });


        // Default team button: saves the form, then navigates. The penalty path below replaces
        // this listener.
        img_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    hideKeyboard(v);
                    // Once getDetails has run, Size is a count such as "0", whose length is at
                    // least 1, so this test passes and the save runs. Any exception thrown while
                    // saving is swallowed, so the navigation below still happens.
                    if (mTargetView.getText().toString().length() != 0 || edScore2.getText().toString().length() != 0 || (Size.length()!=0) ||  edScore4.getText().toString().length() != 0) {
                        if (Size == null) {
                            saveinDB(mTargetView.getText().toString(), edScore2.getText().toString(), "0", edScore4.getText().toString(), gameId);
                        } else {
                            saveinDB(mTargetView.getText().toString(), edScore2.getText().toString(), Size, edScore4.getText().toString(), gameId);
                        }
                    }
                }catch (Exception e){}
                showActivity(MyTeamActivity.class,false);
            }
        });

        // Penalty path: the stored result is uploaded at once, and whichever callback answers
        // decides how the form looks.
        if (tag.equalsIgnoreCase("penalty")) {


            // Not cancellable, so the user cannot dismiss it while the upload runs. Each of the
            // three callbacks, and the offline branch of getDetails1, dismisses it.
            pDialog.show();
            pDialog.setCancelable(false);
            listener = new onAPICallback() {

                @Override
                public void onSucess(String successJsonString) {
                    {
                        // Dismisses only if the dialog is still showing.
                        if(pDialog!=null&&pDialog.isShowing())
                            pDialog.dismiss();
                        // Success locks the form: the button row is hidden, the footer is shown,
                        // and the fields are recoloured and disabled so the sent score cannot be
                        // edited.
                        buttonLayout.setVisibility(View.GONE);
                        footerViewLayout.setVisibility(View.VISIBLE);
                        tvDate.setTextColor(Color.parseColor("#007297"));
                        tvZone.setTextColor(Color.parseColor("#303030"));
                        tvGender.setTextColor(Color.parseColor("#303030"));
                        view1.setBackgroundColor(Color.parseColor("#303030"));
                        view2.setBackgroundColor(Color.parseColor("#303030"));
                        tv_under.setTextColor(Color.parseColor("#303030"));
                        mTargetView.setTextColor(Color.parseColor("#007297"));
                        edScore2.setTextColor(Color.parseColor("#007297"));
                        edScore4.setTextColor(Color.parseColor("#007297"));

                        mTargetView.setEnabled(false);
                        edScore2.setEnabled(false);
                        edScore4.setEnabled(false);
                        // Unlike the failure path, the first title here takes the colorAccent
                        // resource instead of a fixed colour.
                        tvTitle1.setTextColor(getResources().getColor(R.color.colorAccent));
                        tvTitle2.setTextColor(Color.parseColor("#007297"));
                        tvTeam1.setTextColor(Color.parseColor("#007297"));
                        tvTeam2.setTextColor(Color.parseColor("#007297"));
                        tvGoals.setTextColor(Color.parseColor("#007297"));
                        tvRefs.setTextColor(Color.parseColor("#007297"));
                        imgRefs.setImageResource(R.drawable.ref_pressd);
                        // The cast requires bottomLayout's parent to be a LinearLayout; any other
                        // parent type would throw ClassCastException here.
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
                        layoutParams.setMargins(0, 0, 0, 5);
                        bottomLayout.setLayoutParams(layoutParams);

                    }
                }

                @Override
                public void onApiFailure(String failureJsonString) {
                    if(pDialog!=null&&pDialog.isShowing())
                        pDialog.dismiss();
                    Gson gson = new Gson();
                    // The failure body must parse as a ScoreKeepingSavingResponse. A gamescored of
                    // "y", in any case, shows the already-entered toast and copies the server's
                    // score into the fields.
                    savingResponse = gson.fromJson(failureJsonString, ScoreKeepingSavingResponse.class);
                    Logutils.LogError( "Scorekeeping","savingresponse.gamescored " + savingResponse.gamescored);

                   if (savingResponse.gamescored.equalsIgnoreCase("y")) {
                       Toast.makeText(ScorekeepingDetail.this, R.string.score_already_entered, Toast.LENGTH_SHORT).show();
                       // Only the first element of score is read; an empty list would throw here.
                       mTargetView.setText(savingResponse.score.get(0).Hteam_goals);
                       edScore2.setText(savingResponse.score.get(0).Ateam_goals);
                       edScore4.setText(savingResponse.score.get(0).refs);
                   }
                    // With or without an existing score, the failure path locks the form the same
                    // way as success.
                    buttonLayout.setVisibility(View.GONE);
                    footerViewLayout.setVisibility(View.VISIBLE);

                    tvDate.setTextColor(Color.parseColor("#007297"));
                    tvZone.setTextColor(Color.parseColor("#303030"));
                    tvGender.setTextColor(Color.parseColor("#303030"));
                    view1.setBackgroundColor(Color.parseColor("#303030"));
                    view2.setBackgroundColor(Color.parseColor("#303030"));
                    tv_under.setTextColor(Color.parseColor("#303030"));
                    mTargetView.setTextColor(Color.parseColor("#007297"));
                    edScore2.setTextColor(Color.parseColor("#007297"));
                    edScore4.setTextColor(Color.parseColor("#007297"));

                    mTargetView.setEnabled(false);
                    edScore2.setEnabled(false);
                    edScore4.setEnabled(false);
                    tvTitle1.setTextColor(Color.parseColor("#007297"));
                    tvTitle2.setTextColor(Color.parseColor("#007297"));
                    tvTeam1.setTextColor(Color.parseColor("#007297"));
                    tvTeam2.setTextColor(Color.parseColor("#007297"));
                    tvGoals.setTextColor(Color.parseColor("#007297"));
                    tvRefs.setTextColor(Color.parseColor("#007297"));
                    imgRefs.setImageResource(R.drawable.ref_pressd);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
                    layoutParams.setMargins(0, 0, 0, 5);
                    bottomLayout.setLayoutParams(layoutParams);


                }

                @Override
                public void onError() {
                    // An error only dismisses the dialog and shows a toast; the fields stay
                    // enabled and the buttons stay visible.
                    if(pDialog!=null&&pDialog.isShowing())
                        pDialog.dismiss();
                    Toast.makeText(ScorekeepingDetail.this, getResources().getString(R.string.try_again), Toast.LENGTH_SHORT).show();
                }
            };

            // Uploads from the stored row, not from the fields, which getDetails has not yet
            // filled because it runs later in onResume.
            getDetails1();
            // On this path the team button saves, starts MyTeamActivity directly and finishes this
            // screen, replacing the listener set above.
            img_addTeam.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        hideKeyboard(v);
                        if (mTargetView.getText().toString().length() != 0 || edScore2.getText().toString().length() != 0 || (Size.length()!=0) ||  edScore4.getText().toString().length() != 0) {
                            if (Size == null) {
                                saveinDB(mTargetView.getText().toString(), edScore2.getText().toString(), "0", edScore4.getText().toString(), gameId);
                            } else {
                                saveinDB(mTargetView.getText().toString(), edScore2.getText().toString(), Size, edScore4.getText().toString(), gameId);
                            }
                        }
                    }catch (Exception e){}
                    Intent intent=new Intent(ScorekeepingDetail.this,MyTeamActivity.class);
                    startActivity(intent);
                    finish();
                }
            });
        }

    }
    @Override
    public void onResume(){
        super.onResume();
        // Also runs on first start, after onCreate, so the stored row fills the fields and Size is
        // set before the user can click anything.
        getDetails();
        // An upload that onStop cancelled is sent again; its progress dialog is still showing.
        if (saveTask != null && saveTask.isCancelled())
            getDetails1();

    }
    /**
     * Each value must be non-null. An empty value, or the text "null" in any case, shows as blank;
     * anything else is shown as given.
     */
    private void setvalues(ScoreKeepingResponse.ScoreKeepGames obj_value){
        if (obj_value.DivisionName.equalsIgnoreCase("null")) {
            tvZone.setText("");
        }else if (obj_value.DivisionName.isEmpty()){
            tvZone.setText("");
        }
        else
            tvZone.setText(obj_value.DivisionName);
        if (obj_value.genderDesc.equalsIgnoreCase("null")) {
            tvGender.setText("");
        }else if (obj_value.genderDesc.isEmpty()){
            tvGender.setText("");
        }
        else
            tvGender.setText(obj_value.genderDesc);
        if (obj_value.yearOfBirth.equalsIgnoreCase("null")){
            tv_under.setText("");
        }else if (obj_value.yearOfBirth.isEmpty()){
            tv_under.setText("");
        }
        else
            tv_under.setText(obj_value.yearOfBirth);
        if (obj_value.starttime.equalsIgnoreCase("null")) {
            tvDate.setText("");
        }else if (obj_value.starttime.isEmpty()){
            tvDate.setText("");
        }
        else
            tvDate.setText(obj_value.starttime);

        if (obj_value.hometeam.equalsIgnoreCase("null")){
            tvTeam1.setText("");
        }else if (obj_value.hometeam.isEmpty()){
            tvTeam1.setText("");
        }
        else
            tvTeam1.setText(obj_value.hometeam);
        if (obj_value.awayteam.equalsIgnoreCase("null")) {
            tvTeam2.setText("");
        }else if (obj_value.awayteam.isEmpty()){
            tvTeam2.setText("");
        }else
            tvTeam2.setText(obj_value.awayteam);
    }

    /**
     * Shows the non-cancellable progress dialog and stores the fields in the table. This path
     * starts no upload, unlike onYesClick1.
     */
    @Override
    public void onYesClick() {
        pDialog.show();
        pDialog.setCancelable(false);

            if (mTargetView.getText().toString().length() != 0 || edScore2.getText().toString().length() != 0 || (Size.length()==0) ||  edScore4.getText().toString().length() != 0) {
                if (Size == null) {
                    saveinDB(mTargetView.getText().toString(), edScore2.getText().toString(), "0", edScore4.getText().toString(), gameId);
                } else {
                    saveinDB(mTargetView.getText().toString(), edScore2.getText().toString(), Size, edScore4.getText().toString(), gameId);
                }
            }

    }

    /**
     * A "No" answer re-selects the main container and changes the date colour.
     */
    @Override
    public void onNoClick() {
        llMain.setSelected(true);
        tvDate.setTextColor(Color.parseColor("#999999"));
    }
    /**
     * Locks the form after the penalty screen reports scoreSaved. It hides the submit row, shows
     * the footer, recolours and disables the fields, and puts a confirmation message with a mail
     * link in the footer.
     */
    private void onSaveScore(){
        buttonLayout1.setVisibility(View.GONE);
        footerViewLayout.setVisibility(View.VISIBLE);
        tvDate.setTextColor(Color.parseColor("#007297"));
        tvZone.setTextColor(Color.parseColor("#303030"));
        tvGender.setTextColor(Color.parseColor("#303030"));
        view1.setBackgroundColor(Color.parseColor("#303030"));
        view2.setBackgroundColor(Color.parseColor("#303030"));
        tv_under.setTextColor(Color.parseColor("#303030"));
        mTargetView.setTextColor(Color.parseColor("#007297"));
        edScore2.setTextColor(Color.parseColor("#007297"));
        edScore4.setTextColor(Color.parseColor("#007297"));

        mTargetView.setEnabled(false);
        edScore2.setEnabled(false);
        edScore4.setEnabled(false);
        tvTitle1.setTextColor(Color.parseColor("#007297"));
        tvTitle2.setTextColor(Color.parseColor("#007297"));
        tvTeam1.setTextColor(Color.parseColor("#007297"));
        tvTeam2.setTextColor(Color.parseColor("#007297"));
        tvGoals.setTextColor(Color.parseColor("#007297"));
        tvRefs.setTextColor(Color.parseColor("#007297"));
        imgRefs.setImageResource(R.drawable.ref_pressd);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bottomLayout.getLayoutParams();
        layoutParams.setMargins(0, 0, 0, 5);
        bottomLayout.setLayoutParams(layoutParams);
        // Html.fromHtml turns the anchor and font tags into spans. The LinkMovementMethod set on
        // the next line is what makes the link respond to taps.
        confirmationText.setText(Html.fromHtml(getString(R.string.score_alert)+"<a href=\"mailto:results@league.example\"><font color='#EE0000'> results@league.example</font></a> with corrections."));
        confirmationText.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Stores the fields first, then uploads. The order matters because getDetails1 reads the row
     * from the table, not from the fields.
     */
    @Override
    public void onYesClick1() {
        pDialog.show();
        pDialog.setCancelable(false);

            if (Size == null) {
                saveinDB(mTargetView.getText().toString(), edScore2.getText().toString(), "0", edScore4.getText().toString(), gameId);
            }else{
                saveinDB(mTargetView.getText().toString(), edScore2.getText().toString(), Size, edScore4.getText().toString(), gameId);
            }
            getDetails1();

    }

    @Override
    public void onNoClick1() {
        // Same as onNoClick, with the click counter logged first.
        Logutils.LogError( "Scorekeeping","onNoClick1 "+click);
        llMain.setSelected(true);
        tvDate.setTextColor(Color.parseColor("#999999"));
    }

    /**
     * Builds the dialog used as the progress indicator: no title bar, a custom layout, and a
     * transparent window background so only the layout's own drawing shows. onCreate creates it
     * once and it is reused after that.
     */
    private Dialog showMenu(final Context con) {
        final Dialog menuDialog = new Dialog(con);
        menuDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        menuDialog.setContentView(R.layout.alertdialog_layout);
        menuDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return menuDialog;
    }
    /**
     * Visits every row for gameId. The fields end up with the last row's values, while cards from
     * all rows merge into cardList by tpid. With no row, cardList stays empty and Size becomes
     * "0". An exception, such as a null cursor, is logged and leaves Size as it was.
     */
    private void getDetails(){
        try {
            Cursor c;
            ContentResolver cr = getContentResolver();
            c = cr.query(CSLTables.getInstance().TBL_SCORE_KEEPING_URI, null, CSLTables.getInstance().game_id + "=?", new String[]{gameId}, null);
            cardList = new HashMap<String, PlayerNew>();
            if (c.getCount() > 0) {
                c.moveToFirst();
                do {
                    String team1_score = c.getString(c.getColumnIndex(CSLTables.getInstance().team1_score));
                    String team2Score = c.getString(c.getColumnIndex(CSLTables.getInstance().team2_score));
                    String refs = c.getString(c.getColumnIndex(CSLTables.getInstance().refs));
                    String Size = c.getString(c.getColumnIndex(CSLTables.getInstance().cards_value));
                    try {
                        // A null or empty cards_value passes "0", which is not a JSON array. The
                        // parse in setDetailsValue then fails, is logged there, and adds no cards.
                        if (Size == null) {
                            setDetailsValue("0");
                        }else if (Size.length() == 0) {
                            setDetailsValue("0");
                        } else {
                            setDetailsValue(Size);
                        }
                    } catch (Exception e) {
                        Log.d("Cards", "getDetails got exception");
                    }
                    mTargetView.setText(team1_score);
                    edScore2.setText(team2Score);
                    edScore4.setText(refs);
                } while (c.moveToNext());

            }
            // Example: stored cards for tpid "7" and "9" give a map of two and Size "2"; a tpid
            // that repeats counts once.
            this.Size = String.valueOf(cardList.size());
            c.close();
        } catch (Exception e) {
            Log.d("Cards", "got exception getDetails"+e.getMessage());
        }
    }
    // Sends the locally stored score and cards of this game to the server.
    private void getDetails1(){
        try{
            Cursor c;
            ContentResolver cr=getContentResolver();
            c=cr.query(CSLTables.getInstance().TBL_SCORE_KEEPING_URI,null,CSLTables.getInstance().game_id+"=?",new String[]{gameId},null);
            String teami1_score,team2Score,refs,cards,cards_value,cat_id;
            // These defaults apply when no row exists: scores, refs and cards "0", with
            // cards_value and cat_id empty. When rows exist, only the first one is read.
            teami1_score="0";team2Score="0";refs="0";cards="0";cards_value="";cat_id="";
            if(c.getCount()>0) {
                c.moveToFirst();
                teami1_score = c.getString(c.getColumnIndex(CSLTables.getInstance().team1_score));
                team2Score = c.getString(c.getColumnIndex(CSLTables.getInstance().team2_score));
                refs = c.getString(c.getColumnIndex(CSLTables.getInstance().refs));
                cards = c.getString(c.getColumnIndex(CSLTables.getInstance().cards));
                cards_value = c.getString(c.getColumnIndex(CSLTables.getInstance().cards_value));
                cat_id = c.getString(c.getColumnIndex(CSLTables.getInstance().category_id));
            }
            c.close();

            // Only a stored SQL null becomes "[]", the text of an empty JSONArray. With no row,
            // cards_value keeps its empty default and is sent as "" rather than "[]".
            if(cards_value==null){
                JSONArray jsonArray = new JSONArray();
                String s = jsonArray.toString();
                // Order of the task's parameters: home goals, away goals, refs, game id, category
                // id, cards value, cards JSON.
                String[] arr = {teami1_score,team2Score,refs,gameId,cat_id,cards,s};
                // Offline, nothing is sent: the dialog is dismissed, a toast is shown, and the
                // stored row is left as it is.
                if (cd.isConnectingToInternet()) {
                    saveTask = new ScoreKeepDetailSaveTask(ScorekeepingDetail.this, listener);
                    saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,arr);
                } else {
                    pDialog.dismiss();
                    Toast.makeText(ScorekeepingDetail.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }else {
                String[] arr = {teami1_score, team2Score, refs, gameId, cat_id, cards, cards_value};
                if (cd.isConnectingToInternet()) {
                    saveTask = new ScoreKeepDetailSaveTask(ScorekeepingDetail.this, listener);
                    // Before Honeycomb the plain execute is used. From Honeycomb on, the task runs
                    // on the thread pool, so it does not queue behind other AsyncTasks on the
                    // serial executor.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        saveTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,arr);
                    }else {
                        saveTask.execute(arr);
                    }
                } else {
                    pDialog.dismiss();
                    Toast.makeText(ScorekeepingDetail.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                }
            }

        }catch (Exception e){}
    }
    /**
     * Parses value as a JSON array of card objects, each with team_number, tpid, game_number and
     * card. Example: [{"team_number":"12","tpid":"7","game_number":"301","card":"1"}] adds one
     * PlayerNew under key "7". A missing key or malformed JSON stops the loop, and entries already
     * added stay.
     */
    private void setDetailsValue(String value) {
        try {
            JSONArray array = new JSONArray(value);
            for (int i = 0; i < array.length(); i++) {
                String pid = array.getJSONObject(i).getString("team_number");
                String jid = array.getJSONObject(i).getString("tpid");
                PlayerNew new_player = new PlayerNew();
                // team_number goes into the application id and game_number into the division id of
                // the PlayerNew.
                new_player.setApplicationID(pid);
                new_player.setPlayerID(jid);
                new_player.setDivisionID(array.getJSONObject(i).getString("game_number"));
                new_player.setCardValue(array.getJSONObject(i).getString("card"));
                cardList.put(jid, new_player);
            }
        } catch (Exception e) {
            Log.d("Cards", "setDetailsValue got exception"+e.getMessage());
        }
    }
    /**
     * Updates the row for gameid if the query finds one, otherwise inserts one. The goal argument
     * lands in the cards column, and zone_id is stored as the literal text "null". Any failure,
     * including a null cursor, is swallowed.
     */
    private void saveinDB(String team1,String team2,String goal,String ref,String gameid){
        try {
            ContentResolver cr = getContentResolver();
            // The sixth argument of this query overload is a CancellationSignal, passed as null.
            Cursor c = cr.query(CSLTables.getInstance().TBL_SCORE_KEEPING_URI, null, CSLTables.getInstance().game_id +"=?", new String[]{gameid}, null, null);
            ContentValues cv = new ContentValues();
            if (c.getCount() > 0) {
                cv.put(CSLTables.getInstance().team1_score, team1);
                cv.put(CSLTables.getInstance().team2_score, team2);
                cv.put(CSLTables.getInstance().cards, goal);
                cv.put(CSLTables.getInstance().refs, ref);
                cv.put(CSLTables.getInstance().category_id,obj_value.type);
                cv.put(CSLTables.getInstance().zone_id,"null");
                // The where clause uses the gameId field rather than the gameid argument; every
                // caller here passes gameId, so both match.
                cr.update(CSLTables.getInstance().TBL_SCORE_KEEPING_URI, cv, CSLTables.getInstance().game_id +"=?", new String[]{gameId});
            } else {
                cv.put(CSLTables.getInstance().team1_score, team1);
                cv.put(CSLTables.getInstance().team2_score, team2);
                cv.put(CSLTables.getInstance().cards, goal);
                cv.put(CSLTables.getInstance().refs, ref);
                cv.put(CSLTables.getInstance().game_id,gameid);
                cv.put(CSLTables.getInstance().category_id,obj_value.type);
                cv.put(CSLTables.getInstance().zone_id,"null");
                cr.insert(CSLTables.getInstance().TBL_SCORE_KEEPING_URI, cv);
            }
            c.close();
        }catch (Exception e){}

    }
    @Override
    public void onStop(){
        super.onStop();
        // Cancels a running upload when the screen stops. AsyncTask then skips onPostExecute, so
        // the callbacks do not touch views after the screen is gone; onResume sends it again.
        if(saveTask!=null&&saveTask.getStatus()== AsyncTask.Status.RUNNING)
            saveTask.cancel(true);
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        if(saveTask!=null&&saveTask.getStatus()== AsyncTask.Status.RUNNING)
            saveTask.cancel(true);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        super.onActivityResult(requestCode, resultCode, returnedIntent);
        if(returnedIntent!=null) {
            String result = returnedIntent.getExtras().getString("tag");
            // Only "scoreSaved" locks the form; any other tag leaves it editable.
            if(result.equals("scoreSaved")) {
                onSaveScore();
            }
        }
    }
    /**
     * Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, so the keyboard is hidden unless it was forced
     * open.
     */
    protected void hideKeyboard( View view){
        InputMethodManager inputMethod = (InputMethodManager) getSystemService( AppCompatActivity.INPUT_METHOD_SERVICE);
        inputMethod.hideSoftInputFromWindow(view.getWindowToken(), 2);
    }

    /**
     * Handles the back container: hides the keyboard, saves the fields the same way the team
     * button does, then finishes. Because finish() sits inside the try, an exception while saving
     * also skips it.
     */
    @Override
    public void onClick(View v) {
        hideKeyboard(v);
        try {
            if (mTargetView.getText().toString().length() != 0 || edScore2.getText().toString().length() != 0 || (Size.length()!=0) ||  edScore4.getText().toString().length() != 0) {
                if (Size == null) {
                    saveinDB(mTargetView.getText().toString(), edScore2.getText().toString(), "0", edScore4.getText().toString(), gameId);
                } else {
                    saveinDB(mTargetView.getText().toString(), edScore2.getText().toString(), Size, edScore4.getText().toString(), gameId);
                }
            }

            finish();

        }catch (Exception e){}
    }
}
