/*
 * Shows one club's profile. It reads the club number, name and city from the launching intent,
 * then requests the club's details from the GetClubDetails endpoint. On success it fills the
 * president and admin contact fields, showing "N/A" for missing values, and enables the About Us
 * dialog when there is text for it. Phone and email fields get tap handlers only once they hold a
 * real value, and calls on API 23 and later go through a runtime CALL_PHONE permission request.
 * The buttons open the club's teams or schedule screens using the same club fields, and each
 * failure callback replaces the loading view with a message.
 */
package com.lanratro.csl.clubs;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.location.NotesDialog;
import com.lanratro.csl.model.Club;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.ClubProfile_response;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.Logutils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

/**
 * Handles taps on the fixed buttons itself through View.OnClickListener, and receives the outcome
 * of the web-service call through the onApiFinish callbacks, where the tag says which request
 * finished.
 */
public class ClubProfileActivity extends BaseActivity implements View.OnClickListener, onApiFinish {
    /**
     * Fields without the 1 suffix show the president's name, phone and email, and those ending in
     * 1 show the admin's, as filled in onSuccess; tv_zone shows the club city.
     */
    TextView tv_title, tv_team, tv_hName, tv_hCell, tv_hemail, tv_age, tv_gender, tv_noImage, tv_roster,tv_hCell1,tv_hemail1;
    TextView tv_hName1,tv_zone;
    RelativeLayout rel_back, rel_info, rel_progress, image_layout,rel_total,rel_button1,rel_button2,messageBtn;
    RelativeLayout rel_error;
    /**
     * clubNum is set in onCreate and used for the request, the image URL and the extras passed to
     * child screens; aboutUs stays null until onSuccess reads it from the response.
     */
    String clubNum, aboutUs;
    String tag;
    String clubName, clubCity;
    ProgressDialog progressDialog;
    /**
     * Parsed reply of the club-details request, set only when onSuccess handles the "clubprofile"
     * tag.
     */
    ClubProfile_response profileResponse;
    ImageView img_show, img_team;
    TextView tv_info;

