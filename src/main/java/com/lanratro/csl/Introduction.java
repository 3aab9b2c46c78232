package com.lanratro.csl;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanratro.csl.asynctask.BracketsAsynctask;
import com.lanratro.csl.asynctask.SeasonCheckAsyncTask;
import com.lanratro.csl.callback.BiometricsAuthListener;
import com.lanratro.csl.callback.FingerPrintDialogListner;
import com.lanratro.csl.callback.OnGetDivisionCompleted;
import com.lanratro.csl.callback.SeasonCheckListener;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.model.SeasonCheck.Data;
import com.lanratro.csl.model.SeasonCheck.SeasonCheck;
import com.lanratro.csl.utilities.ConnectionDetector;

/**
 * Launcher. It checks the season and stores it, then loads the divisions into the category and
 * zone tables. A logged-in user then goes on to the feed through the fingerprint dialog, or gets
 * the redirect dialog when the season changed. Anyone else is offered Login and Sign up.
 */
public class Introduction extends BaseActivity implements View.OnClickListener, SeasonCheckListener,
        OnGetDivisionCompleted, FingerPrintDialogListner, BiometricsAuthListener {

    Button login, signUp;
    LinearLayout buttonLayout;
    ConnectionDetector cd;
    Gcmutility utility;
    /**
     * Set from the season check. A logged-in user whose season changed must log in again.
     */
    boolean isSeasonChanged = false;
    FingerPrintDialog fingerPrintDialog;
    CancellationSignal cancellationSignal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_introduction);
        cd = new ConnectionDetector(this);
        buttonLayout = findViewById(R.id.intro_button_layout);
        login = findViewById(R.id.btn_intro_login);
        signUp = findViewById(R.id.btn_intro_signup);
        login.setOnClickListener(this);
        signUp.setOnClickListener(this);

        // An empty string means no push id is stored yet; registration is requested only then.
        if (AppSession.getInstance().getDeviceId() != null && AppSession.getInstance().getDeviceId().length() == 0) {
            utility = new Gcmutility(this);
            utility.registergcm(this);
        }

        // Login and Sign up are offered at once to a logged-out user; the checks below run behind
        // them.
        if (AppSession.getInstance().getIsUserLogin()) {
            buttonLayout.setVisibility(View.GONE);
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }

        if (cd.isConnectingToInternet()) {
            new SeasonCheckAsyncTask(this).execute();
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            // Offline, a logged-in user still reaches the stored feed.
            goOn();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == login) {
            showActivity(LoginActivity.class, false);
        } else if (v == signUp) {
            showActivity(RegisterActivity.class, false);
        }
    }

    /**
     * The season the server answers is stored before the divisions are asked for, because the
     * division request, login and registration all post the stored season.
     */
    @Override
    public void seasonCheckFinished(SeasonCheck result) {
        Data data = result.getData();
        if (data != null) {
            Log.d("seasonCheck", "season " + data.getSeasonId() + " changed " + data.getSeasonChanged());
            if (data.getSeasonId() != null) {
                AppSession.getInstance().setSeasonName(data.getSeasonId());
            }
            // seasonChanged is a Boolean object; an absent key counts as unchanged.
            isSeasonChanged = Boolean.TRUE.equals(data.getSeasonChanged());
        }
        // BracketsAsynctask stores the rows itself and then calls onTaskCompleted.
        new BracketsAsynctask(this).execute();
    }

    @Override
    public void onTaskCompleted() {
        goOn();
    }

    @Override
    public void ServerError() {
        Toast.makeText(this, getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
        goOn();
    }

    /**
     * Routes a logged-in user; a logged-out user stays here with Login and Sign up.
     */
    private void goOn() {
        if (isFinishing()) {
            return;
        }
        if (AppSession.getInstance().getIsUserLogin()) {
            if (isSeasonChanged) {
                RedirectAppDialog redirectAppDialog = new RedirectAppDialog(this, AppSession.getInstance().getUserEmail());
                redirectAppDialog.show();
            } else {
                checkFingerPrint();
            }
        } else {
            buttonLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With a fingerprint sensor and an enrolled finger the feed opens only after the finger is
     * recognised; otherwise it opens at once.
     */
    private void checkFingerPrint() {
        FingerprintManager fingerprintManager = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        }
        if (fingerprintManager != null && fingerprintManager.isHardwareDetected()
                && fingerprintManager.hasEnrolledFingerprints()) {
            fingerPrintDialog = new FingerPrintDialog(this, AppSession.getInstance().getUserEmail());
            fingerPrintDialog.show();
            authenticate(fingerprintManager);
        } else {
            goToFeed();
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    private void authenticate(FingerprintManager fingerprintManager) {
        cancellationSignal = new CancellationSignal();
        fingerprintManager.authenticate(null, cancellationSignal, 0, new FingerprintManager.AuthenticationCallback() {
            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                Result(String.valueOf(errString), false);
            }

            @Override
            public void onAuthenticationFailed() {
                Result("", false);
            }

            @Override
            public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
                Result("", true);
            }
        }, null);
    }

    @Override
    public void Result(String ErrorCode, Boolean isSuccess) {
        if (isSuccess) {
            if (fingerPrintDialog != null && fingerPrintDialog.isShowing()) {
                fingerPrintDialog.dismiss();
            }
            goToFeed();
        } else if (ErrorCode != null && ErrorCode.length() != 0) {
            Toast.makeText(this, ErrorCode, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "Fingerprint not recognized. Try again", Toast.LENGTH_SHORT).show();
        }
    }

    private void goToFeed() {
        Intent in = new Intent(this, FeedActivity.class);
        // The feed becomes the only activity in a fresh task, as after a login.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(in);
        finish();
    }

    /**
     * Called by the fingerprint and redirect dialogs, which log the user out themselves.
     */
    @Override
    public void goToLogin() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        buttonLayout.setVisibility(View.VISIBLE);
        showActivity(LoginActivity.class, false);
    }

    @Override
    protected void onDestroy() {
        if (cancellationSignal != null) {
            cancellationSignal.cancel();
        }
        super.onDestroy();
    }
}
