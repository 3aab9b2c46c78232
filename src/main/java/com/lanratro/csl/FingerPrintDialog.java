/*
 * Titleless dialog that shows the given email address and does not close on an outside tap.
 * Tapping the cancel text dismisses the dialog and asks the host, through
 * FingerPrintDialogListner, to go to login. It then starts a server logout if the device is online
 * and logs out of Facebook. The logout runs in the inner LogOuttask, which posts session values as
 * form fields and then resets login state in AppSession. Pressing Back ends the whole process.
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

public class FingerPrintDialog extends Dialog {

    private ConnectionDetector cd;
    private TextView emailText;
    private Context mContext;
    private String emailId;
    private FingerPrintDialogListner fingerPrintDialogListner;
    private Dialog dialog;
    private TextView cancelText;
    private LogOuttask logOuttask;

    FingerPrintDialog(Context mContext, String emailId) {
        super(mContext);
        this.mContext = mContext;
        this.emailId = emailId;
        // The cast requires the Context passed in to implement FingerPrintDialogListner; any other
        // Context throws ClassCastException here.
        this.fingerPrintDialogListner = (FingerPrintDialogListner) mContext;
        this.dialog = FingerPrintDialog.this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fingerprint_dialog);
        cd = new ConnectionDetector(mContext);
        dialog.setCanceledOnTouchOutside(false);
        emailText = (TextView)findViewById(R.id.emailtxt);
        cancelText = (TextView)findViewById(R.id.cancelTxt);
        // Joins the emailtxt label and the address with a single space.
        emailText.setText(String.format("%s %s",mContext.getString(R.string.emailtxt),emailId));
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                fingerPrintDialogListner.goToLogin();
                // When offline, callLogout only shows a toast, so the AppSession reset in
                // LogOuttask does not happen on that path. The Facebook logout on the next line
                // still runs in both cases.
                callLogout();
                HelperMethods.callFacebookLogout(mContext);
            }
        });
    }



    public class LogOuttask extends AsyncTask<String, Void, String> {
        Gcmutility utility;
        Context mcontext;


        LogOuttask(Context mcontext) {
            this.mcontext = mcontext;
            utility = new Gcmutility(mcontext);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {

            String responseData = null;
            try {
                // The request goes to CSLConstants.URL with "Logout" appended. Whatever finish()
                // returns becomes the task result, and an IOException leaves responseData null.
                MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "Logout");
                String android_id = Settings.Secure.getString(mcontext.getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipart.addFormField("push_token", AppSession.getInstance().getDeviceId());
                multipart.addFormField("device_type", "android");
                multipart.addFormField("season", AppSession.getInstance().getSeasonName());

                responseData = multipart.finish();

            } catch (IOException e) {
                e.printStackTrace();
            }

            return responseData;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("logout", " " + result);
            if (result != null) {

                try {

                    JSONObject response = new JSONObject(result);
                    // The status check ignores case. A missing status key or a malformed body
                    // throws JSONException, which is only printed and leaves AppSession unchanged.
                    if (response.getString("status").equalsIgnoreCase("success")) {

                        ContextWrapper cw = new ContextWrapper(mcontext);
                        // On success the cached profile.jpg in the private imageDir directory is
                        // removed and the stored profile picture is cleared. The other branch
                        // resets the login flags but keeps both.
                        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                        File mypath = new File(directory, "profile.jpg");
                        boolean deleted = mypath.delete();
                        Log.d("del", "" + deleted);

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
                // A null result, as after an IOException in doInBackground, is reported with the
                // server_down message and changes no session state.
                Toast.makeText(mContext, R.string.server_down, Toast.LENGTH_SHORT).show();
            }
        }
    }

    private void callLogout() {
        if (cd.isConnectingToInternet()) {
            logOuttask = new LogOuttask(mContext);
            // THREAD_POOL_EXECUTOR lets this logout run in parallel instead of queueing behind
            // other AsyncTasks on the default serial executor.
            logOuttask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // System.exit(0) ends the app process after the dialog handles Back, so Back here never
        // returns to a previous screen.
        System.exit(0);
    }
}