    CallWebServiceTask objCallWebServiceTask;
    Club objClubNum;
    ConnectionDetector cd;
    /**
     * Request code that links the CALL_PHONE permission request to its answer in
     * onRequestPermissionsResult.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 567;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_club_profile);
        // The intent comes in two shapes: with tag "clubschedule" the club number, name and city
        // arrive as separate strings, and with any other tag a serialized Club arrives under
        // "clubnum". Either way the tag extra must be present.
        if (getIntent() != null) {
            Bundle b =getIntent().getExtras();
            tag = b.getString("tag");
            if (tag.equalsIgnoreCase("clubschedule")){
                clubNum = b.getString("clubnum");
                clubName= b.getString("clubname");
                clubCity= b.getString("clubcity");
            } else {
                objClubNum = (Club) b.getSerializable("clubnum");
                clubNum = objClubNum.getClubnum();
                clubName= objClubNum.getClubname();
                clubCity= objClubNum.getCity();
            }
        }
        // The banner ad loads on its own; nothing else on this screen depends on it.
        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder().build();


        java.util.Set<String> sKeyword = adRequest.getKeywords();
        Location loc = adRequest.getLocation();
        mAdView.loadAd(adRequest);
        tv_team = (TextView) findViewById(R.id.tv_team);
        tv_hName = (TextView) findViewById(R.id.tv_hname);
        tv_hCell = (TextView) findViewById(R.id.tv_hcell);
        tv_hemail = (TextView) findViewById(R.id.tv_hemail);

        tv_hName1= (TextView)findViewById(R.id.tv_hname1);
        tv_hCell1 = (TextView) findViewById(R.id.tv_hcell1);
        tv_hemail1 = (TextView) findViewById(R.id.tv_hemail1);

        tv_zone=(TextView) findViewById(R.id.tv_zone);
        cd=new ConnectionDetector(this);
        tv_title = (TextView) findViewById(R.id.base_actionbar_tilte);
        rel_back = (RelativeLayout) findViewById(R.id.backcontainer);
        img_show = (ImageView) findViewById(R.id.show_image);
        tv_noImage = (TextView) findViewById(R.id.no_image);
        img_team = (ImageView) findViewById(R.id.base_actionbar_logo);
        image_layout = (RelativeLayout) findViewById(R.id.image_layout);
        tv_roster = (TextView) findViewById(R.id.roster);
        rel_info = (RelativeLayout) findViewById(R.id.relInformation);
        rel_progress = (RelativeLayout) findViewById(R.id.relprogress);
        tv_info = (TextView) findViewById(R.id.tv_info);
        rel_total=(RelativeLayout)findViewById(R.id.total_layout);
        rel_button1=(RelativeLayout)findViewById(R.id.layout_button1);
        rel_button2=(RelativeLayout)findViewById(R.id.layout_button2);
        messageBtn = (RelativeLayout)findViewById(R.id.messageBtn);

        tv_title.setText("Club Profile");
        rel_button2.setOnClickListener(this);
        rel_button1.setOnClickListener(this);
        messageBtn.setOnClickListener(this);

        // The progress view stays up and the content stays hidden until one of the callbacks swaps
        // them.
        rel_progress.setVisibility(View.VISIBLE);
        rel_total.setVisibility(View.GONE);

        rel_back.setOnClickListener(this);
        img_team.setOnClickListener(this);
        // Runs last, after all views are bound, because the callbacks write into those views.
        callwebservice();

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The dialog cannot be cancelled, so the screen is blocked until a callback dismisses it. The
     * tag "clubprofile" passed to execute comes back in onSuccess and selects the parsing branch.
     */
    private void callwebservice() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> hashmap = new HashMap<String, String>();
        // Sends the session token, the club number and the current season name as request
        // parameters.
        hashmap.put("verifytoken", AppSession.getInstance().getAccessToken());
        hashmap.put("clubnumb", clubNum);
        hashmap.put("season", AppSession.getInstance().getSeasonName());

        String strClubLogo = CSLConstants.URL_new + "GetClubDetails";

