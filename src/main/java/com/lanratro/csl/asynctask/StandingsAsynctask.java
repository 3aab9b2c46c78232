/*
 * Fetches the standings for one age, bracket and gender in the current season and passes the
 * outcome to the starting Context, which must implement onAPICallback. The reply is parsed only
 * for its status. On "success" the raw JSON text goes to onSucess, so callers decode it
 * themselves. Any other status gives onApiFailure("Failed"), and a null or unparsable reply gives
 * onError.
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

public class StandingsAsynctask extends AsyncTask<String,Void,String>{

    private onAPICallback listener;

    public StandingsAsynctask(Context mContext) {
      listener=  (onAPICallback)mContext;
    }
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        try {

            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL_new+"GetStanding");
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            // Callers must pass age, bracket and gender in that order as params[0] to params[2].
            // Fewer values throw inside the try, leave result null and end in onError.
            multipart.addFormField("age",params[0]);
            multipart.addFormField("bracket",params[1]);
            multipart.addFormField("gender",params[2]);
            multipart.addFormField("season",AppSession.getInstance().getSeasonName());


            result = multipart.finish();
            Log.d("requestparam","verifytoken "+AppSession.getInstance().getSeasonName()+" age "+params[0]+" bracket "+params[1]+" gender "+params[2]);
            Log.d("loggs_standingsresponse",result);



        }catch (Exception e){
            Log.d("Exception standings",""+e.getMessage());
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
                if(status.equalsIgnoreCase("success"))
                {
                        listener.onSucess(s);
                }else {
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
