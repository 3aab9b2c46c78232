/*
 * Loads the main gallery list for the current season and reports through the OnCompleted listener,
 * which is the constructing Context cast to that interface. The first callback argument carries
 * the outcome: the raw JSON on success, CSLConstants.NO_RESULT for any other status and
 * CSLConstants.SERVERDOWN when the request gave no reply. Only a reply that is not valid JSON or
 * has no status ends without a callback.
 */
package com.lanratro.csl.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.lanratro.csl.callback.OnCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryMainTask extends AsyncTask<String, Void, String> {
    Gcmutility utility;
    OnCompleted listener;

    public GalleryMainTask(Context context) {

        listener = (OnCompleted) context;
        utility = new Gcmutility(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = null;
        try {
            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "GetMainGallery");
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());
            response = multipart.finish();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                    listener.onTaskCompleted(s, "userexists");
                } else {

                    // The second argument is "userexists" on every path, so callers must compare
                    // the first argument with these constants to tell the cases apart.
                    listener.onTaskCompleted(CSLConstants.NO_RESULT, "userexists");
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            listener.onTaskCompleted(CSLConstants.SERVERDOWN, "userexists");
        }

    }
}