        objCallWebServiceTask = new CallWebServiceTask(this, hashmap);
        objCallWebServiceTask.execute(strClubLogo, "clubprofile");

    }
    /**
     * Attached only when the admin phone holds a real number. Below API 23 CALL_PHONE is granted
     * at install, so a tap dials at once. From API 23 on, a missing grant starts a permission
     * request instead, and that tap places no call.
     */
    private void clickevent_phone1(){
        tv_hCell1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion < 23){
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + tv_hCell1.getText().toString()));
                    startActivity(intent);
                }
                else {
                    if (ContextCompat.checkSelfPermission(ClubProfileActivity.this,
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ClubProfileActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        callPhone1();
                    }
                }

            }
        });
    }

    /**
     * Checks the permission again just before starting ACTION_CALL and shows a toast instead of
     * dialing if it is not held.
     */
    private void callPhone1() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + tv_hCell1.getText().toString()));
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.toggle_phone_permission,
                    Toast.LENGTH_LONG).show();
        } else  {
            startActivity(intent);
        }

    }

    /**
     * Same flow as clickevent_phone1, but for the president's number, and it dials through
     * callPhone2.
     */
    private void clickevent_phone(){
        tv_hCell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int currentapiVersion = Build.VERSION.SDK_INT;
                if (currentapiVersion < 23){
                    Intent intent = new Intent(Intent.ACTION_CALL);
                    intent.setData(Uri.parse("tel:" + tv_hCell.getText().toString()));
                    startActivity(intent);
                }
                else {
                    if (ContextCompat.checkSelfPermission(ClubProfileActivity.this,
                            Manifest.permission.CALL_PHONE)
                            != PackageManager.PERMISSION_GRANTED) {
                        ActivityCompat.requestPermissions(ClubProfileActivity.this,
                                new String[]{Manifest.permission.CALL_PHONE},
                                MY_PERMISSIONS_REQUEST_CALL_PHONE);
                    } else {
                        callPhone2();
                    }
                }

            }
        });
    }

    /**
     * Same as callPhone1, but dials the president field.
     */
    private void callPhone2() {
        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + tv_hCell.getText().toString()));
        if (ActivityCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.toggle_phone_permission,
                    Toast.LENGTH_LONG).show();
        } else  {
            startActivity(intent);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Only request code 567 is handled. An empty grantResults array, which occurs when the
        // request is interrupted, counts as a denial and shows the toast. A grant places no call;
        // the user has to tap the number again.
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CALL_PHONE:{
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // A grant re-attaches the listener of each phone field that shows a number,
                    // whichever field started the request.
                    if (!tv_hCell.getText().toString().equals("N/A")) {
                        clickevent_phone();
                    }
                    if (!tv_hCell1.getText().toString().equals("N/A")) {
                        clickevent_phone1();
                    }
                } else{
                    Toast.makeText(this, R.string.toggle_phone_permission,
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Builds an ACTION_SEND with the president email as recipient and asks the package manager for
     * activities that accept it. If a Gmail activity is among them, the intent is aimed at that
     * class. Otherwise it stays implicit and the system picks a handler.
     */
    private void clickEvent_email(){
        tv_hemail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.setType("text/html");

                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{tv_hemail.getText().toString()});
                String packageName = null;
                String className = null;
                // Look for the Gmail activity that handles the send intent
                List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(intent, 0);
                if(resInfos != null){
                    // Stops at the first Gmail entry with a non-empty class name. Entries from
                    // other packages leave className unchanged.
                    for (ResolveInfo resInfo : resInfos) {
                        packageName = resInfo.activityInfo.packageName;
                        if(packageName.equals("com.google.android.gm")) {
                            className = resInfo.activityInfo.name;
                            if (className != null && !className.isEmpty())
                                break;
                        }
                    }
                }
                if (className != null) {
                    intent.setClassName("com.google.android.gm", className);
                }
                startActivity(intent);
            }
        });
    }
    /**
     * Same behaviour as clickEvent_email, for the admin email field.
     */
    private void clickEvent_email1(){
        tv_hemail1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_SEND);

                intent.setType("text/html");

                intent.putExtra(Intent.EXTRA_EMAIL, new String[]{tv_hemail1.getText().toString()});
                String packageName = null;
                String className = null;
                // Look for the Gmail activity that handles the send intent
                List<ResolveInfo> resInfos = getPackageManager().queryIntentActivities(intent, 0);
                if(resInfos != null){
                    for (ResolveInfo resInfo : resInfos) {
                        packageName = resInfo.activityInfo.packageName;
                        if(packageName.equals("com.google.android.gm")) {
                            className = resInfo.activityInfo.name;
                            if (className != null && !className.isEmpty())
                                break;
                        }
                    }
                }
                if (className != null) {
                    intent.setClassName("com.google.android.gm", className);
                }
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity. The back container closes the screen.
        if (v == rel_back) {
            finish();
        } else if(v == img_team){
            DBMethods objDbMethods = new DBMethods(ClubProfileActivity.this);
            // The logo leads to the saved-teams screen when the local database holds at least one
            // team, and to the add-team welcome screen when the count is zero.
            if(objDbMethods.getMyTeamCount() > 0){
                showActivity(MyTeamActivity.class, false);
            }
            else {
                showActivity(AddTeamWelcomeScreen.class, false);
            }

        } else if (v==rel_button2){
            Intent intent = new Intent(this, ClubTeamActivity.class);
            intent.putExtra("clubnum", clubNum);
            startActivity(intent);
        } else if (v == rel_button1){
            // Passes the number, name and city under the same keys that onCreate reads for the
            // "clubschedule" tag.
            Intent intent = new Intent(this, ClubScheduleActivity.class);
            intent.putExtra("clubnum", clubNum);
            intent.putExtra("clubname", clubName);
            intent.putExtra("clubcity", clubCity);
            startActivity(intent);
        }
        else if(v == messageBtn) {
            // Shows whatever aboutUs currently holds, which is null until onSuccess has run.
            openNotesDialog();
        }
    }

    @Override
    public void onSuccess(String tag, String result) {
        Logutils.LogError("clubprofile", "onSucess");
        // Dismissed before the tag check, so the blocking dialog also closes for replies with any
        // other tag.
        progressDialog.dismiss();
        if (tag.equalsIgnoreCase("clubprofile")) {
            profileResponse = new Gson().fromJson(result, ClubProfile_response.class);
            rel_info.setVisibility(View.GONE);
            rel_total.setVisibility(View.VISIBLE);
            rel_progress.setVisibility(View.GONE);

            aboutUs = profileResponse.result.about_us;

            // Non-empty About Us text enables the button at full opacity and opens the dialog
            // right away. An empty or null value leaves the button disabled at half opacity.
            if(aboutUs != null && !aboutUs.equalsIgnoreCase("")){
                messageBtn.setEnabled(true);
                messageBtn.setAlpha(1.0f);
                openNotesDialog();
            }else{
                messageBtn.setEnabled(false);
                messageBtn.setAlpha(0.5f);
            }

            // A literal "null" string, in any letter case, is treated like an empty value, so both
            // show "N/A".
            if(clubName.equalsIgnoreCase("null")){
                tv_team.setText("N/A");
            }else {
                if (clubName.isEmpty()) {
                    tv_team.setText("N/A");
                } else {
                    tv_team.setText(clubName);
                }
            }

            // The image URL is the club base URL plus the club number and ".jpg"; for club number
            // "123" it ends in "123.jpg". Picasso shows the placeholder drawable until the image
            // loads.
            String imageUrl=CSLConstants.club_url+clubNum+".jpg";
            Log.d("icon",""+imageUrl);
            Picasso.with(this).load(imageUrl).placeholder(R.drawable.placeholder)
                    .into(img_show);

            // Each contact value follows the same pattern: null, "null" in any case, or empty
            // becomes "N/A", and anything else is shown trimmed, so "  abc " shows as "abc". A
            // value made only of spaces passes the empty check and shows as blank.
            if(profileResponse.result.president_name != null) {
                if (profileResponse.result.president_name.equalsIgnoreCase("null")) {
                    tv_hName.setText("N/A");
                } else {
                    if (profileResponse.result.president_name.isEmpty()) {
                        tv_hName.setText("N/A");
                    } else {
                        tv_hName.setText(profileResponse.result.president_name.trim());
                    }
                }
            }else {
                tv_hName.setText("N/A");
            }

            if(profileResponse.result.president_phone != null) {
                if (profileResponse.result.president_phone.equalsIgnoreCase("null")) {
                    tv_hCell.setText("N/A");
                } else {
                    if (profileResponse.result.president_phone.isEmpty()) {
                        tv_hCell.setText("N/A");
                    } else {
                        tv_hCell.setText(profileResponse.result.president_phone.trim());
                        // The dial listener is attached only in this branch, so a field showing
                        // "N/A" does not react to taps unless a later permission grant re-attaches
                        // the listener.
                        clickevent_phone();
                    }
                }
            }else {
                tv_hCell.setText("N/A");
            }

            if(profileResponse.result.president_email != null) {
                if (profileResponse.result.president_email.equalsIgnoreCase("null")) {
                    tv_hemail.setText("N/A");
                } else {
                    if (profileResponse.result.president_email.isEmpty()) {
                        tv_hemail.setText("N/A");
                    } else {
                        tv_hemail.setText(profileResponse.result.president_email.toLowerCase().trim());
                        clickEvent_email();
                    }
                }
            }else{
                tv_hemail.setText("N/A");
            }

            if(profileResponse.result.admin_name != null) {
                if (profileResponse.result.admin_name.equalsIgnoreCase("null")) {
                    tv_hName1.setText("N/A");
                } else {
                    if (profileResponse.result.admin_name.isEmpty()) {
                        tv_hName1.setText("N/A");
                    } else {
                        tv_hName1.setText(profileResponse.result.admin_name.trim());
                    }
                }
            }else{
                tv_hName1.setText("N/A");
            }

            if(profileResponse.result.admin_phone != null) {
                if (profileResponse.result.admin_phone.equalsIgnoreCase("null")) {
                    tv_hCell1.setText("N/A");
                } else {
                    if (profileResponse.result.admin_phone.isEmpty()) {
                        tv_hCell1.setText("N/A");
                    } else {
                        tv_hCell1.setText(profileResponse.result.admin_phone.trim());
                        // Attaches the admin dial listener only when a real number was written.
                        clickevent_phone1();
                    }
                }
            }else {
                tv_hCell1.setText("N/A");
            }

            if(profileResponse.result.admin_email != null) {
                if (profileResponse.result.admin_email.equalsIgnoreCase("null")) {
                    tv_hemail1.setText("N/A");
                } else {
                    if (profileResponse.result.admin_email.isEmpty()) {
                        tv_hemail1.setText("N/A");
                    } else {
                        tv_hemail1.setText(profileResponse.result.admin_email.toLowerCase().trim());
                        clickEvent_email1();
                    }
                }
            }else{
                tv_hemail1.setText("N/A");
            }

            // The zone shows the city taken from the launching intent, not a value from the
            // response.
            if(clubCity != null){
                if (clubCity.equalsIgnoreCase("null")){
                    tv_zone.setText("N/A");
                }else{
                    if (clubCity.isEmpty()){
                        tv_zone.setText("N/A");
                    }else{
                        tv_zone.setText(clubCity);
                    }
                }
            } else {
                tv_zone.setText("N/A");
            }

        }
    }

    /**
     * A failed request shows the server-down message. The other error callbacks show "Try Again".
     * All of them hide both the progress view and the content.
     */
    @Override
    public void onFailed(String tag, String error) {
        progressDialog.dismiss();
        tv_info.setText(R.string.server_down);
        rel_info.setVisibility(View.VISIBLE);
        rel_total.setVisibility(View.GONE);
        rel_progress.setVisibility(View.GONE);
    }

    @Override
    public void onJsonError(String tag, String error) {
        progressDialog.dismiss();
        tv_info.setText("Try Again");
        rel_info.setVisibility(View.VISIBLE);
        rel_total.setVisibility(View.GONE);
        rel_progress.setVisibility(View.GONE);
    }

    @Override
    public void onConnectionTimeOUt(String tag, String error) {
        progressDialog.dismiss();
        tv_info.setText("Try Again");
        rel_info.setVisibility(View.VISIBLE);
        rel_total.setVisibility(View.GONE);
        rel_progress.setVisibility(View.GONE);
    }

    @Override
    public void onServerError(String tag, String error) {
        progressDialog.dismiss();
        tv_info.setText("Try Again");
        rel_info.setVisibility(View.VISIBLE);
        rel_total.setVisibility(View.GONE);
        rel_progress.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog that is still showing avoids a leaked window if the screen is closed
        // while the request is running.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }



    void openNotesDialog() {
        // Opens the notes dialog with the about text under the title "About Us". A transparent
        // window background lets the dialog's own layout show without the default frame.
        NotesDialog dlg = new NotesDialog(this, aboutUs, "About Us");

        dlg.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dlg.show();
    }
}
