/*
 * Downloads the special-offers feed for the current season and mirrors it into the content
 * provider's feed table as rows of type 4. It then tells the starting Context, which must
 * implement onFeedCompleted, that the feed step is done. doInBackground posts the token and
 * season. onPostExecute uses the reply's status and message to replace the stored offers, delete
 * them, call HelperMethods.clearAllData for a rejected token, or leave them untouched. Stored rows
 * change only on the main thread, inside onPostExecute and insertintoDB.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.onFeedCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.model.SpecialOfferResponse;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class SpecialOffersTask extends AsyncTask<String, Void, String> {

    Context mcontext;
    ProgressDialog progressDialog;
    Gcmutility utility;
    private onFeedCompleted listener;

    public SpecialOffersTask(Context mcontext) {
        this.mcontext = mcontext;
        listener = (onFeedCompleted)mcontext;
        utility = new Gcmutility(mcontext);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        try {
            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "GetOffers");
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipart.addFormField("season",AppSession.getInstance().getSeasonName());

            result = multipart.finish();


        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s != null) {
            Log.d("loggs_specialoffers",s);

            try {
                JSONObject object = new JSONObject(s);
                String status = object.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    SpecialOfferResponse offerResponse =
                            new Gson().fromJson(s, SpecialOfferResponse.class);
                    insertintoDB(offerResponse);
                    listener.onFeedCompleted();
                } else {
                    try{
                        // A non-success reply without a "message" key throws JSONException here,
                        // and the inner catch turns that into a plain completion.
                        String msg = object.getString("message");
                        // The token rejection is recognised by the text "invalidToken", compared
                        // ignoring case.
                        if(msg.equalsIgnoreCase("invalidToken")) {
                            HelperMethods.clearAllData(mcontext);
                            listener.onFeedCompleted();
                        }else if(msg.equalsIgnoreCase("No Results")){
                            // feed type 4 holds the special offers
                            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI,
                                    "type=4",null);
                            listener.onFeedCompleted();
                        }else{
                            listener.onFeedCompleted();
                        }

                    }
                    catch (Exception e){
                        e.printStackTrace();
                        listener.onFeedCompleted();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                listener.onFeedCompleted();
            }
        } else {
            listener.onFeedCompleted();
        }
    }

    /**
     * Replaces all type 4 rows with one row per offer. Deleting first keeps offers the server no
     * longer returns from lingering: a reply with 3 offers leaves 3 type 4 rows, and an empty list
     * leaves none. The array is sized to the list, so every slot is filled before bulkInsert.
     */
    private void insertintoDB(SpecialOfferResponse response) {

        mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI,
                "type=4",null);

        ContentValues[] values = new ContentValues[response.result.size()];
        for(int i = 0 ; i < response.result.size(); i++){

            SpecialOfferResponse.Offer offer = response.result.get(i);

            ContentValues value = new ContentValues();
            value.put("feed_id",offer.id);
            value.put("type", "4");
            value.put("feed_title",offer.title);
            value.put("image_url",offer.feed_image);
            value.put("link_to_webpage",offer.feed_url);
            value.put("description",offer.feed_text);
            // The post-date column name comes from CSLTables, while the other columns are written
            // as literal names.
            value.put(CSLTables.getInstance().POST_DATE,offer.post_time);

            values[i] = value;
        }
        mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_FEED_URI,
                values);

    }
}
