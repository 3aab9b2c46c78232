/*
 * Fetches the resource list using the session access token and hands the outcome to the hosting
 * ResourceCallBack, with no dialog shown. A success status is mapped in full with Gson to
 * ResourceModel and its result passed to onResourceCompleted. An invalidToken message runs
 * HelperMethods.clearAllData and then reports "invalidToken"; any other failure, malformed reply
 * or network error reports the server-down string.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.R;
import com.lanratro.csl.callback.ResourceCallBack;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.model.ResourceModel.ResourceModel;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ResourceTask extends AsyncTask<String, Void, String> {


    ResourceCallBack listener;
    ProgressDialog progressDialog;
    Gcmutility utility;
    Context mContext;

    public ResourceTask(Context context) {
        this.mContext = context;
        // The Context must implement ResourceCallBack, or construction fails with
        // ClassCastException.
        listener = (ResourceCallBack) context;
        utility = new Gcmutility(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = null;
        try {
            // The URL is CSLConstants.resources_url plus listresources, and the verify token is
            // the only form field; execute parameters are not read.
            MultipartUtility multipartUtility = new MultipartUtility(CSLConstants.resources_url + "listresources");
            multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());

            response = multipartUtility.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);
        Log.d("loggs_resources", "" + response);
        if (response != null) {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString(CSLConstants.STATUS).equalsIgnoreCase(CSLConstants.SUCCESS)) {

                    // The reply is parsed twice: as a JSONObject for the status check, then by
                    // Gson into the typed model.
                    ResourceModel resourceModel = new Gson().fromJson(response, ResourceModel.class);
                    listener.onResourceCompleted(resourceModel.getResult());
                } else {
                    // This inner catch covers a missing message key and any exception from
                    // clearAllData or the listener, falling back to the server-down text.
                    try {
                        if (jsonObject.getString("message").equalsIgnoreCase("invalidToken")) {
                            // The clear runs before the listener is told, so by the time the
                            // callback sees invalidToken it has already happened.
                            HelperMethods.clearAllData(mContext);
                            listener.onResourceFailed("invalidToken");
                        } else {
                            listener.onResourceFailed(mContext.getString(R.string.server_down));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        listener.onResourceFailed(mContext.getString(R.string.server_down));
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onResourceFailed(mContext.getString(R.string.server_down));

            }
        } else {
            listener.onResourceFailed(mContext.getString(R.string.server_down));
        }

    }
}
