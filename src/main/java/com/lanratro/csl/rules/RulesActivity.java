/*
 * Shows the rules screen by inflating its content into the navigation drawer and posting a
 * settings request in the background. From the reply it stores award details and rule dates in
 * AppSession, then shows the English rules fragment. The English and Spanish buttons stay hidden
 * until the reply lists exactly two rules entries; after that they swap fragments in the
 * container. onStop cancels a running request and onResume starts a fresh one when the previous
 * one was cancelled, so leaving and returning mid-request reloads the data.
 */
package com.lanratro.csl.rules;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.Logutils;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RulesActivity extends BaseNavigationActivity implements View.OnClickListener {


    ImageView mSlide;
    ConnectionDetector cd;
    ImageView  addTeamBtn;
    TextView toolBarTitle;
    /**
     * Only callEnglishFragment assigns this. onClick on btn1 or btn2 depends on it, which holds
     * because both buttons stay GONE until onPostExecute has called callEnglishFragment.
     */
    FragmentManager fManager;
    RelativeLayout relprogress;
    FragmentTransaction fragTransaction;
    Button btn1, btn2;
    AwardAsyncTask awardTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The view is inflated without a parent and inserted at index 0 of the drawer, ahead of
        // the drawer's existing children.
        View contentView = inflater.inflate(R.layout.fragment_schedule_base, null, false);
        // Add the new layout to the activity
        drawer.addView(contentView, 0);

        isFromFeed = false;
        mSlide = (ImageView) findViewById(R.id.base_actionbar_logo);
        cd = new ConnectionDetector(RulesActivity.this);
        mSlide.setOnClickListener(this);
        addTeamBtn = (ImageView) findViewById(R.id.myTeamImg);
        toolBarTitle = (TextView) findViewById(R.id.base_actionbar_tilte);
        addTeamBtn.setVisibility(View.GONE);
        relprogress = (RelativeLayout) findViewById(R.id.relprogress);
        // The progress view stays up until the request completes. Without a connection the
        // task is never started.
        relprogress.setVisibility(View.VISIBLE);

        if (cd.isConnectingToInternet()) {
            Logutils.LogError("RULES", "awardtask");
            awardTask = new AwardAsyncTask(this);
            awardTask.execute();
        } else {
            relprogress.setVisibility(View.GONE);
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
        }


        btn1 = (Button) findViewById(R.id.button1);
        btn2 = (Button) findViewById(R.id.button2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);

        // Both language buttons start hidden; onPostExecute reveals them only when two rules
        // entries come back.
        btn2.setVisibility(View.GONE);
        btn1.setVisibility(View.GONE);

        btn1.setText("English");
        btn2.setText("Spanish");

        toolBarTitle.setText(R.string.rules);
    }

    /**
     * Toggles the start-side drawer, closing it if open and opening it otherwise. A tap on the
     * logo view mSlide triggers it.
     */
    private void openCloseDrawer() {

        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onClick(View v) {

        // Each language button replaces whatever is in R.id.container under the tag "fragment". It
        // also swaps the two backgrounds and text colours so the chosen button looks selected.
        if (v == btn1) {

            fragTransaction = fManager.beginTransaction();
            fragTransaction.replace(R.id.container, new RulesEnglishFragment(), "fragment").commit();
            btn1.setBackgroundResource(R.drawable.explorenearby);
            btn2.setBackgroundResource(R.drawable.explorepopular);

            btn1.setTextColor(Color.parseColor("#007297"));
            btn2.setTextColor(Color.parseColor("#303030"));

        } else if (v == btn2) {
            fragTransaction = fManager.beginTransaction();
            fragTransaction.replace(R.id.container, new RulesSpanishFragment(), "fragment").commit();
            btn2.setBackgroundResource(R.drawable.explorenearby);
            btn1.setBackgroundResource(R.drawable.explorepopular);

            btn2.setTextColor(Color.parseColor("#007297"));
            btn1.setTextColor(Color.parseColor("#303030"));

        }
        else if (v == mSlide) {

            openCloseDrawer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a task that onStop cancelled is restarted. A null task (no connection at creation)
        // or a finished one is left alone, so an ordinary return to the screen does not repeat the
        // request.
        if (awardTask != null && awardTask.isCancelled()) {
            if (cd.isConnectingToInternet()) {
                awardTask = new AwardAsyncTask(this);
                awardTask.execute();
            } else {
                relprogress.setVisibility(View.GONE);
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Creates fManager, loads the English rules and marks btn1 as selected. It runs on each
     * successful reply before the buttons can become visible.
     */
    void callEnglishFragment() {
        fManager = getSupportFragmentManager();
        fragTransaction = fManager.beginTransaction();
        fragTransaction.replace(R.id.container, new RulesEnglishFragment(), "fragment").commit();
        btn1.setBackgroundResource(R.drawable.explorenearby);
        btn1.setTextColor(Color.parseColor("#007297"));
        btn2.setTextColor(Color.parseColor("#303030"));
        btn2.setBackgroundResource(R.drawable.explorepopular);
    }

    @Override
    public void onStop() {
        super.onStop();
        // cancel(true) interrupts the background thread. A cancelled AsyncTask skips
        // onPostExecute, so the screen stays as it was until onResume restarts the request.
        if (awardTask != null && awardTask.getStatus() == AsyncTask.Status.RUNNING) {
            awardTask.cancel(true);
        }
    }

    /**
     * The class is inner and non-static, so onPostExecute reaches the activity's views and
     * callEnglishFragment directly.
     */
    public class AwardAsyncTask extends AsyncTask<String, Void, String> {

        Gcmutility utility;
        Context mContext;
        public String DeviceDetails;

        AwardAsyncTask(Context _context) {
            mContext = _context;
            utility = new Gcmutility(_context);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String response = null;
            DeviceDetails = "Brand : " + Build.BRAND + " MODEL : " + Build.MODEL + " OS VERSION :" + Build.VERSION.RELEASE;
            try {
                // Posts a multipart form to the GetSettings endpoint. It sends the session token,
                // season name and user id from AppSession, plus a fixed device type.
                MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "GetSettings");
                multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipart.addFormField("season", AppSession.getInstance().getSeasonName());
                multipart.addFormField("userid", AppSession.getInstance().getUserId());
                multipart.addFormField("device_type", "Android");
                multipart.addFormField("app_version", CSLConstants.DeviceDetails);
                // An IOException yields null, which onPostExecute reports to the user after
                // hiding the progress view.
                response = multipart.finish();
                Logutils.LogError("awards", response + "response");


            } catch (IOException ex) {
                ex.printStackTrace();
                response = null;
            }
            return response;

        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The overlay is hidden first, so every outcome clears it, including null and
            // malformed replies.
            relprogress.setVisibility(View.GONE);
            try {
                if (result != null) {
                    relprogress.setVisibility(View.GONE);
                    JSONObject jObject = new JSONObject(result);
                    // Only a status equal to SUCCESS, ignoring case, leads to reading awards and
                    // rules. Any other status clears the award flag and shows nothing else.
                    if (jObject.getString(CSLConstants.STATUS).equalsIgnoreCase(CSLConstants.SUCCESS)) {

                        // An empty result array leaves the stored award flag, title and URL as an
                        // earlier reply set them. Otherwise the first element decides: status "y"
                        // in any case stores the title and URL and sets the flag, and anything
                        // else only clears the flag.
                        if (jObject.getJSONArray("result").length() > 0) {

                            if (jObject.getJSONArray("result").getJSONObject(0).getString("status").equalsIgnoreCase("y")) {
                                AppSession.getInstance().setisAwardExist(true);
                                Log.d("RulesAwardsTrue", "true");
                                String titleAward = jObject.getJSONArray(CSLConstants.RESULT).getJSONObject(0).getString("award_title");
                                String url = jObject.getJSONArray(CSLConstants.RESULT).getJSONObject(0).getString("award_url");
                                Logutils.LogError("award", "titleAward " + titleAward);
                                Logutils.LogError("award", "url " + url);
                                AppSession.getInstance().setAwardURL(url);
                                AppSession.getInstance().setAwardTitle(titleAward);
                            } else {
                                AppSession.getInstance().setisAwardExist(false);
                            }

                        }

                        // The first rules entry is taken as English and its modified_date is
                        // stored. A missing or empty rules array throws JSONException, which is
                        // caught below as a server_down toast, and no fragment is shown.
                        String DateEng = jObject.getJSONArray("rules").getJSONObject(0).getString("modified_date");
                        AppSession.getInstance().setNewEngDate(DateEng);
                        callEnglishFragment();
                        // Only exactly two entries reveal the language buttons and store the
                        // second entry's date as the Spanish date. With one entry, or three or
                        // more, the buttons stay hidden.
                        if( jObject.getJSONArray("rules").length()==2){
                            btn1.setVisibility(View.VISIBLE);
                            btn2.setVisibility(View.VISIBLE);
                            String DateSp = jObject.getJSONArray("rules").getJSONObject(1).getString("modified_date");
                            AppSession.getInstance().setNewSPDate(DateSp);
                        }

                    }
                    else {
                        AppSession.getInstance().setisAwardExist(false);
                        Log.d("RulesAwardsTrue", "false");
                    }
                    } else {
                        // A null result here means the request threw IOException.
                        Toast.makeText(mContext, R.string.server_down, Toast.LENGTH_SHORT).show();
                    }

            } catch (JSONException ex) {
                ex.printStackTrace();
                Toast.makeText(mContext, R.string.server_down, Toast.LENGTH_SHORT).show();
            }

        }
    }
}
