/*
 * Shows one team's profile and roster for editing, and lets the user add, edit and delete players,
 * answer the season cup question and replace the team image. Each server request is a form post
 * built from a parameter map with the session's access token and season, sent by
 * CallWebServiceTask, which answers through the onApiFinish callbacks tagged with an action name.
 * onSuccess parses the getTeamProfile reply into the lists behind the RecyclerView. Each
 * successful change clears those lists and fetches the profile again, so the screen is rebuilt
 * from the server after every change. The image path runs from picker to cropper to a multipart
 * upload in the inner AsyncTask.
 */
package com.lanratro.csl.scorekeeping;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.EditTeamlistener;
import com.lanratro.csl.callback.EditteamAddteamListener;
import com.lanratro.csl.callback.EditteamEditlistener;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.model.EditTeamTemp;
import com.lanratro.csl.model.Editteam;
import com.lanratro.csl.model.Editteam_addplayer;
import com.lanratro.csl.model.Editteam_editplayer;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.EditTeamResponse.EditTeamProfileResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.Utility;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener only for the action bar logo, which closes the screen; the other
 * interfaces are callbacks from other components into this screen.
 */
public class EditTeamActivity extends BaseActivity implements View.OnClickListener, EditteamEditlistener, EditteamAddteamListener, EditTeamlistener, onApiFinish {
    AppCompatActivity activity;
    /**
     * Rows shown by the RecyclerView. The same list instance is handed to EditTeamAdapter, so it
     * is changed in place and followed by notifyDataSetChanged. After a profile load it holds one
     * row per roster entry, then one manager row at the end.
     */
    private List<Editteam> mEditTeam;
    /**
     * Collects the same roster rows as mEditTeam but never the manager row; it is cleared
     * alongside mEditTeam before profile reloads.
     */
    private List<EditTeamTemp> mEditTeamTemp;
    private RecyclerView.Adapter mAdapter;
    FloatingActionButton  fab_addImg;
    /**
     * Local path of the cropped image, set in onActivityResult and read by photoupload on its
     * background thread.
     */
    private String imageFilePath;
    /**
     * Picked image URI kept while the storage permission request is pending, so case 0 of
     * onRequestPermissionsResult can start the crop once the grant arrives.
     */
    private Uri mCropImageUri;
    File f;
    String path="/data/data/com.lanratro.csl/app_imageDir";
    ImageView iv_header_tem;
    TextView tv_team_name, tv_game_bracket, tv_gender, tv_age_group, tv_leaguecup;
    RelativeLayout rv_leagueCup_alert, rv_leagueCup_btn_yes, rv_leagueCup_btn_no, rv_leagueCup_btn_correct, rv_leagueCup_btn_change, change_alertBtn;
    /**
     * teamNumb is the team id from the launching intent and keys every request; cup is the display
     * name chosen from the season; mYear and txtUrl are filled by the profile reply and stay null
     * until it arrives; value holds the last Yes or No pick, sent when the user confirms.
     */
    String teamNumb, teamNumber, cup, from, mYear, txtUrl, value;
    TextView conformationText;
    ImageView base_actionbar_logo;
    TextView addTeamAdmin;
    CallWebServiceTask objCallWebServiceTask;
    ConnectionDetector cd;
    /**
     * One shared dialog for CallWebServiceTask requests; each request replaces it, and the result
     * callbacks dismiss whichever one is current.
     */
    ProgressDialog progressDialog;
    photoupload task;
    /**
     * Values from the last add or edit dialog result, stored here and then passed on unchanged to
     * the request builders.
     */
    String mName, mid, mJersey, mPhoneNum, mEmail, mNumber, mTeamNum, mPid, mLastName, mDob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_editteam);
        cd = new ConnectionDetector(this);
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            // The from extra is only handed on to the add-player dialog; teamid becomes teamNumb.
            teamNumb = bundle.getString("teamid");
            from = bundle.getString("from");
        }

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adRequest.getKeywords();
        adRequest.getLocation();
        mAdView.loadAd(adRequest);

        // Views, listeners and the adapter must exist before the request starts so that onSuccess
        // has something to fill.
        initView();

        // Without a connection nothing is fetched, and the roster stays empty.
        if (cd.isConnectingToInternet()) {
            callWebService();
        } else {
            Toast.makeText(this, "Connect to a network ", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Fetches the team profile and roster. The reply reaches onSuccess as getTeamProfile, which
     * appends to the lists, so callers must clear mEditTeam and mEditTeamTemp first or every row
     * would appear twice.
     */
    private void callWebService() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        // Not cancelable, so the user cannot act on the screen until a callback dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> Param = new HashMap<String, String>();
        Param.put("teamnumb", teamNumb);
        Param.put("verifytoken", AppSession.getInstance().getAccessToken());
        Param.put("season", AppSession.getInstance().getSeasonName());
        // The endpoint is the shared EditTeam base URL plus the same name that is passed as the
        // action below.
        String paramurl = CSLConstants.EditTeam_url + "getTeamProfile";
        // the access token is kept out of the log
        Map<String, String> logParam = new HashMap<String, String>(Param);
        logParam.remove("verifytoken");
        Log.d("getTeamProfile_loggs", logParam.toString());

        objCallWebServiceTask = new CallWebServiceTask(this, Param);
        // The second argument is the action name echoed back to the callbacks; onSuccess uses it
        // to choose how to read the reply.
        objCallWebServiceTask.execute(paramurl, "getTeamProfile");
    }

    /**
     * Binds views, wires the cup controls as a small state machine and attaches the adapter; runs
     * once from onCreate before any request.
     */
    private void initView() {
        conformationText = findViewById(R.id.txt_cup);

        iv_header_tem = findViewById(R.id.iv_header_tem);
        addTeamAdmin = findViewById(R.id.imageView1);

        base_actionbar_logo = findViewById(R.id.base_actionbar_logo);
        base_actionbar_logo.setOnClickListener(this);

        fab_addImg = findViewById(R.id.fab_addimg);
        tv_team_name = findViewById(R.id.tv_team_name);
        tv_game_bracket = findViewById(R.id.tv_game_bracket);
        tv_gender = findViewById(R.id.tv_gender);
        tv_age_group = findViewById(R.id.tv_age_group);
        tv_leaguecup = findViewById(R.id.tv_leaguecup);
        rv_leagueCup_alert = findViewById(R.id.rv_leaguecup_alert);
        rv_leagueCup_btn_yes = findViewById(R.id.rv_leaguecup_btn_yes);
        rv_leagueCup_btn_no = findViewById(R.id.rv_leaguecup_btn_no);
        rv_leagueCup_btn_correct = findViewById(R.id.rv_leaguecup_btn_correct);
        rv_leagueCup_btn_change = findViewById(R.id.rv_leaguecup_btn_change);
        change_alertBtn = findViewById(R.id.change_alertBtn);

        // The cup label depends only on the season name: fall in any case gives League Cup, and
        // any other value, for example spring, gives Spring Cup. getSeasonName must not return
        // null here.
        if (AppSession.getInstance().getSeasonName().equalsIgnoreCase("fall")) {
            cup = "League Cup";
        } else {
            cup = "Spring Cup";
        }

        // onSuccess hides this note again when the survey is not active.
        conformationText.setText("Your team must receive an email confirming your participation in " + cup);

        mEditTeam = new ArrayList<>();
        mEditTeamTemp = new ArrayList<>();

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.editteam_recycler);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setHasFixedSize(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(EditTeamActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The adapter keeps this list instance, so later changes to mEditTeam appear after
        // notifyDataSetChanged.
        mAdapter = new EditTeamAdapter(EditTeamActivity.this, mEditTeam);
        recyclerView.setAdapter(mAdapter);

        f = new File(path, "team.jpg");

        addTeamAdmin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mYear is null until the profile reply has been handled.
                EditTeam_AddNewteam_dialogFragment addplayerdialog = new EditTeam_AddNewteam_dialogFragment(EditTeamActivity.this, teamNumb, from, mYear);
                addplayerdialog.setCancelable(false);
                addplayerdialog.show();

            }
        });

         fab_addImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        onSelectImageClick();

                    }
                });
                tv_leaguecup.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // txtUrl comes from the profile reply and is null before the first
                        // successful load.
                        LeagueCupDialogFragment leagueCupDialogFragment = new LeagueCupDialogFragment(EditTeamActivity.this, txtUrl, cup);
                        leagueCupDialogFragment.setCancelable(false);
                        leagueCupDialogFragment.show();

                    }
                });

                // Reopens the question after an answer loaded from the server: this button hides
                // itself and the Yes and No buttons return.
                change_alertBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Html.fromHtml renders the font tag, so the cup name shows in the given
                        // color.
                        String text = "Will your team participate in <font color='#007297'>"+cup+"</font>?";
                        tv_leaguecup.setText(Html.fromHtml(text));
                        change_alertBtn.setVisibility(View.GONE);
                        rv_leagueCup_btn_yes.setVisibility(View.VISIBLE);
                        rv_leagueCup_btn_no.setVisibility(View.VISIBLE);
                    }
                });

                // Yes and No only store the choice and move to the confirm step; nothing is sent
                // until the correct button is pressed.
                rv_leagueCup_btn_yes.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        value = "Yes";
                        confirmLeageCupSelection(value);
                    }
                });
                rv_leagueCup_btn_no.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        value = "No";
                        confirmLeageCupSelection(value);

                    }
                });
                // Sends the stored value; this button becomes visible only through
                // confirmLeageCupSelection, which runs after Yes or No has set value.
                rv_leagueCup_btn_correct.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (cd.isConnectingToInternet()) {

                            callleaguecupyeswebservice(value, teamNumb);

                        } else {
                            Toast.makeText(EditTeamActivity.this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();

                        }

                    }
                });
                // Goes back from the confirm step to the Yes and No question without sending
                // anything.
                rv_leagueCup_btn_change.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String text = "Will your team participate in <font color='#007297'>"+cup+"</font>?";
                        tv_leaguecup.setText(Html.fromHtml(text));
                        rv_leagueCup_btn_yes.setVisibility(View.VISIBLE);
                        rv_leagueCup_btn_no.setVisibility(View.VISIBLE);
                        rv_leagueCup_btn_correct.setVisibility(View.GONE);
                        rv_leagueCup_btn_change.setVisibility(View.GONE);
                    }
                });
    }

    /**
     * Starts the picker only when Utility.photocheckPermission returns true; otherwise nothing
     * starts here, and grants under request codes 123 and 345 in onRequestPermissionsResult call
     * this method again.
     */
    private void onSelectImageClick() {
        if (Utility.photocheckPermission(this)) {
            CropImage.startPickImageActivity(this);
        }
    }

    /**
     * Shows the chosen answer with the confirm and change buttons. The cup name is worked out from
     * the season by the same rule as cup, so the text matches the label. Any msg other than yes,
     * in any case, is shown as the No answer.
     */
    private void confirmLeageCupSelection(String msg) {
        String fcup;
        if (AppSession.getInstance().getSeasonName().equalsIgnoreCase("fall")) {
            fcup = "League Cup";
        } else {
            fcup = "Spring Cup";
        }
        String text;
        if (msg.equalsIgnoreCase("yes")) {
            text = "<b>YES</b>, my team <b>WILL</b> be participating in <font color='#007297'>" + fcup + "</font>";
        } else {
            text = "<b>NO</b>, my team <b>WILL NOT</b> be participating in <font color='#007297'>" + fcup + "</font>";
        }
        tv_leaguecup.setText(Html.fromHtml(text));
        rv_leagueCup_btn_yes.setVisibility(View.GONE);
        rv_leagueCup_btn_no.setVisibility(View.GONE);
        rv_leagueCup_btn_correct.setVisibility(View.VISIBLE);
        rv_leagueCup_btn_change.setVisibility(View.VISIBLE);
    }

    /**
     * Posts the stored Yes or No answer for the team; on success onSuccess clears the lists and
     * reloads the profile, which redraws the cup section from the server's stored answer.
     */
    private void callleaguecupyeswebservice(String value, String teamNumb) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> Param = new HashMap<String, String>();
        Param.put("verifytoken", AppSession.getInstance().getAccessToken());
        Param.put("teamnumb", teamNumb);
        Param.put("interested", value);
        Param.put("season", AppSession.getInstance().getSeasonName());
        // the access token is kept out of the log
        Map<String, String> logParam = new HashMap<String, String>(Param);
        logParam.remove("verifytoken");
        Log.d("leagecup", logParam.toString());
        String paramurl = CSLConstants.Leaguecup_url + "interestedInLeagueCup";

        objCallWebServiceTask = new CallWebServiceTask(this, Param);
        objCallWebServiceTask.execute(paramurl, "interestedInLeagueCup");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Case 0 matches the storage request made in onActivityResult and needs the URI kept
        // there; 123 and 345 both retry the picker and differ only in the message shown on denial.
        switch (requestCode) {
            case 0:
                // An empty grantResults array counts as a denial here.
                if (mCropImageUri != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCropImageActivity(mCropImageUri);
                } else {
                    Toast.makeText(this, "Toggle Storage permision in settings and visit back", Toast.LENGTH_LONG).show();
                }
                break;

            case 123:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    onSelectImageClick();
                } else {
                    Toast.makeText(this, "Toggle Storage permision in settings and visit back", Toast.LENGTH_LONG).show();
                }
                break;

            case 345:
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    onSelectImageClick();
                }else {
                    Toast.makeText(this, "Toggle Camera permision in settings and visit back", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    /**
     * Handles the image picker result (200) and the crop result (203).
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A picked image goes to the cropper, after first asking for storage read permission when
        // the URI needs it.
        if (requestCode == 200 && resultCode == Activity.RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);

            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                // Kept so case 0 of onRequestPermissionsResult can start the crop after the grant.
                mCropImageUri = imageUri;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                // no permissions required or already granted, can start crop image activity
                startCropImageActivity(imageUri);
            }
        }

        if (requestCode == 203) {
            // A cancelled crop matches neither branch below, so nothing is uploaded.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // Only the path is kept; photoupload builds a File from it.
                imageFilePath = resultUri.getPath();
                callTeamImageWebService();

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(this, "Cropping failed: " + result.getError(), Toast.LENGTH_LONG).show();
            }
        }
    }

    private void startCropImageActivity(Uri imageUri) {
        // An aspect ratio of 1920 by 1080 fixes the crop box at 16:9.
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setAspectRatio(1920, 1080)
                .start(this);
    }

    /**
     * The upload runs in photoupload, whose own dialog covers it; offline, the cropped image is
     * not sent and only a toast is shown.
     */
    private void callTeamImageWebService() {
        if (cd.isConnectingToInternet()) {
            task = new photoupload(this);
            task.execute();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives an edited player and sends it with updateTeamRoster. Arguments move on by position,
     * not by name: the values in the email and photo parameters end up in the jersey and email
     * request fields, as traced in callEditTeam.
     */
    @Override
    public void result(String userName, String jrssy, String email, String phoneNumber, String photo, String teamNumber, String division, String id, String previousLabel, String dateOfBirth) {

        mName = userName;
        mid = jrssy;
        mJersey = email;
        mPhoneNum = phoneNumber;
        mEmail = photo;
        mNumber = teamNumber;
        mTeamNum = division;
        mPid = id;
        mLastName = previousLabel;
        mDob = dateOfBirth;

        Log.d("editparams", mName + " " + mid + " " + mJersey + " " + mPhoneNum + " " + mEmail + " " + mNumber + " " + mTeamNum + " " + mPid+" " + mLastName+" " + mDob);

        callEditTeam(mName, mid, mJersey, mPhoneNum, mEmail, mNumber, mTeamNum, mPid, mLastName, mDob);
    }

    /**
     * Maps arguments to request keys: userName to firstName, previousLabel to lastName, jrssy to
     * id, email to jersey, photo to email, teamNumber to number, division to teamnumb and id to
     * pid. For example, result("Ann", "7", "12", ...) sends firstName Ann, id 7 and jersey 12.
     */
    private void callEditTeam(String userName, String jrssy, String email, String phoneNumber, String photo, String teamNumber, String division, String id, String previousLabel, String dateOfBirth) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> Param = new HashMap<String, String>();
        Param.put("pid", id);
        Param.put("verifytoken", AppSession.getInstance().getAccessToken());
        Param.put("teamnumb", division);
        Param.put("number", teamNumber);
        Param.put("firstName", userName);
        Param.put("lastName", previousLabel);
        Param.put("dob", dateOfBirth);
        Param.put("id", jrssy);
        Param.put("jersey", email);
        Param.put("phone", phoneNumber);
        Param.put("email", photo);
        Param.put("season", AppSession.getInstance().getSeasonName());
        // the access token is kept out of the log
        Map<String, String> logParam = new HashMap<String, String>(Param);
        logParam.remove("verifytoken");
        Log.d("updateTeamRosterParams", logParam.toString());
        String paramurl = CSLConstants.EditTeam_url + "updateTeamRoster";

        objCallWebServiceTask = new CallWebServiceTask(this, Param);
        objCallWebServiceTask.execute(paramurl, "updateTeamRoster");
    }

    /**
     * Receives a new player from the add dialog and sends it with addTeamRoster; unlike the edit
     * path, no pid is stored or sent.
     */
    @Override
    public void result(String userName, String jrssy, String email, String phoneNumber, String photo, String teamNumber, String division, String previousLabel, String dateOfBirth) {
        mName = userName;
        mid = jrssy;
        mJersey = email;
        mPhoneNum = phoneNumber;
        mEmail = photo;
        mNumber = teamNumber;
        mTeamNum = division;
        mLastName = previousLabel;
        mDob = dateOfBirth;

        callAddTeam(mName, mid, mJersey, mPhoneNum, mEmail, mNumber, mTeamNum, mLastName, mDob);
    }

    /**
     * Same key mapping as callEditTeam without pid, posted to addTeamRoster; onSuccess shows the
     * reply's message as a toast before the reload.
     */
    private void callAddTeam(String userName, String jrssy, String email, String phoneNumber, String photo, String teamNumber, String division, String previousLabel, String dateOfBirth) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> Param = new HashMap<String, String>();
        Param.put("verifytoken", AppSession.getInstance().getAccessToken());
        Param.put("teamnumb", division);
        Param.put("number", teamNumber);
        Param.put("firstName", userName);
        Param.put("lastName", previousLabel);
        Param.put("dob", dateOfBirth);
        Param.put("id", jrssy);
        Param.put("jersey", email);
        Param.put("phone", phoneNumber);
        Param.put("email", photo);
        Param.put("season", AppSession.getInstance().getSeasonName());
        String paramurl = CSLConstants.EditTeam_url + "addTeamRoster";

        objCallWebServiceTask = new CallWebServiceTask(this, Param);
        objCallWebServiceTask.execute(paramurl, "addTeamRoster");
    }

    /**
     * Opens the edit dialog prefilled with the given player's details, together with the team id
     * and mYear.
     */
    @Override
    public void edit(String firstName, String lastName, String cellPhone, String email, String dob, String year, String pid, String jersey, String pphoto) {
        Editteam_Editdialog editteam_editdialog = new Editteam_Editdialog(this, teamNumb, mYear, firstName, lastName, cellPhone, email, dob, year, pid, jersey, pphoto);
        editteam_editdialog.setCancelable(false);
        editteam_editdialog.show();
    }

    /**
     * Deletes at once, with no confirmation step in this class; the reload in onSuccess removes
     * the row.
     */
    @Override
    public void delete(String id) {
        calldeletewebservice(id, teamNumb);


    }

    /**
     * The reply to this request is not parsed; any non-null reply leads to a reload.
     */
    private void calldeletewebservice(String pid, String teamNumb) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> Param = new HashMap<String, String>();
        Param.put("pid", pid);
        Param.put("Teamnumb", teamNumb);
        Param.put("verifytoken", AppSession.getInstance().getAccessToken());
        Param.put("season", AppSession.getInstance().getSeasonName());
        String paramurl = CSLConstants.EditTeam_url + "deleteTeamRoster";

        objCallWebServiceTask = new CallWebServiceTask(this, Param);
        objCallWebServiceTask.execute(paramurl, "deleteTeamRoster");
    }

    /**
     * Dispatches on the action name given to CallWebServiceTask. getTeamProfile parses the reply
     * and appends rows, while the other four actions clear both lists and call callWebService, so
     * a change appears only after a fresh profile load. An unknown action only dismisses the
     * dialog. Any exception, such as a missing result object, is caught and reported with a toast.
     */
    @Override
    public void onSuccess(String action, String response) {
        try {

            progressDialog.dismiss();
            if (response != null) {
                if (action.equalsIgnoreCase("getTeamProfile")) {
                    Log.d("getteamprofile", " " + response);
                    // The adapter factory turns JSON null strings into empty strings, so the
                    // equalsIgnoreCase checks below do not throw on fields the server sends as
                    // null.
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                    EditTeamProfileResponse objEditTeamResponse = gson.fromJson(response, EditTeamProfileResponse.class);
                    if (objEditTeamResponse.getStatus().equalsIgnoreCase("success")) {
                        String key = "Team Manager ";
                        // Becomes the display name of the manager row: Team Manager followed by
                        // the manager's name.
                        String phoneN = key + objEditTeamResponse.getResult().getManagerDetails().getName();
                        teamNumber = objEditTeamResponse.getResult().getTeamnumb();
                        String teamname = objEditTeamResponse.getResult().getTeamname();
                        String Club = objEditTeamResponse.getResult().getClub();
                        String Clubumb = objEditTeamResponse.getResult().getClubnumb();
                        String Age = objEditTeamResponse.getResult().getAge();
                        String Gender = objEditTeamResponse.getResult().getGender();
                        String Bracket = objEditTeamResponse.getResult().getBracket();
                        String Bracketname = objEditTeamResponse.getResult().getBracketname();
                        String Year = objEditTeamResponse.getResult().getYear();
                        String Img = objEditTeamResponse.getResult().getImg();
                        String LeagueCupSurvey = objEditTeamResponse.getResult().getLeagueCupSurvey();
                        String InterestedInLeagueCUp = objEditTeamResponse.getResult().getInterestedInLc();
                        txtUrl = objEditTeamResponse.getResult().getWhatIsLeagueCup();

                        // Disk caching is off, so a newly uploaded team image is fetched again
                        // instead of being served from Glide's disk cache.
                        Glide.with(this).load(Img).apply(new RequestOptions().placeholder(R.drawable.placeholder)
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .fitCenter()).into(iv_header_tem);
// Active shows the unanswered question with Yes and No; any other value hides the whole cup
// section and the confirmation note.
if(LeagueCupSurvey.equalsIgnoreCase("Active")) {
    String text = "Will your team participate in <font color='#007297'>"+cup+"</font>?";
    tv_leaguecup.setText(Html.fromHtml(text));
    rv_leagueCup_alert.setVisibility(View.VISIBLE);
    change_alertBtn.setVisibility(View.GONE);
    rv_leagueCup_btn_yes.setVisibility(View.VISIBLE);
    rv_leagueCup_btn_no.setVisibility(View.VISIBLE);
    rv_leagueCup_btn_change.setVisibility(View.GONE);
    rv_leagueCup_btn_correct.setVisibility(View.GONE);
}else {
    rv_leagueCup_alert.setVisibility(View.GONE);
    conformationText.setVisibility(View.GONE);
}
// A stored answer overrides the state set above: the text states it and only the change button
// remains. Any value other than Yes or No, such as an empty string, leaves the state from the
// survey check.
if (InterestedInLeagueCUp.equalsIgnoreCase("Yes")) {

    String text = "<b>YES</b>, my team <b>WILL</b> be participating in <font color='#007297'>"+cup+"</font>";
    tv_leaguecup.setText(Html.fromHtml(text));
    change_alertBtn.setVisibility(View.VISIBLE);
    rv_leagueCup_btn_yes.setVisibility(View.GONE);
    rv_leagueCup_btn_no.setVisibility(View.GONE);
    rv_leagueCup_btn_change.setVisibility(View.GONE);
    rv_leagueCup_btn_correct.setVisibility(View.GONE);

} else if (InterestedInLeagueCUp.equalsIgnoreCase("No")) {

    String text = "<b>NO</b>, my team <b>WILL NOT</b> be participating in <font color='#007297'>"+cup+"</font>";
    tv_leaguecup.setText(Html.fromHtml(text));
    change_alertBtn.setVisibility(View.VISIBLE);
    rv_leagueCup_btn_yes.setVisibility(View.GONE);
    rv_leagueCup_btn_no.setVisibility(View.GONE);
    rv_leagueCup_btn_change.setVisibility(View.GONE);
    rv_leagueCup_btn_correct.setVisibility(View.GONE);
}
                        // Each roster entry becomes one Editteam and one EditTeamTemp row. Team
                        // fields are repeated in every row, with teamNumb from the intent first
                        // and the entry's own team number in the twelfth position.
                        for (int i = 0; i < objEditTeamResponse.getResult().getRosters().size(); i++) {
                            String pid = objEditTeamResponse.getResult().getRosters().get(i).getPid();
                            String teamnumb = objEditTeamResponse.getResult().getRosters().get(i).getTeamnumb();// team number
                            String jersey = objEditTeamResponse.getResult().getRosters().get(i).getJersey();
                            String isCoach = objEditTeamResponse.getResult().getRosters().get(i).getIsCoach();
                            String number = objEditTeamResponse.getResult().getRosters().get(i).getNumber();
                            String firstName = objEditTeamResponse.getResult().getRosters().get(i).getFirstName();
                            String lastName = objEditTeamResponse.getResult().getRosters().get(i).getLastName();
                            String dob = objEditTeamResponse.getResult().getRosters().get(i).getDob();
                            String id = objEditTeamResponse.getResult().getRosters().get(i).getId();
                            String name = objEditTeamResponse.getResult().getRosters().get(i).getName();
                            String year = objEditTeamResponse.getResult().getRosters().get(i).getYear();
                            String status = objEditTeamResponse.getResult().getRosters().get(i).getStatus();
                            String modifiedDate = objEditTeamResponse.getResult().getRosters().get(i).getModifiedDate();
                            String sort = objEditTeamResponse.getResult().getRosters().get(i).getSort();
                            String phone = objEditTeamResponse.getResult().getRosters().get(i).getPhone();
                            String email = objEditTeamResponse.getResult().getRosters().get(i).getEmail();
                            mEditTeam.add(new Editteam(teamNumb, teamname, Club, Clubumb, Age, Gender, Bracket, Bracketname, Year, Img, pid, teamnumb, jersey, isCoach, name, number, id, year, status, modifiedDate, sort, phone, email, firstName, lastName, dob));

                            mEditTeamTemp.add(new EditTeamTemp(teamNumb, teamname, Club, Clubumb, Age, Gender, Bracket, Bracketname, Year, Img, pid, teamnumb, jersey, isCoach, name, number, id, year, status, modifiedDate, sort, phone, email, firstName, lastName, dob));
                        }

                        // The manager is added after the players, so it becomes the last row. A
                        // pid sent as JSON null has already become an empty string through the
                        // adapter and still passes this check.
                        if (objEditTeamResponse.getResult().getManagerDetails().getPid() != null) {

                            // The name slot holds the Team Manager label while the first and last
                            // name slots hold the plain names; fields with no manager value are
                            // empty strings.
                            mEditTeam.add(new Editteam(teamNumb, teamname, Club, Clubumb, Age, Gender, Bracket, Bracketname, Year, Img, objEditTeamResponse.getResult().getManagerDetails().getPid(),
                                    "", "", "", phoneN, objEditTeamResponse.getResult().getManagerDetails().getNumber(), "", "", "",
                                    "", "", objEditTeamResponse.getResult().getManagerDetails().getPhone(),
                                    objEditTeamResponse.getResult().getManagerDetails().getEmail(), objEditTeamResponse.getResult().getManagerDetails().getName(),
                                    objEditTeamResponse.getResult().getManagerDetails().getManagerLastname(), ""));
                        }

                        tv_team_name.setText(teamname);
                        tv_game_bracket.setText(Bracketname);
                        String gen = "";
                        // Only B, in any case, is shown as Boys; every other value, including an
                        // empty string, is shown as Girls.
                        if (Gender.equalsIgnoreCase("B")) {
                            gen = "Boys";
                        } else {
                            gen = "Girls";
                        }
                        tv_gender.setText(gen);
                        tv_age_group.setText(Year);
                        mYear = Year;
                        // One notify after all rows are added refreshes the whole list.
                        mAdapter.notifyDataSetChanged();
                    } else {
                        Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                    }

                } else if (action.equalsIgnoreCase("deleteTeamRoster")) {
                    // Both lists are emptied before the reload because getTeamProfile appends
                    // rather than replaces.
                    mEditTeam.clear();
                    mEditTeamTemp.clear();
                    callWebService();
                } else if (action.equalsIgnoreCase("addTeamRoster")) {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                    Editteam_addplayer addplayerResponse = gson.fromJson(response, Editteam_addplayer.class);
                    // The message is shown as the server sent it.
                    String msg = addplayerResponse.message;
                    Toast.makeText(this, " " + msg, Toast.LENGTH_SHORT).show();
                    mEditTeam.clear();
                    mEditTeamTemp.clear();
                    callWebService();
                } else if (action.equalsIgnoreCase("updateTeamRoster")) {
                    Gson gson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory()).create();
                    Editteam_editplayer editplayerResponse = gson.fromJson(response, Editteam_editplayer.class);
                    String msg = editplayerResponse.message;
                    Toast.makeText(this, " " + msg, Toast.LENGTH_SHORT).show();
                    mEditTeam.clear();
                    mEditTeamTemp.clear();
                    callWebService();
                } else if (action.equalsIgnoreCase("interestedInLeagueCup")) {
                    Log.d("intrestedinlc", " " + response);
                    mEditTeam.clear();
                    mEditTeamTemp.clear();
                    callWebService();
                }
            } else {
                Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            // The dialog has already been dismissed by this point when the failure came after the
            // first line; the notify redraws whatever rows were added before the failure.
            e.printStackTrace();
            mAdapter.notifyDataSetChanged();
            Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onFailed(String action, String response) {
        // Each failure callback dismisses the dialog and leaves the lists unchanged; onFailed
        // shows the text it was given, and the other three show a fixed message.
        progressDialog.dismiss();
        Toast.makeText(this, response, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onJsonError(String action, String response) {
        progressDialog.dismiss();
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionTimeOUt(String action, String response) {
        progressDialog.dismiss();
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onServerError(String action, String response) {
        progressDialog.dismiss();
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Dismisses both the shared request dialog and the upload task's own dialog, so neither
        // outlives the activity's window.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        if (task != null && task.progressDialog != null && task.progressDialog.isShowing())
            task.progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {

        // Only the action bar logo is registered with this listener, so any call closes the
        // screen.
        finish();
    }


    /**
     * Uploads the cropped image as multipart form data off the main thread. It keeps its own
     * dialog, separate from the activity's, and on success clears the rows and calls
     * callWebService to reload the team with the new image.
     */
    public class photoupload extends AsyncTask<String, Void, String> {
        Context mcontext;

        ProgressDialog progressDialog;

        photoupload(Context mContext) {
            mcontext = mContext;
            progressDialog = new ProgressDialog(mcontext);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            // imageFilePath is set from the crop result before this task is started.
            File fileTobeUploaded = new File(imageFilePath);
            try {
                MultipartUtility multipart = new MultipartUtility(CSLConstants.EditTeam_url + "uploadTeamImage");
                multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipart.addFormField("team_number", teamNumb);
                multipart.addFilePart("image_data", fileTobeUploaded);
                multipart.addFormField("season", AppSession.getInstance().getSeasonName());
                // An IOException from any step leaves result null, which onPostExecute reports as
                // the server being down.
                result = multipart.finish();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("result", "" + result);
            if (result != null) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // getString throws JSONException when status is missing, which lands in the
                    // catch below.
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        // Rows are cleared because the profile reload appends to the list.
                        mEditTeam.clear();
                        callWebService();
                    } else {
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        Toast.makeText(EditTeamActivity.this, "Something went wrong",
                                Toast.LENGTH_SHORT).show();
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    Toast.makeText(EditTeamActivity.this, getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
                }
            } else {

                if (progressDialog != null) {
                    progressDialog.dismiss();

                    Toast.makeText(EditTeamActivity.this, getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * Makes Gson use StringAdapter for every String field and returns null for all other types,
     * which tells Gson to fall back to its normal adapter for them.
     */
    public static class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new StringAdapter();
        }
    }

    /**
     * Reads a JSON null as an empty string and any other value with nextString, which also turns a
     * number into its text; writing keeps null as JSON null.
     */
    public static class StringAdapter extends TypeAdapter<String> {
        public String read(JsonReader reader) throws IOException {
            if (reader.peek() == JsonToken.NULL) {
                // nextNull must consume the token before returning, or the reader would stay on
                // the null and the next read would fail.
                reader.nextNull();
                return "";
            }
            return reader.nextString();
        }

        public void write(JsonWriter writer, String value) throws IOException {
            if (value == null) {
                writer.nullValue();
                return;
            }
            writer.value(value);
        }
    }
}
