/*
 * Posts one game's goals, referee, game number, event type, penalties and player cards with the
 * user id, token and season to saveScorekeeper, then routes the reply: onSucess gets the raw body
 * for a success status, onApiFailure gets the raw body for any other status, and onError runs when
 * the request fails or the body is not JSON.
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

/**
 * Saves the score-keeping result for one game. The hosting Context must implement onAPICallback
 * unless a listener is handed over.
 */
public class ScoreKeepDetailSaveTask extends AsyncTask<String, Void, String> {
    private onAPICallback listener;

    public ScoreKeepDetailSaveTask(Context mcontext) {
        // The cast throws ClassCastException if the Context does not implement onAPICallback.
        this.listener = (onAPICallback) mcontext;
    }

    /** For a host that hands its callbacks over as a separate listener. */
    public ScoreKeepDetailSaveTask(Context mcontext, onAPICallback listener) {
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = null;
        try {
            MultipartUtility multipartUtility = new MultipartUtility(CSLConstants.URL_new + "saveScorekeeper");
            multipartUtility.addFormField("userid", AppSession.getInstance().getUserId());
            multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipartUtility.addFormField("Hteam_goals", strings[0]);
            multipartUtility.addFormField("Ateam_goals", strings[1]);
            multipartUtility.addFormField("ref", strings[2]);
            multipartUtility.addFormField("game_number", strings[3]);
            multipartUtility.addFormField("EventType", strings[4]);
            multipartUtility.addFormField("players_card",strings[6]);
            multipartUtility.addFormField("penalties", strings[5]);
            multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());

            response = multipartUtility.finish();
            Log.d("loggs_scorekeeperresp", "" + response);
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
                    listener.onApiFailure(response);
                }
            } catch (Exception e) {
                listener.onError();
            }
        } else {
            listener.onError();
        }
    }
}
