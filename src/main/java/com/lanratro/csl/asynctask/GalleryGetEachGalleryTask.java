/*
 * Fetches one gallery by the id given as the first execute argument, posted as gid with the access
 * token and season. The listener is either passed in or taken by casting the Context to
 * OnCompleted. On a success status the raw JSON goes to onTaskCompleted with the tag "userexists",
 * and any other status shows a toast. A null reply or malformed JSON produces no callback.
 */
package com.lanratro.csl.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import com.lanratro.csl.callback.OnCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GalleryGetEachGalleryTask extends AsyncTask<String, Void, String> {
    Gcmutility utility;
    Context mcontext;
    OnCompleted listener;

    /**
     * Lets the listener differ from the Context, which is still needed for the toast.
     */
    public GalleryGetEachGalleryTask(Context context, OnCompleted listener) {
        this.mcontext = context;
        this.listener = listener;
        utility = new Gcmutility(context);
    }

    public GalleryGetEachGalleryTask(Context context) {
        this.mcontext = context;
        listener = (OnCompleted) mcontext;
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
            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "GetEachGallery");
            multipart.addFormField("gid", strings[0]);
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());
            response = multipart.finish();
        } catch (IOException e) {
            e.printStackTrace();
            response = null;
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    listener.onTaskCompleted(s, "userexists");
                } else {
                    // The toast text is fixed and does not use the server's message.
                    Toast.makeText(mcontext, "Invalid username or password", Toast.LENGTH_SHORT).show();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
