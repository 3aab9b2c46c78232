/*
 * Loads the published polls for the session user and season in the background and hands the raw
 * JSON reply to the host's onPollsSuccess. The host Context must implement onPollsCompleted. A
 * failure reply whose message is invalidToken clears all app data; other failures, parse errors
 * and a null body produce no callback. insertintoDB replaces feed rows of type 1 with offers from
 * a SpecialOfferResponse, one insert per offer.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.onPollsCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.model.SpecialOfferResponse;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.HelperMethods;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class PollsTask extends AsyncTask<String, Void, String> {
    Context mcontext;
    ProgressDialog progressDialog;
    Gcmutility utility;

    public PollsTask(Context context) {
        mcontext = context;
        // Throws ClassCastException here if the Context does not implement onPollsCompleted.
        listener=(onPollsCompleted)context;
        utility = new Gcmutility(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        String response=null;
        try {

            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "PublishedPolls");
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipart.addFormField("userid", AppSession.getInstance().getUserId());
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());
            response = multipart.finish();
            // Logged only after finish returns; an IOException jumps past it to the catch.
            Log.e("response",response+"polls");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }
    /**
     * Declared after the constructor but set there; with no initializer it keeps that value.
     */
    onPollsCompleted listener;
    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if (s!=null) {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String Fetch_status = jsonObject.getString("status");
                if (Fetch_status.equalsIgnoreCase("success")) {
                    // Receives the unparsed reply, and nothing is stored locally on this path.
                    listener.onPollsSuccess(s);
                } else {
                    try {
                        String status = jsonObject.getString("message");
                        // Matched ignoring case; no listener call follows, so the host is not told
                        // of the failure.
                        if (status.equalsIgnoreCase("invalidToken")) {
                            HelperMethods.clearAllData(mcontext);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Removes feed rows whose type column equals 1, then inserts one row per offer with type 1,
     * id, post time and text; for example two offers cost one delete and two separate inserts, and
     * an empty list only deletes. Rows of type news_feed written by NewsFeedTask do not match this
     * filter.
     */
    private void insertintoDB(SpecialOfferResponse response) {
        mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI,CSLTables.getInstance().type+"="+"1",null);
        for (int i = 0; i <response.result.size(); i++) {
            SpecialOfferResponse.Offer offer = response.result.get(i);
            ContentValues offervalues=new ContentValues();
            offervalues.put(CSLTables.getInstance().type,1);
            offervalues.put(CSLTables.getInstance().feed_id,offer.id);
            offervalues.put(CSLTables.getInstance().POST_DATE,offer.post_time);
            offervalues.put(CSLTables.getInstance().description,offer.feed_text);
            mcontext.getContentResolver().insert(CSLTables.getInstance().TBL_FEED_URI,offervalues);
        }
    }
}
