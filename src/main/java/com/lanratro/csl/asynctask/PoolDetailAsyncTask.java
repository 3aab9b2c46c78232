/*
 * Requests pool details for one age and gender in the current season and delivers either a parsed
 * PoolList or a failure message to the host. The host Context must implement
 * GetPoolDetailsListener, as the constructor casts it. Every outcome reaches the listener: success
 * gives onRecievedPoolDetails, a failure reply gives onApiFailed with the server's message, and a
 * parse error gives onApiFailed("error").
 */
package com.lanratro.csl.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.GetPoolDetailsListener;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.model.PoolList.PoolList;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PoolDetailAsyncTask extends AsyncTask<String, Void, String> {

    private GetPoolDetailsListener poolDetailsListener;
    public PoolDetailAsyncTask(Context mcontext) {
        this.poolDetailsListener = (GetPoolDetailsListener)mcontext;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... strings) {
        String responseString = null;

        try {
            MultipartUtility multipart = null;
            // Uses the Leaguecup base URL.
            multipart = new MultipartUtility(CSLConstants.Leaguecup +"GetPoolDetails");
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipart.addFormField("age", strings[0]);
            multipart.addFormField("gender", strings[1]);
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());
            responseString = multipart.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return responseString;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // String concatenation logs "null" when the request failed.
        Log.d("loggs_GetPoolDetails",""+s);
        // A null body (network failure) reports the literal "error" through onApiFailed.
        if (s!=null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String loginstatus = jsonObject.getString("status");
                if (loginstatus.equalsIgnoreCase("success")) {
                    Gson gson=new Gson();
                    // The whole reply is mapped onto PoolList; fields absent from the JSON keep
                    // Gson's defaults.
                    PoolList poolList=gson.fromJson(s,PoolList.class);
                    poolDetailsListener.onRecievedPoolDetails(poolList);
                }else {
                    // A failure reply without a message key throws here and is reported as "error"
                    // by the catch.
                    String message = jsonObject.getString("message");
                    poolDetailsListener.onApiFailed(message);

                }

            } catch (JSONException e) {
                e.printStackTrace();
                poolDetailsListener.onApiFailed("error");
            }
        } else {
            poolDetailsListener.onApiFailed("error");
        }
    }
}
