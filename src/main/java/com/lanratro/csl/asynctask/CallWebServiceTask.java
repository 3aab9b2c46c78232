/*
 * Generic form POST task: each entry of the supplied map becomes a multipart field, and the reply
 * is routed to one of five onApiFinish callbacks. The second execute parameter is a caller tag,
 * kept in from and passed back with every callback, so one listener can tell its requests apart.
 */
package com.lanratro.csl.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.location.WeatherDialog;
import com.lanratro.csl.network.MultipartUtilitynew;
import com.lanratro.csl.scorekeeping.SendMrDialog;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class CallWebServiceTask extends AsyncTask<String, Void, String> {

    private String TAG = "CallWebServiceTask";

    onApiFinish listener;
    private HashMap<String, String> values;
    private String from;

    /**
     * This overload casts, so the context must implement onApiFinish; the dialog overloads take
     * listeners whose types already implement it.
     */
    public CallWebServiceTask(Context context, HashMap<String, String> values) {
        this.listener = (onApiFinish) context;
        this.values = values;
    }

    public CallWebServiceTask(WeatherDialog context, HashMap<String, String> values) {
        this.listener = context;
        this.values = values;
    }

    public CallWebServiceTask(SendMrDialog context, HashMap<String, String> values) {
        this.listener = context;
        this.values = values;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected String doInBackground(String... params) {

        String response = null;

        try {

            MultipartUtilitynew multipart;
            // params[0] is the URL and params[1] the tag, so at least two entries are required; a
            // third entry goes to MultipartUtilitynew's two-argument constructor.
            if (params.length == 3)
                multipart = new MultipartUtilitynew(params[0], params[2]);
            else
                multipart = new MultipartUtilitynew(params[0]);
            from = params[1];
            Log.d("loggs_Divya", "from" + from + params[0] + "URL" + params[0]);

            for (String key : values.keySet()) {
                String value = values.get(key);
                multipart.addFormField(key, value);
                // Form values may hold tokens or passwords, so only the key is logged
                Log.d("tag", key+"==");
            }

            response = multipart.finish();

            Log.d(TAG, "loggs_response" + response);

        } catch (IOException e) {
            // The IOException's message becomes the response, which lets onPostExecute recognise
            // "failed to connect"; a null message falls through to onServerError.
            response = e.getMessage();
            Log.d(TAG, "loggs_response" + response);
        }
        return response;
    }

    @Override
    protected void onPostExecute(String response) {
        super.onPostExecute(response);

        if (response != null) {
            // Example: an exception message containing "failed to connect" goes to
            // onConnectionTimeOUt, while any other non-JSON text, including other exception
            // messages, ends in onJsonError.
            if (!response.contains("failed to connect")) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        listener.onSuccess(from, response);
                    } else {
                        // A reply whose status is not success and that has no message key throws
                        // here, so it is also reported through onJsonError.
                        String msg = jsonObject.getString("message");
                        listener.onFailed(from, msg);
                    }
                } catch (JSONException e) {
                    listener.onJsonError(from,"JsonException");
                }

            } else {
                listener.onConnectionTimeOUt(from,"Connection TimeOut");
            }
        } else {
            listener.onServerError(from,"Server returning null value");
        }
    }
}
