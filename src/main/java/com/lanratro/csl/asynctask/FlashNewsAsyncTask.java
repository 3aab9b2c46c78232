/*
 * Fetches the current flash message by posting the access token and season name, then hands the
 * message text to the FlashNewsInterface listener, which is the constructing Context cast to that
 * interface. Only a non-null reply that parses and carries a success status reaches the listener.
 * A failed request, malformed JSON or any other status ends with no callback.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.FlashNewsInterface;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.model.FlashNews.FlashNews;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

public class FlashNewsAsyncTask extends AsyncTask<String, Void, String> {

    Context mcontext;
    ProgressDialog progressDialog;
    private FlashNewsInterface listener;

    public FlashNewsAsyncTask(Context context) {
        this.mcontext = context;
        listener = (FlashNewsInterface) mcontext;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String response = null;
        try {
            MultipartUtility multipart = new MultipartUtility(CSLConstants.FLASH_NEWS_URL);

            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());
            response = multipart.finish();
        } catch (IOException e) {
            response = null;
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if (s != null) {
            Log.d("FlashNewsResponse", s);
            FlashNews data;
            try {
                // Gson parse errors end the task here without telling the listener.
                data = new Gson().fromJson(s, FlashNews.class);
            } catch (JsonParseException e) {
                e.printStackTrace();
                return;
            }
            if (data.getStatus().equalsIgnoreCase(CSLConstants.SUCCESS)) {

                listener.getFlashNews(data.getResult().getFlashMessage());
            }
        }
    }
}
