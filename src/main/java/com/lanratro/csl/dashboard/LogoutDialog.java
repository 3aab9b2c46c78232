/*
 * Shows a yes/no confirmation dialog and, on yes, logs the user out on the server and then
 * locally. The constructor casts the context to LogOutImpl, so it must be created from a host that
 * implements that callback. Confirming checks connectivity, starts LogOuttask on the thread pool
 * and dismisses the dialog at once. The task posts the session's access token, push token, device
 * type and season to the Logout endpoint and, on a parsed reply, clears the login state and calls
 * doLogOut on the host. A failed request or an unreadable reply only shows a server-down toast and
 * leaves the session logged in.
 */
package com.lanratro.csl.dashboard;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.LogOutImpl;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.HelperMethods;
import com.facebook.Profile;

import java.io.File;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutDialog extends Dialog implements
        View.OnClickListener {
    private Context mContext;
    private LogOuttask logOuttask;
    private LogOutImpl logOut;
    private ConnectionDetector cd;

    public LogoutDialog(Context mContext) {
        super(mContext);
        this.mContext = mContext;
        // Throws ClassCastException if the context does not implement LogOutImpl; the reference is
        // used later by the task's onPostExecute.
        logOut = (LogOutImpl) mContext;
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.confirmlogout_dialog);
        cd = new ConnectionDetector(this.mContext);
        // Widens the dialog to the full screen width while its height follows the layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        Button yes = (Button) findViewById(R.id.btn_ok);
        Button no = (Button) findViewById(R.id.btn_cancel);
        no.setOnClickListener(this);
        yes.setOnClickListener(this);


    }


    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_ok:
                // The dialog is dismissed right after the task starts; the task keeps its own
                // context and reports back through the host, so it does not need the dialog to
                // stay open.
                callLogout();
                dismiss();
                break;
            case R.id.btn_cancel:
                cancel();
                break;
        }
    }

    private void callLogout() {
        // Without a connection no request is made, only a toast, and the dialog still closes.
        if (cd.isConnectingToInternet()) {
            logOuttask = new LogOuttask(mContext);
            // executeOnExecutor runs it on the shared thread pool rather than the serial default,
            // so other queued AsyncTasks do not hold it up.
            logOuttask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(mContext, mContext.getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
    }

    public class LogOuttask extends AsyncTask<String, Void, String> {
        Context mContext;
        Gcmutility utility;

        LogOuttask(Context context) {
            this.mContext = context;
            utility = new Gcmutility(mContext);
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... params) {
            String result = null;
            String androidId;

            try {
                // finish() sends the form and returns the response body; an IOException leaves
                // result null, which onPostExecute reports as server down.
                MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "Logout");
                androidId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID);

                multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
                multipart.addFormField("push_token", AppSession.getInstance().getDeviceId());
                multipart.addFormField("device_type", "android");
                multipart.addFormField("season", AppSession.getInstance().getSeasonName());

                result = multipart.finish();

            } catch (IOException e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            Log.d("logout", " " + result);
            if (result != null) {
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws JSONException when "status" is missing, which ends in the
                    // server-down toast below.
                    String status = object.getString("status");
                    // Only a success status deletes the stored profile.jpg from the app's private
                    // imageDir and clears the picture URL; both branches mark the user logged out,
                    // set the award flag back to true, log out of Facebook and call doLogOut.
                    if (status.equalsIgnoreCase("success")) {
                        ContextWrapper cw = new ContextWrapper(mContext);
                        // remove the locally stored profile picture
                        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
                        File mypath = new File(directory, "profile.jpg");
                        // delete() returns false when the file is absent; the result is only
                        // logged and does not stop the logout.
                        boolean del = mypath.delete();
                        Log.d("del", "" + del);
                        AppSession.getInstance().setIsUserLogin(false);
                        AppSession.getInstance().setisAwardVisible(true);
                        AppSession.getInstance().setProfilePic("");
                        HelperMethods.callFacebookLogout(mContext);

                        // The host callback runs last, after the session flags are cleared, so the
                        // host sees the logged-out state.
                        logOut.doLogOut();
                    } else {
                        AppSession.getInstance().setIsUserLogin(false);
                        AppSession.getInstance().setisAwardVisible(true);
                        HelperMethods.callFacebookLogout(mContext);

                        logOut.doLogOut();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(mContext, R.string.server_down, Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(mContext, R.string.server_down, Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void callFacebookLogout(Context context) {
        Profile.getCurrentProfile();
        Profile.getCurrentProfile();
    }
}
