/*
 * Shows one resource document in a WebView under a banner ad. It reads the "url" and "title"
 * extras that ResourceActivity puts in the launching bundle. The progress overlay stays visible
 * until the page's first onPageFinished call, and tapping the logo closes the screen.
 */
package com.lanratro.csl.resources;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.utilities.myWebClient;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ResourceWebView extends BaseActivity {
    String webUrl, mTitleTxt;
    RelativeLayout relProgress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resource_web_view);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        relProgress = (RelativeLayout) findViewById(R.id.relprogress);
        AdRequest adRequest = new AdRequest.Builder().build();

        adRequest.getKeywords();
        adRequest.getLocation();
        mAdView.loadAd(adRequest);
        // The extras bundle is read without a null check, so the activity expects to be started
        // with the url and title keys present.
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            webUrl = bundle.getString("url");
            mTitleTxt = bundle.getString("title");
        }
        WebView mWebView = (WebView) findViewById(R.id.resourceWebView);
        mWebView.setWebViewClient(new myWebClient());
        // JavaScript is enabled, so pages that build their content with scripts render fully.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.loadUrl(webUrl);
        TextView mTitle = (TextView) findViewById(R.id.base_actionbar_tilte);
        mTitle.setText(mTitleTxt);
        ImageView logoImg = (ImageView) findViewById(R.id.base_actionbar_logo);
        logoImg.setVisibility(View.VISIBLE);

        // This replaces the myWebClient set above; only this client is active from here on. Its
        // onPageFinished hides the progress overlay.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                Log.d("onPageFinished", url);
                relProgress.setVisibility(View.GONE);
            }
        });

        // The logo acts as a back button: finish closes this screen and returns to the resource
        // list.
        logoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }
}
