/*
 * Posts a notification setting change to the server in the background while a blocking progress
 * dialog is shown, then reports the parsed outcome to the hosting Context, which must implement
 * NotificationResponseCallBack. The first parameter is appended to CSLConstants.NotificationList
 * to form the endpoint, the second is the enable value and the third is the notification key. The
 * key is kept in a field so the UI-thread callback can say whether the request was an update_all
 * one. A network failure or an unparseable reply dismisses the dialog and shows a server-down
 * toast instead of calling back.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.NotificationResponseCallBack;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Pushurgent_notifyTask extends AsyncTask<String, Void, String> {

    Context mcontext;
    ProgressDialog progressDialog;
    private NotificationResponseCallBack notificationResponseCallBack;
    String from;

    public Pushurgent_notifyTask(Context mcontext) {
        this.mcontext = mcontext;
        // The cast throws ClassCastException at construction if the Context does not implement
        // NotificationResponseCallBack.
        notificationResponseCallBack = (NotificationResponseCallBack) mcontext;
        progressDialog = new ProgressDialog(mcontext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so the user cannot close it while the request runs; every branch of
        // onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        String response = null;
        try {
            Log.d("Pushurgent_notifyTask", CSLConstants.NotificationList + params[0]);
            MultipartUtility multipartUtility = new MultipartUtility(CSLConstants.NotificationList + params[0]);
            multipartUtility.addFormField("enable", params[1]);
            multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());
            multipartUtility.addFormField("notification_key", params[2]);
            // Kept for onPostExecute, which runs on the UI thread after this method returns.
            from = params[2];
            // A key of "update_all" posts update_all=y, e.g. params {"abc", "1", "update_all"}
            // sends notification_key=update_all and update_all=y; any other key sends "n".
            if (params[2].equals("update_all")) {
                multipartUtility.addFormField("update_all", "y");
            } else {
                multipartUtility.addFormField("update_all", "n");
            }


            // Returns the response body; an IOException leaves response null, which onPostExecute
            // treats as server down.
            response = multipartUtility.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                Log.d("notificationREs", response);
                // A status of "success", in any case, passes the "allnotify" value and whether
                // this was an update_all request; any other status passes the server's "message".
                // A missing key raises JSONException and ends in the server-down toast.
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    notificationResponseCallBack.onSuccess(jsonObject.getString("allnotify"),from.equals("update_all"));
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    notificationResponseCallBack.onFailed(jsonObject.getString("message"));
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mcontext, mcontext.getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(mcontext, mcontext.getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
        }
    }
}
