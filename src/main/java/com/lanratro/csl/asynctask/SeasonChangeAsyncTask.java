/*
 * Sends a season-change request to the server on a background thread and reports the outcome to
 * the Context that started it, which must implement SeasonChangeListener. doInBackground posts the
 * access token, the requested season and the season stored in AppSession, then hands the raw reply
 * text to onPostExecute on the main thread. There the text is read twice: once for its "status"
 * key and once into a SeasonChange model. The status chooses between the completion callback,
 * which gets the new season and message, and the failure callback.
 */
package com.lanratro.csl.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.SeasonChangeListener;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.model.SeasonChange.SeasonChange;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Calls the API call for changing the season in the API
 */
public class SeasonChangeAsyncTask extends AsyncTask<String,Void,String>{

    private SeasonChangeListener seasonChangeListener;
    private Context mContext;

    /**
     * The Context is cast to SeasonChangeListener, so a Context that does not implement it throws
     * ClassCastException here, before the task ever runs.
     */
    public SeasonChangeAsyncTask(Context mCOntext)
    {
        seasonChangeListener=(SeasonChangeListener)mCOntext;
        mContext=mCOntext;

    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        try {
            AppSession.getInstance().getSeasonName();
            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL+"ChangeSeason");

            AppSession.getInstance().getSeasonName();
            multipart.addFormField("verifytoken",AppSession.getInstance().getAccessToken());
            // params[0] is the requested season and must be present. It is lowercased, so "Winter"
            // is sent as "winter". A missing parameter throws inside the try and leaves result
            // null.
            multipart.addFormField("new_season",params[0].toLowerCase());
            multipart.addFormField("current_season",AppSession.getInstance().getSeasonName());
            Log.d("loggs_params","SeasonCheck new_season==>"+params[0].toLowerCase()+" current_season==>"+AppSession.getInstance().getSeasonName());

            result = multipart.finish();
            Log.d("resp","SeasonCheck "+result);

        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if(s != null){
            try {
                JSONObject object = new JSONObject(s);
                String status = object.getString("status");

                SeasonChange seasonChange = new Gson().fromJson(s,SeasonChange.class);
                if(status.equalsIgnoreCase("success"))
                {
                        if(seasonChange.getStatus().equalsIgnoreCase("success")){
                            seasonChangeListener.seasonChangeCompleted(seasonChange.getSeason(),seasonChange.getMessage());
                        }
                }else {
                        seasonChangeListener.seasonChangeFailed(seasonChange.getMessage());
                }

            } catch (Exception e) {
                e.printStackTrace();
                seasonChangeListener.seasonChangeFailed(mContext.getString(R.string.server_down));
            }
        }else {
            seasonChangeListener.seasonChangeFailed(mContext.getString(R.string.server_down));
        }

    }
}
