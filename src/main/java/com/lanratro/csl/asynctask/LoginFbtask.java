/*
 * Completes a social login against the server's login endpoint and loads the returned user into
 * AppSession. The creating Context must implement both OnTaskCompleted and OnCompleted. Success
 * ends in OnTaskCompleted.onTaskCompleted, a refused login ends in OnCompleted.onTaskCompleted
 * with the server message and a result code, and a missing body reports a fixed server-down pair.
 * A non-cancelable progress dialog is shown before the request and dismissed on each outcome, and
 * refused or unreadable replies also log the user out of Facebook.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.lanratro.csl.callback.OnCompleted;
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

public class LoginFbtask extends AsyncTask<String,Void,String> {

    private OnTaskCompleted listener;
    private OnCompleted listener1;
    Context mcontext;
    Gcmutility utility;
    ProgressDialog progressDialog;

    public LoginFbtask(Context context) {
        mcontext = context;
        listener = (OnTaskCompleted) context;
        listener1 = (OnCompleted) context;
        utility = new Gcmutility(context);
        // The dialog is built here and shown in onPreExecute, so the Context must be able to host
        // a dialog.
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
    protected String doInBackground(String... strings) {

        String result = null;

        try {
            String device_token = Settings.Secure.getString(mcontext.getContentResolver(), "android_id");
            Log.d("FacebookParams", "register_type==>facebook  season==>" + AppSession.getInstance().getSeasonName() +
                    " device_token==>" + device_token + " push_token==>" + strings[1] + " device_type==>android");
            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "login");
            multipart.addFormField("register_type", strings[2]);
            multipart.addFormField("season", "fall");
            multipart.addFormField("access_token", strings[0]);
            multipart.addFormField("device_token", device_token);
            multipart.addFormField("push_token", strings[1]);
            multipart.addFormField("device_type", "android");
            // Only IOException is caught, so a missing argument or other runtime failure is not
            // converted into a null result.
            result = multipart.finish();

        } catch (IOException e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null) {
            try {
                Log.d("fblogin_response",""+(s != null));
                JSONObject jsonObject = new JSONObject(s);
                String status = jsonObject.getString(CSLConstants.STATUS);
                // Read before the status check because it chooses the failure code: its presence
                // gives USEREXISTS, otherwise FAILED.
                boolean otherregtype = jsonObject.has("OtherRegType");
                if (status.equalsIgnoreCase(CSLConstants.SUCCESS)) {
                    JSONArray result = jsonObject.getJSONArray(CSLConstants.RESULT);
                    // Device id and app version are read before the possible preference clear
                    // below and written back after it, so they survive a change of user.
                    String deviceid = AppSession.getInstance().getDeviceId();
                    int appversion = AppSession.getInstance().getAppVersion();
                    // A different user logged in: drop the previous user's stored preferences
                    if (!AppSession.getInstance().getUserId().equals(result.getJSONObject(0).getString("id"))) {
                        SharedPreferences preferences = mcontext.getSharedPreferences("bfdsession_manger", 0);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.clear();
                        editor.apply();
                    }

                    AppSession.getInstance().setDeviceId(deviceid);
                    AppSession.getInstance().setAppVersion(appversion);
                    AppSession.getInstance().setUSerId(result.getJSONObject(0).getString("id"));
                    AppSession.getInstance().setUserName(result.getJSONObject(0).getString("first_name"));
                    AppSession.getInstance().setLastName(result.getJSONObject(0).getString("last_name"));
                    AppSession.getInstance().setUserEmail(result.getJSONObject(0).getString("email_id"));
                    AppSession.getInstance().setPhoneno(result.getJSONObject(0).getString("phone_no"));
                    AppSession.getInstance().setZip(result.getJSONObject(0).getString("zip_code"));
                    AppSession.getInstance().setREGISTRATION_TYPE(result.getJSONObject(0).getString("register_type"));
                    AppSession.getInstance().setMAC(result.getJSONObject(0).getString("mac"));
                    String roleId = result.getJSONObject(0).getString("user_role_id");
                    String profilePic = result.getJSONObject(0).getString("image");
                    result.getJSONObject(0).getString("register_type");
                    AppSession.getInstance().setRole_Id(roleId);
                    // The profile picture is set only when image is neither the text "null" nor
                    // empty; otherwise any previously stored picture stays.
                    if (!profilePic.equals("null")) {
                        String img = CSLConstants.PROFILE_IMGURL + profilePic;
                        if (!profilePic.equals("")) {
                            AppSession.getInstance().setProfilePic(img);
                        }
                    }
                    String scorekeeper = result.getJSONObject(0).getString("scorekeeper");
                    // The access token comes from the top level of the reply, not from the user
                    // entry, and is what the other tasks later send as verifytoken.
                    String access_token = jsonObject.getString("accesstoken");
                    AppSession.getInstance().setAccessToken(access_token);
                    // Scorekeeper rights need both role id 4 and scorekeeper "y" in any case; role
                    // 4 with "n", or any other role, clears the flag.
                    if (roleId.equalsIgnoreCase("4") && scorekeeper.equalsIgnoreCase("y")) {
                        AppSession.getInstance().setIsScoreKeeper(true);
                    } else {
                        AppSession.getInstance().setIsScoreKeeper(false);
                    }

                    String season = jsonObject.getString("season");
                    // The season returned by the server, not the one sent, is stored for later
                    // requests.
                    AppSession.getInstance().setSeasonName(season);
                    Log.d("setSeasonName_fb", season);
                    AppSession.getInstance().setRole(HelperMethods.getRole(roleId));
                    AppSession.getInstance().setIsUserLogin(true);
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                    listener.onTaskCompleted();
                } else {
                    String message = jsonObject.getString(CSLConstants.MESSAGE);
                    // A refused login signs out of Facebook before the caller is told.
                    HelperMethods.callFacebookLogout(mcontext);

                    if (otherregtype) {
                        listener1.onTaskCompleted(message, CSLConstants.USEREXISTS);
                    } else {

                        listener1.onTaskCompleted(message, CSLConstants.FAILED);
                    }
                    if (progressDialog != null) {
                        progressDialog.dismiss();
                    }

                }
            } catch (JSONException e) {
                // A malformed reply, or a success reply missing any expected user field, lands
                // here: Facebook logout, dialog dismissed and a toast, with no listener call.
                HelperMethods.callFacebookLogout(mcontext);
                e.printStackTrace();
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                Toast.makeText(mcontext, "Invalid username or password", Toast.LENGTH_SHORT).show();
            }
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }

            // A null body from a network error is reported through OnCompleted with the fixed pair
            // "server down" and "userexists".
            listener1.onTaskCompleted("server down", "userexists");
        }
    }
}
