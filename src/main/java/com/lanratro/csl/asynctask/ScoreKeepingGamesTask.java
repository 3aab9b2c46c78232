/*
 * Loads the score-keeping games for the team number given at construction, sending it with the
 * user id, token and season, and reports to the hosting onAPICallback. A success status passes the
 * raw body to onSucess; any other status passes the fixed text "Failed", while network errors and
 * non-JSON bodies call onError.
 */
package com.lanratro.csl.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import org.json.JSONObject;

public class ScoreKeepingGamesTask extends AsyncTask<String, Void, String> {
    private onAPICallback listener;
    /**
     * doInBackground reads no execute parameters; the team number comes from the constructor.
     */
    private String mTeamNumb;

    public ScoreKeepingGamesTask(Context mcontext, String teamnumb) {
        // The cast throws ClassCastException if the Context does not implement onAPICallback.
        this.listener = (onAPICallback) mcontext;
        this.mTeamNumb = teamnumb;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = null;
        try {
            MultipartUtility multipartUtility = new MultipartUtility(CSLConstants.URL_new + "getAllScoreKeepingV3");
            multipartUtility.addFormField("userid", AppSession.getInstance().getUserId());
            multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipartUtility.addFormField("teamnumb", mTeamNumb);
            multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());

            response = multipartUtility.finish();
            Log.d("loggs_resp", "scorekeeping " + response);
        } catch (Exception e) {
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
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    listener.onSucess(response);
                } else {
                    // The server's body is not passed on here; the listener receives only
                    // "Failed".
                    listener.onApiFailure("Failed");
                }
            } catch (Exception e) {
                listener.onError();
            }
        } else {
            listener.onError();
        }
    }
}
