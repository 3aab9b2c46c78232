/*
 * Registers a user from social-login profile data: the background step posts the profile fields,
 * the device's ANDROID_ID and the current season as a multipart form to CSLConstants.URL plus the
 * endpoint name given as the tenth parameter. On a success status the UI-thread step clears the
 * bfdsession_manger preferences, sets back the device id and app version it read beforehand, fills
 * AppSession from the first user in the result array plus the returned season id and access token,
 * marks the user logged in and notifies the hosting OnTaskCompleted. Other statuses, unparseable
 * replies and network failures dismiss the dialog and show a toast instead of calling the
 * listener.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.OnTaskCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.HelperMethods;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RegisterFbtask extends AsyncTask<String, Void, String> {

    ProgressDialog progressDialog;
    Gcmutility utility;
    Context mcontext;
    private OnTaskCompleted listener;

    public RegisterFbtask(Context mcontext) {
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
            // ANDROID_ID is sent as device_token, so this value comes from the system rather than
            // from the caller.
            String deviceToken = Settings.Secure.getString(mcontext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
            // This map mirrors the posted fields for the debug log below; it is not itself sent.
            HashMap<String, String> keyvalue = new HashMap<>();
            keyvalue.put("email", params[0]);
            keyvalue.put("first_name", params[1]);
            keyvalue.put("last_name", params[2]);
            keyvalue.put("phone_no", params[3]);
            keyvalue.put("zip_code", params[4]);
            keyvalue.put("user_role_id", params[5]);
            // the access token is masked so it never reaches the log
            keyvalue.put("access_token", "***");
            keyvalue.put("device_token", deviceToken);
            keyvalue.put("push_token", params[7]);
            keyvalue.put("mac", params[8]);
            keyvalue.put("season", AppSession.getInstance().getSeasonName());
            keyvalue.put("device_type", "android");
            Log.d("registerfb_params", keyvalue.toString());
            // The endpoint is the tenth parameter appended to CSLConstants.URL, so the same task
            // can post to whichever registration route the caller names.
            MultipartUtility multipartUtility = new MultipartUtility(CSLConstants.URL + params[9]);
            multipartUtility.addFormField("email", params[0]);
            multipartUtility.addFormField("first_name", params[1]);
            multipartUtility.addFormField("last_name", params[2]);
            multipartUtility.addFormField("phone_no", params[3]);
            multipartUtility.addFormField("zip_code", params[4]);
            multipartUtility.addFormField("user_role_id", params[5]);
            multipartUtility.addFormField("access_token", params[6]);
            multipartUtility.addFormField("device_token", deviceToken);
            multipartUtility.addFormField("push_token", params[7]);
            multipartUtility.addFormField("mac", params[8]);
            multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());
            multipartUtility.addFormField("device_type", "android");
            response = multipartUtility.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        Log.d("loggs_registerfbtask", " " + (response != null));
        if (response != null) {
            try {

                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase(CSLConstants.SUCCESS)) {

                    String seasonid = jsonObject.getString("season_id");
                    JSONArray jsonArray = jsonObject.getJSONArray("result");
                    // Read before the preferences file is cleared and set back right after it, so
                    // these two values carry over into the new session.
                    String deviceId = AppSession.getInstance().getDeviceId();
                    int appVersion = AppSession.getInstance().getAppVersion();
                    SharedPreferences.Editor editor = mcontext.getSharedPreferences("bfdsession_manger", Context.MODE_PRIVATE).edit();
                    // clear followed by apply empties the in-memory preferences at once and writes
                    // the change to disk in the background.
                    editor.clear();
                    editor.apply();

                    AppSession.getInstance().setDeviceId(deviceId);
                    AppSession.getInstance().setAppVersion(appVersion);
                    // Every user field comes from the first element of the result array; an empty
                    // array or a missing key throws JSONException, which ends in the try-again
                    // toast.
                    AppSession.getInstance().setUSerId(jsonArray.getJSONObject(0).getString("id"));
                    AppSession.getInstance().setUserName(jsonArray.getJSONObject(0).getString("first_name"));
                    AppSession.getInstance().setLastName(jsonArray.getJSONObject(0).getString("last_name"));
                    // The reply names the address email_id, while the request sent it as email.
                    AppSession.getInstance().setUserEmail(jsonArray.getJSONObject(0).getString("email_id"));
                    AppSession.getInstance().setPhoneno(jsonArray.getJSONObject(0).getString("phone_no"));
                    AppSession.getInstance().setZip(jsonArray.getJSONObject(0).getString("zip_code"));
                    AppSession.getInstance().setMAC(jsonArray.getJSONObject(0).getString("mac"));
                    String role_id = jsonArray.getJSONObject(0).getString("user_role_id");
                    AppSession.getInstance().setRole_Id(role_id);
                    AppSession.getInstance().setSeasonName(seasonid);
                    AppSession.getInstance().setREGISTRATION_TYPE("facebook");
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
                    // Login is flagged after all other session values are set, just before the
                    // dialog closes and the listener runs.
                    AppSession.getInstance().setIsUserLogin(true);

                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    listener.onTaskCompleted();
                } else {
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }
                    String str = jsonObject.getString("message");
                    // The server's ALREADYEXISTS code is replaced by readable text; any other
                    // message is shown as sent.
                    if (str.equalsIgnoreCase(CSLConstants.ALREADYEXISTS)) {
                        str = "User already exists";
                    }
                    Toast.makeText(mcontext, str, Toast.LENGTH_SHORT).show();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A malformed reply shows the try-again text, while a null reply from a network
                // failure shows server down.
                Toast.makeText(mcontext, mcontext.getString(R.string.try_again), Toast.LENGTH_SHORT).show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            Toast.makeText(mcontext, mcontext.getString(R.string.server_down), Toast.LENGTH_SHORT).show();
        }
    }
}
