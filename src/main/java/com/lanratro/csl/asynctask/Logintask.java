/*
 * Signs a user in by posting email, password, push token and the device's ANDROID_ID to the login
 * endpoint on a background thread, then on the UI thread turns a success reply into session state
 * in AppSession. The hosting Context must implement both OnCompleted and OnTaskCompleted, since
 * the constructor casts it to each. A non-cancelable progress dialog is shown in onPreExecute and
 * dismissed in the success, failure, JSON-error and null branches of onPostExecute. Success fills
 * AppSession from the first result record and then calls OnTaskCompleted. A failure reply either
 * reports an existing account through OnCompleted or shows a toast, and a null body shows the
 * server-down string.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.provider.Settings;
import android.util.Log;
import android.widget.Toast;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.OnCompleted;
import com.lanratro.csl.callback.OnTaskCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.model.LoginDatas.LoginData;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.HelperMethods;
import com.lanratro.csl.utilities.Logutils;
import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Logintask extends AsyncTask<String, Void, String> {
    Context mcontext;
    ProgressDialog progressDialog;
    Gcmutility utility;
 /**
  * Receives the server message with the tag "userexists" when a failed login reply carries an
  * OtherRegType key.
  */
 private OnCompleted listener1;
    /**
     * Notified with no arguments once a successful login has been written into AppSession.
     */
    private OnTaskCompleted listener;

    public Logintask(Context context) {

        mcontext = context;
        // Both casts throw ClassCastException at construction if the Context does not implement
        // the interface.
        listener1=(OnCompleted)context;
        listener=(OnTaskCompleted)context;
        utility = new Gcmutility(context);
        // Built here with the same Context so onPreExecute and onPostExecute share one dialog
        // instance.
        progressDialog = new ProgressDialog(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Not cancelable, so the back key cannot close it; only onPostExecute dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        Logutils.LogError("login","onPreExecute");

    }
    @Override
    protected String doInBackground(String... params) {
        String responseString=null;
        Logutils.LogError("login","doInBackground");
        try {

            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "login");


            multipart.addFormField("season", AppSession.getInstance().getSeasonName());

            multipart.addFormField("user_email", params[0]);
            // ANDROID_ID is sent as device_token, while the push token from params[2] goes in
            // push_token.
            String Device_id = Settings.Secure.getString((mcontext.getContentResolver()),
                    Settings.Secure.ANDROID_ID);
            multipart.addFormField("device_token", Device_id);
            multipart.addFormField("push_token", params[2]);
            multipart.addFormField("password", params[1]);
            multipart.addFormField("register_type", "email");
            Logutils.LogError("deviceid", params[2]);
            multipart.addFormField("device_type", "android");
            responseString = multipart.finish();

            // The response carries the access token, so only its presence is logged
            Logutils.LogError("ashjdfs",(responseString != null)+"response");

        } catch (IOException ex) {
            // An IOException leaves responseString null, which onPostExecute treats as the server
            // being unreachable.
            ex.printStackTrace();
        }

        return responseString;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        Log.d("loggs_loginresult",""+(s != null));
        if (s!=null){
        try {
            JSONObject jsonObject = new JSONObject(s);
            // getString throws JSONException when status is missing; the catch below then only
            // dismisses the dialog, with no callback or toast.
            String status = jsonObject.getString("status");
            // Only the key's presence matters, not its value; it chooses between the callback and
            // the toast in the failure branch.
            Boolean otherregtype=jsonObject.has("OtherRegType");
            if (status.equalsIgnoreCase("success")) {
                Gson gson = new Gson();
                // Reparses the whole reply with Gson; every user field below comes from the first
                // element of result.
                LoginData data = gson.fromJson(s, LoginData.class);
                // Device id and app version are read before the possible preference clear below
                // and written back right after it, so they keep their values across it.
                String deviceid = AppSession.getInstance().getDeviceId();
                int appversion = AppSession.getInstance().getAppVersion();
                Logutils.LogError("TEST userid", "userid saved " + AppSession.getInstance().getUserId());
                Logutils.LogError("TEST userid", "userid coming from server " + data.getResult().get(0).getId());
                // A stored user id that differs from the server's means a different account is
                // signing in, so the bfdsession_manger preferences are wiped before the new values
                // are stored; getUserId() must return non-null here, or equals throws.
                if (!AppSession.getInstance().getUserId().equals(data.getResult().get(0).getId())) {
                    Logutils.LogError("TEST userid", "clearing shared preference");
                    SharedPreferences.Editor sharedPreferences =
                            mcontext.getSharedPreferences("bfdsession_manger", mcontext.MODE_PRIVATE).edit();
                    sharedPreferences.clear();
                    // apply() makes the clear visible in memory at once and writes it to disk in
                    // the background.
                    sharedPreferences.apply();
                }
                AppSession.getInstance().setDeviceId(deviceid);
                AppSession.getInstance().setAppVersion(appversion);
                AppSession.getInstance().setUSerId(data.getResult().get(0).getId());
                AppSession.getInstance().setUserName(data.getResult().get(0).getFirstName());
                AppSession.getInstance().setLastName(data.getResult().get(0).getLastName());
                AppSession.getInstance().setUserEmail(data.getResult().get(0).getEmailId());
                AppSession.getInstance().setPhoneno(data.getResult().get(0).getPhoneNo());
                String mac = data.getResult().get(0).getMac();
                AppSession.getInstance().setMAC(data.getResult().get(0).getMac());
                String profileimage = data.getResult().get(0).getImage();
                Log.v("profileimage",""+profileimage);
                // A null image name makes equals throw NullPointerException, which is caught here,
                // and an empty name is skipped; in both cases the stored profile picture keeps its
                // earlier value, otherwise the name is appended to PROFILE_IMGURL.
                try{
                    if(!profileimage.equals("")){
                        String imageurl=CSLConstants.PROFILE_IMGURL+profileimage;
                        AppSession.getInstance().setProfilePic(imageurl);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
                AppSession.getInstance().setZip(data.getResult().get(0).getZipCode());
                Logutils.LogError("TEST Passwrd", "registrationtype coming from server " + data.getResult().get(0).getRegisterType());
                AppSession.getInstance().setREGISTRATION_TYPE(data.getResult().get(0).getRegisterType());
                String roleid = data.getResult().get(0).getUserRoleId();
                Logutils.LogError("TEST role", "roleid login " + roleid);
                AppSession.getInstance().setRole_Id(roleid);

                String scoreKeeper_status = data.getResult().get(0).getScorekeeper();
                Logutils.LogError("TEST role", "roleid" + roleid + "  " + HelperMethods.getRole(roleid) + " " + scoreKeeper_status);

                // The token is stored before onTaskCompleted, so later tasks that read
                // getAccessToken() from AppSession find it.
                String accessToken = data.getAccesstoken();
                AppSession.getInstance().setAccessToken(accessToken);
                // Score-keeper is true only when the role id is "4" and the flag is "y" in any
                // case; for example role "4" with "N", or role "3" with "y", both end in false.
                if (roleid.equalsIgnoreCase("4") && scoreKeeper_status.equalsIgnoreCase("y")) {
                    if (scoreKeeper_status.equalsIgnoreCase("y")) {
                        AppSession.getInstance().setIsScoreKeeper(true);

                    } else {
                        AppSession.getInstance().setIsScoreKeeper(false);
                    }

                } else {
                    AppSession.getInstance().setIsScoreKeeper(false);
                }
                // The season from the reply replaces the one sent in the request, so later
                // requests that read getSeasonName() use the server's value.
                String seasonname = data.getSeason();
                AppSession.getInstance().setSeasonName(seasonname);
                Log.d("setSeasonName_login",seasonname);

                Logutils.LogError("role", "roleid" + roleid + "  " + HelperMethods.getRole(roleid));
                String role = HelperMethods.getRole(roleid);
                AppSession.getInstance().setRole(role);
                // The login flag is set after every other session value has been written.
                AppSession.getInstance().setIsUserLogin(true);
                // Dismissed before the callback so the dialog is already closed when the listener
                // runs.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }

                listener.onTaskCompleted();


            } else {
                if (progressDialog != null)
                    progressDialog.dismiss();
                // Read before the OtherRegType check, so a failure reply without a message key
                // ends in the JSONException catch with no toast or callback.
                String message = jsonObject.getString("message");
                if (otherregtype) {
                    listener1.onTaskCompleted(message, "userexists");
                } else {
                    Toast.makeText(mcontext, "Invalid username or password", Toast.LENGTH_SHORT).show();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (progressDialog!=null){
                progressDialog.dismiss();
            }
        }
        } else {
            if (progressDialog!=null){
                progressDialog.dismiss();
            }
            // Reached only when doInBackground returned null.
            Toast.makeText(mcontext, R.string.server_down, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes the bitmap as profile.jpg in the app-private imageDir directory, truncating any
     * earlier file, and returns the directory's path rather than the file's; the bytes are
     * PNG-encoded, and the quality value 100 has no effect for PNG.
     */
    private String saveToInternalStorage(Bitmap bitmapImage){
        ContextWrapper cw = new ContextWrapper(mcontext);
        File directory = cw.getDir("imageDir", Context.MODE_PRIVATE);
        File mypath=new File(directory,"profile.jpg");
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(mypath);
            Log.d("path",""+mypath);
            bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
        } catch (Exception e) {
            e.printStackTrace();
        } finally
        {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return directory.getAbsolutePath();
    }
}
