package com.lanratro.csl.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.scorekeeping.RatingsActivity;

/**
 * Shows the ratings help page (the settings' help_url) in a WebView. RatingsActivity makes it
 * non-cancelable, so its close text is the way out.
 */
public class HelpPopup extends Dialog {

    private String url;

    public HelpPopup(RatingsActivity context, String url) {
        super(context);
        this.url = url;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_help);
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        WebView webView = findViewById(R.id.help_webview);
        TextView close = findViewById(R.id.tv_help_close);
        webView.setWebViewClient(new WebViewClient());
        // The url is null when the help icon is tapped before the settings have arrived.
        if (url != null) {
            webView.loadUrl(url);
        }
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
