/*
 * Requests a team roster and reports it to a callback, choosing between two endpoints by which
 * constructor built the task. doInBackground sends the team number, scorekeeping flag, token and
 * season. onPostExecute calls onSucess with the raw text on a success status, and
 * onApiFailure("Failed") on any other status. It calls onError when there is no response or
 * parsing fails.
 */
package com.lanratro.csl.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import org.json.JSONObject;

public class GetPlayersTask extends AsyncTask<String, Void, String> {
    private onAPICallback listener;
    private Context mContext;
    String from;

    /**
     * Uses the context itself as the callback, so it must implement onAPICallback; from is set to
     * "Roaster", which selects GetTeamRosters.
     */
    public GetPlayersTask(Context mContext) {
        this.mContext = mContext;
        listener = (onAPICallback) mContext;
        from = "Roaster";

    }

    /**
     * Takes a separate callback and selects GetTeamRosterForScoreKeeping.
     */
    public GetPlayersTask(Context context, onAPICallback callback) {
        this.mContext = context;
        this.listener = callback;
        from = "ScoreKeeping";

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {

        String result = null;
        try {
            MultipartUtility multipartUtility = null;

            if (from.equals("Roaster")) {
                multipartUtility = new MultipartUtility(CSLConstants.EditTeam_url + "GetTeamRosters");
            } else {
                multipartUtility = new MultipartUtility(CSLConstants.EditTeam_url + "GetTeamRosterForScoreKeeping");
            }


            // execute must be given at least two strings, team number first and scorekeeping flag
            // second. With fewer, the index error is swallowed by the catch below, result stays
            // null and onError is called.
            multipartUtility.addFormField("teamnumb", params[0]);
            multipartUtility.addFormField("is_scorekeeping", params[1]);
            multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());

            result = multipartUtility.finish();
        } catch (Exception e) {
        }
        return result;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        if (result != null) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    listener.onSucess(result);

                } else {
                    listener.onApiFailure("Failed");
                }
            } catch (Exception e) {
                // This catch also receives any exception thrown inside onSucess or onApiFailure,
                // which then leads to an onError call.
                listener.onError();

            }

        } else {

            listener.onError();

        }


    }

}
