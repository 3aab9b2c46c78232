/*
 * Shows an award document, whose address comes from the shared app session, in a web view inside
 * the inherited navigation drawer. onCreate inflates the layout into the drawer, registers this
 * activity for logo and team button clicks, starts a banner ad, then loads the address, sending
 * ones ending in pdf through an embedded document viewer. A progress overlay stays up until the
 * page finishes. Clicks either toggle the drawer or open a team screen chosen by the saved team
 * count.
 */
package com.lanratro.csl.award;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class AwardActivity extends BaseNavigationActivity implements View.OnClickListener {

    ImageView mSlide, addTeamBtn;
    TextView toolbarTitle;
    /**
     * Read once from the session in onCreate; it decides both the viewer choice and what gets
     * loaded.
     */
    String download_file_url;
    ConnectionDetector cd;
    RelativeLayout relprogress;

    WebView myWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = ((LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.fragment_awards, null, false);
        // Index 0 puts the inflated content ahead of the drawer's existing children; the
        // findViewById lookups below run after this so ids in that layout resolve.
        drawer.addView(contentView, 0);
        isFromFeed = false;
        mSlide = (ImageView) findViewById(R.id.base_actionbar_logo);
        addTeamBtn = (ImageView) findViewById(R.id.myTeamImg);
        toolbarTitle = (TextView) findViewById(R.id.base_actionbar_tilte);
        relprogress = (RelativeLayout) findViewById(R.id.relprogress);
        toolbarTitle.setText("Awards");
        cd = new ConnectionDetector(AwardActivity.this);
        mSlide.setOnClickListener(this);
        addTeamBtn.setOnClickListener(this);

        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        mAdView.loadAd(adRequest);


        Log.e("award", "award " + AppSession.getInstance().getAwardURL());
        download_file_url = AppSession.getInstance().getAwardURL();

        myWebView = (WebView) findViewById(R.id.webView1);
        myWebView.getSettings().setJavaScriptEnabled(true);
        myWebView.setWebViewClient(new WebViewClient());
        myWebView.getSettings().setSupportZoom(false);

        // PDF files are shown through the Google Docs viewer
        String extension = download_file_url.substring(download_file_url.length() - 3, download_file_url.length());
        // The URL must be non-null and at least three characters long, or the substring above
        // throws. The match ignores case: "awards.pdf" and "awards.PDF" both go to the viewer.
        if (extension.equalsIgnoreCase("pdf")) {
            myWebView.loadUrl("http://docs.google.com/gview?embedded=true&url=" + download_file_url);


        } else {
            myWebView.loadUrl(download_file_url);
        }

        // Replaces the client set earlier, so this one is active; a WebViewClient keeps link
        // navigation inside the view, and onPageFinished hides the progress overlay once loading
        // ends.
        myWebView.setWebViewClient(new WebViewClient() {
            public void onPageFinished(WebView view, String url) {
                Log.d("onpageloaded", "pageLoaded");
                relprogress.setVisibility(View.GONE);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Toggles the start-side drawer: closes it when open, otherwise opens it.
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

        // Both buttons share this listener, so the clicked view is matched by reference against
        // the stored fields.
        if (v == mSlide) {
            openCloseDrawer();

        } else if (v == addTeamBtn) {
            // Counts saved teams in the local database on every tap; a count of 0 goes to the
            // add-team welcome screen, 1 or more to MyTeamActivity.
            int myTeamCount = new DBMethods(this).getMyTeamCount();
            if (myTeamCount > 0) {
                showActivity(MyTeamActivity.class, false);
            } else {
                showActivity(AddTeamWelcomeScreen.class, false);
            }
        }
    }
}
