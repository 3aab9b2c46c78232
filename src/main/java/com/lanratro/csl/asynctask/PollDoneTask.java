/*
 * Casts a vote for one poll item in the background and reports the raw reply back together with
 * the list position given at construction. The host Context must implement onPollsCompleted. Only
 * a success reply reaches the listener. A failure reply whose message is invalidToken clears all
 * app data, and every other failure, parse error or null body produces no callback.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.lanratro.csl.callback.onPollsCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.HelperMethods;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PollDoneTask extends AsyncTask<String, Void, String> {
    Context mcontext;
    ProgressDialog progressDialog;
    Gcmutility utility;
    /**
     * List index of the voted item, returned unchanged in onVoteSuccess so the caller can update
     * that entry.
     */
    private int position;

    public PollDoneTask(Context context, int position) {
        mcontext = context;
        this.position = position;
        // The field is declared further down; it has no initializer, so this assignment is the
        // value it keeps.
        listener = (onPollsCompleted) context;
        utility = new Gcmutility(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String response = null;
        try {

            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "VotePollItem");
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());

            multipart.addFormField("userid", AppSession.getInstance().getUserId());
            multipart.addFormField("pollitemsid", params[0]);

            response = multipart.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    onPollsCompleted listener;

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String Fetch_status = jsonObject.getString("status");
                if (Fetch_status.equalsIgnoreCase("success")) {
                    // Passes the whole JSON string; reading the updated poll from it is up to the
                    // listener.
                    listener.onVoteSuccess(s, position);
                } else {
                    try {
                        String status = jsonObject.getString("message");
                        // Only "invalidToken", in any case, triggers clearing, and no listener is
                        // told.
                        if (status.equalsIgnoreCase("invalidToken")) {
                            HelperMethods.clearAllData(mcontext);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
