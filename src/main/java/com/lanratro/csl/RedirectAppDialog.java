/*
 * Shows a one-button dialog that sends the user back to login and logs them out. A tap dismisses
 * the dialog, calls goToLogin on the hosting context, starts LogOuttask when a connection is
 * available, and calls the Facebook logout helper. LogOuttask posts the session token, push token,
 * device type and season to the Logout endpoint off the main thread, and on a parsed reply it
 * clears the login state in AppSession. Pressing back ends the whole process.
 */
package com.lanratro.csl;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratro.csl.callback.FingerPrintDialogListner;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class RedirectAppDialog extends Dialog {
    private Context mContext;
    private String emailId;
    private Dialog dialog;
    private FingerPrintDialogListner fingerPrintDialogListner;


    /**
     * The context must implement FingerPrintDialogListner, or the cast throws ClassCastException
     * when the dialog is built.
     */
    RedirectAppDialog(Context context, String emailId) {
        super(context);
        this.mContext = context;
        this.emailId = emailId;
        fingerPrintDialogListner = (FingerPrintDialogListner) mContext;
        // dialog refers to this same instance; onCreate uses it to block dismissal by an outside
        // touch.
        dialog = this;
    }

    private LogOuttask logOuttask;
    private ConnectionDetector cd;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because window features cannot be requested once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.redirectapp_dialog);
        cd = new ConnectionDetector(mContext);
        dialog.setCanceledOnTouchOutside(false);
        TextView setup = (TextView) findViewById(R.id.cancelTxt);
        setup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // goToLogin runs at once; the logout request below does not hold it back, and its
                // reply is handled later.
                fingerPrintDialogListner.goToLogin();
                callLogout();
                HelperMethods.callFacebookLogout(mContext);

            }
        });
    }

    private void callLogout() {
        if (cd.isConnectingToInternet()) {

            logOuttask = new LogOuttask(mContext);
            // Runs on the shared thread pool instead of the default serial executor, so it does
            // not queue behind other AsyncTasks.
            logOuttask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {
            // Offline, no logout request is sent, so the AppSession login flag stays as it was.
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Ends the process after the dialog closes, so back leaves the app instead of showing the
        // screen underneath.
        System.exit(0);
    }

    public class LogOuttask extends AsyncTask<String, Void, String> {


        Gcmutility utility;
        Context mcontext;

        LogOuttask(Context context) {
            this.mcontext = context;
            utility = new Gcmutility(mcontext);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }


        @Override
        protected String doInBackground(String... param) {
            String resultString = null;
            try {

                // Form fields go out as multipart data. An IOException leaves resultString null,
                // which onPostExecute reports as server down.
                MultipartUtility multipartUtility = new MultipartUtility(CSLConstants.URL + "Logout");
                String deviceId = Settings.Secure.getString(mcontext.getContentResolver(), Settings.Secure.ANDROID_ID);

                multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipartUtility.addFormField("push_token", AppSession.getInstance().getDeviceId());
                multipartUtility.addFormField("device_type", "android");
                multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());
                resultString = multipartUtility.finish();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return resultString;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("logout", " " + result);

            if (result != null) {
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    // A missing status key throws JSONException, which is caught below and leaves
                    // the session unchanged.
                    if ((jsonObject.getString("status")).equalsIgnoreCase("success")) {
                        /**Profile Pic*/
                        ContextWrapper cw = new ContextWrapper(mcontext);
                        // Create imageDir
                        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                        File mypath = new File(directory, "profile.jpg");
                        // delete() returns false when the file is already absent, and that result
                        // is only logged.
                        boolean del = mypath.delete();
                        Log.d("del", "" + del);


                        AppSession.getInstance().setIsUserLogin(false);
                        AppSession.getInstance().setisAwardVisible(true);
                        AppSession.getInstance().setProfilePic("");


                        HelperMethods.callFacebookLogout(mcontext);
                    } else {
                        AppSession.getInstance().setIsUserLogin(false);
                        AppSession.getInstance().setisAwardVisible(true);
                        HelperMethods.callFacebookLogout(mcontext);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                Toast.makeText(mContext, R.string.server_down, Toast.LENGTH_SHORT).show();
            }


        }

    }


}
