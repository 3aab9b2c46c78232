/*
 * Asks the server which season is current and hands a SeasonCheck model back to the Context that
 * started it, which must implement SeasonCheckListener. The request runs in doInBackground and
 * sends the season stored in AppSession. onPostExecute parses the reply on the main thread and
 * calls seasonCheckFinished on every path. It passes a default-constructed SeasonCheck whenever
 * the reply is null, malformed or not a success.
 */
package com.lanratro.csl.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.SeasonCheckListener;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.model.SeasonCheck.SeasonCheck;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.google.gson.Gson;

import org.json.JSONObject;

public class SeasonCheckAsyncTask extends AsyncTask<String,Void,String> {

    private SeasonCheckListener seasonCheckListener;

    public SeasonCheckAsyncTask(Context mCOntext)
   {
         seasonCheckListener = (SeasonCheckListener)mCOntext;
   }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        try {
            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL+"SeasonCheck");

            // The token is sent only for a logged-in user, so the check also works before login
            // with just the current season.
            if(AppSession.getInstance().getIsUserLogin()){
            multipart.addFormField("verifytoken",AppSession.getInstance().getAccessToken());}
            multipart.addFormField("current_season",AppSession.getInstance().getSeasonName());
            result = multipart.finish();
            Log.d("loggs_params","seasoncheck   current_season==>"+AppSession.getInstance().getSeasonName());


        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // Without a usable answer the stored season is kept and the start goes on.
        SeasonCheck seasonCheck = new SeasonCheck();
        if(s != null){
            Log.d("loggs_seasoncheck",s);
            try {
                JSONObject object = new JSONObject(s);
                String status = object.getString("status");
                if(status.equalsIgnoreCase("success"))
                {
                    seasonCheck = new Gson().fromJson(s,SeasonCheck.class);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        seasonCheckListener.seasonCheckFinished(seasonCheck);
    }
}
