/*
 * Registers a user by email and password: the background step posts the form fields, the device's
 * ANDROID_ID and the current season to the EmailRegistration endpoint, and the UI-thread step
 * turns a success reply into a logged-in AppSession before notifying the hosting OnTaskCompleted.
 * On success the bfdsession_manger preferences are cleared, the earlier device id and app version
 * are set back, and user data is taken from the first entry of the result array plus the returned
 * season id and access token. A failure status shows the server message as a toast, while parse
 * and network failures just dismiss the dialog.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.lanratro.csl.callback.OnTaskCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.HelperMethods;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Registertask extends AsyncTask<String, Void, String> {

    ProgressDialog progressDialog;
    Gcmutility utility;
    Context mcontext;
    String strRole, stremail, strpword, strfname, strlname, strzip, strcell;
    private OnTaskCompleted listener;

    public Registertask(Context mcontext) {
        this.mcontext = mcontext;
        // The Context must implement OnTaskCompleted, or construction fails with
        // ClassCastException.
        listener = (OnTaskCompleted) mcontext;
        utility = new Gcmutility(mcontext);
        progressDialog = new ProgressDialog(mcontext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
    }

    @Override
    protected String doInBackground(String... params) {
        String response = null;
        try {
            MultipartUtility multipartUtility = new MultipartUtility(CSLConstants.URL + "EmailRegistration");
            multipartUtility.addFormField("user_email", params[0]);
            multipartUtility.addFormField("first_name", params[1]);
            multipartUtility.addFormField("last_name", params[2]);
            multipartUtility.addFormField("phone_no", params[3]);
            multipartUtility.addFormField("zip_code", params[4]);
            multipartUtility.addFormField("user_role_id", params[5]);
            multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());
            multipartUtility.addFormField("password", params[6]);
            // ANDROID_ID is read here on the background thread and sent as device_token.
            String device_id = Settings.Secure.getString(mcontext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            multipartUtility.addFormField("device_token", device_id);
            multipartUtility.addFormField("push_token", params[7]);
            multipartUtility.addFormField("mac",params[8]);
            multipartUtility.addFormField("device_type", "android");

            // An IOException leaves response null; onPostExecute then only dismisses the dialog
            // and shows no message.
            response = multipartUtility.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        Log.d("loggs_registertask", " " + (response != null));
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    Log.d("seasonregister", jsonObject.getString("season_id"));
                    String seasonid = jsonObject.getString("season_id");
                    Log.d("setSeasonName_reg", seasonid);
                    // Read before the preferences file is cleared and set back right after it, so
                    // these two values carry over into the new session.
                    String deviceId = AppSession.getInstance().getDeviceId();
                    int appVersion = AppSession.getInstance().getAppVersion();
                    SharedPreferences.Editor editor = mcontext.getSharedPreferences("bfdsession_manger", Context.MODE_PRIVATE).edit();
                    editor.clear();
                    editor.apply();
                    // An empty result array or a missing field throws JSONException, caught below;
                    // setters that already ran keep their values.
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    AppSession.getInstance().setDeviceId(deviceId);
                    AppSession.getInstance().setAppVersion(appVersion);
                    AppSession.getInstance().setUSerId(jsonArray.getJSONObject(0).getString("id"));
                    AppSession.getInstance().setUserName(jsonArray.getJSONObject(0).getString("first_name"));
                    AppSession.getInstance().setLastName(jsonArray.getJSONObject(0).getString("last_name"));
                    AppSession.getInstance().setUserEmail(jsonArray.getJSONObject(0).getString("email_id"));
                    AppSession.getInstance().setPhoneno(jsonArray.getJSONObject(0).getString("phone_no"));
                    AppSession.getInstance().setZip(jsonArray.getJSONObject(0).getString("zip_code"));
                    AppSession.getInstance().setMAC(jsonArray.getJSONObject(0).getString("mac"));
                    AppSession.getInstance().setSeasonName(seasonid);
                    String role_id = jsonArray.getJSONObject(0).getString("user_role_id");
                    AppSession.getInstance().setRole_Id(role_id);
                    String scorekeeper = jsonArray.getJSONObject(0).getString("scorekeeper");
                    String access_token = jsonObject.getString("accesstoken");
                    AppSession.getInstance().setAccessToken(access_token);
                    // Only "n", in any case, clears the scorekeeper flag; any other value such as
                    // "y" sets it.
                    if (scorekeeper.equalsIgnoreCase("n")) {
                        AppSession.getInstance().setIsScoreKeeper(false);
                    } else {
                        AppSession.getInstance().setIsScoreKeeper(true);
                    }
                    AppSession.getInstance().setRole(HelperMethods.getRole(role_id));
                    AppSession.getInstance().setIsUserLogin(true);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    listener.onTaskCompleted();
                } else {
                    String str = jsonObject.getString("message");
                    // Only the code userExist, ignoring case, is replaced with readable text;
                    // other messages are shown as sent.
                    if (str.equalsIgnoreCase("userExist")) {
                        str = "User already exist";
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    Toast.makeText(mcontext, str, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                // A malformed reply closes the dialog without a toast or a listener call.
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
}
