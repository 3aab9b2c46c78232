/*
 * Fetches the user profile for the current season and reports it to the context, which must
 * implement onAPICallback. doInBackground posts the season and token and returns the response
 * text, or null on IOException. onPostExecute calls onSucess with the raw text when status is
 * success, and onApiFailure("Failed") for any other status. It calls onError for a null or
 * unparsable response.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import java.io.IOException;

import org.json.JSONObject;

public class GetProfileTask extends AsyncTask<String, Void, String> {

    private onAPICallback listener;
    ProgressDialog progressDialog;

    public GetProfileTask(Context mcontext) {
        listener = (onAPICallback) mcontext;
    }

    @Override
    protected String doInBackground(String... params) {
        String finalResult = null;
        try {
            MultipartUtility multipartUtility = new MultipartUtility(CSLConstants.showProfile_url + "GetUserProfile");
            multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());
            multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());

            finalResult = multipartUtility.finish();
            Log.d("getprofiletask", " season "+AppSession.getInstance().getSeasonName()+" response "+ finalResult);

        } catch (IOException e) {
            e.printStackTrace();
        }

        return finalResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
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
                // Exceptions thrown by onSucess or onApiFailure are caught here too and turn into
                // an onError call.
                listener.onError();

            }

        } else {

            listener.onError();
        }

    }
}
