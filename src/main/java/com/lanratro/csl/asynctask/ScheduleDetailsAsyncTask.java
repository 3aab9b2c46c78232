/*
 * Requests cup schedule details for an age group and gender in the current season and reports to
 * the hosting GetScheduleListener, with nothing shown on screen. A success status is mapped with
 * Gson into CupSchedules for onApiFinish, a failure status passes the server message to
 * onApiFailed, and a malformed or missing reply passes the literal "error".
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.GetScheduleListener;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.model.LeagueCup.CupSchedules;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleDetailsAsyncTask extends AsyncTask<String, Void, String> {

    GetScheduleListener listener;
    ProgressDialog progressDialog;
    Gcmutility utility;
    public ScheduleDetailsAsyncTask(Context mContext) {
        // The Context must implement GetScheduleListener, or construction fails with
        // ClassCastException.
        listener = (GetScheduleListener) mContext;
        utility = new Gcmutility(mContext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = null;
        try {
            MultipartUtility multipartUtility = new MultipartUtility(CSLConstants.Leaguecup + "GetScheduleDetails");
            multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipartUtility.addFormField("age", strings[0]);
            multipartUtility.addFormField("gender", strings[1]);
            multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());

            response = multipartUtility.finish();
            // Logged after finish, so an IOException skips this line and leaves response null.
            Log.d("GetScheduleDetails","age=>"+strings[0]+" gender=>"+strings[1]
            + " season=>"+AppSession.getInstance().getSeasonName());
        } catch (IOException e) {
            e.printStackTrace();
        }

        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        Log.d("loggs_leagecup", "" + response);

        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    CupSchedules scheduleModel = new Gson().fromJson(response, CupSchedules.class);
                    listener.onApiFinish(scheduleModel);
                } else {
                    // A failure reply without a message key throws JSONException and is reported
                    // as "error" instead.
                    String message = jsonObject.getString("message");
                    listener.onApiFailed(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onApiFailed("error");
            }
        } else {
            listener.onApiFailed("error");
        }
    }
}
