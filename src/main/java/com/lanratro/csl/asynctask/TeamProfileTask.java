/*
 * Loads one team's profile for the current season and reports through an onAPICallback given to
 * the constructor, so the Context itself need not implement the callback. doInBackground posts the
 * token, the season and the team id. onPostExecute forwards the raw JSON to onSucess when its
 * status is "success" and calls onApiFailure("Failed") for any other status. It calls onError when
 * the reply is null or cannot be parsed.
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

public class TeamProfileTask extends AsyncTask<String,Void,String> {

    Context mcontext;
    private onAPICallback listener;

    public TeamProfileTask(Context mContext,onAPICallback listener) {
        this.mcontext = mContext;
        this.listener=listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        try{
            MultipartUtility multipartUtility = new MultipartUtility(CSLConstants.URL_new+"GetTeamProfile");
            multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipartUtility.addFormField("season",AppSession.getInstance().getSeasonName());
            // params[0] is the team id and is required. Without it the exception is caught, result
            // stays null and the task ends in onError.
            multipartUtility.addFormField("teamid",params[0]);
            result = multipartUtility.finish();
        }catch (Exception e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        if (response !=null){
            Log.d("result",""+response);
            try{
                JSONObject object= new JSONObject(response);
                String status = object.getString("status");
                if (status.equalsIgnoreCase("success")){
                    Log.e("status","inside status "+status);
                    listener.onSucess(response);

                } else {
                    listener.onApiFailure("Failed");

                }
            }catch (Exception e){
                Log.e("status","inside Exception "+e.getMessage());
                listener.onError();

            }
        }else{
            listener.onError();

        }
    }
}
