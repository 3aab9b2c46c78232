/*
 * Downloads urgent news for the current season and keeps it as type 0 rows of the feed table. The
 * starting Context must implement both onFeedCompleted and onFeedFailed, because both are cast
 * from it. A rejected token is the one case reported through onFeedFailed, after
 * HelperMethods.clearAllData. Success, "No Results", other messages, a null reply and caught JSON
 * errors all end in onFeedCompleted. The reply is read with SpecialOfferResponse, the same model
 * the special-offers task uses.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.onFeedCompleted;
import com.lanratro.csl.callback.onFeedFailed;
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

/**
 * Calls API to get the Urgent news
 */
public class UrgentFeedsTask extends AsyncTask<String, Void, String> {

    Context mcontext;
    ProgressDialog progressDialog;
    Gcmutility utility;
    onFeedCompleted listener;
    private onFeedFailed feedFailedlistner;

    /**
     * Both casts happen here, so a Context missing either interface throws ClassCastException at
     * construction.
     */
    public UrgentFeedsTask(Context mcontext) {
        this.mcontext = mcontext;
        listener = (onFeedCompleted)mcontext;
        feedFailedlistner = (onFeedFailed)mcontext;
        utility = new Gcmutility(mcontext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        try{


            MultipartUtility multipartUtility=new MultipartUtility(CSLConstants.GET_NEW_API+"GetUrgent");
            multipartUtility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());
            multipartUtility.addFormField("device_type","Android");
            multipartUtility.addFormField("app_version", CSLConstants.DeviceDetails);
            result=multipartUtility.finish();
        }catch (IOException e){
            e.printStackTrace();

        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        if (s!=null){
            Log.d("urgentnews",s);

            try{
                JSONObject object =new JSONObject(s);
                String status =object.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    SpecialOfferResponse urgentResponse =
                            new Gson().fromJson(s, SpecialOfferResponse.class);
                    insertintoDB(urgentResponse);
                    listener.onFeedCompleted();
                }

                else {
                    try{
                        String msg = object.getString("message");
                        // The token rejection is matched on this full sentence, ignoring case, not
                        // on the "invalidToken" code the other feed tasks check. Any other wording
                        // falls through to the later branches.
                        if(msg.equalsIgnoreCase("Invalid token parameter. Please try again")) {
                            HelperMethods.clearAllData(mcontext);
                            feedFailedlistner.onFeedFailed();
                        }else if(msg.equalsIgnoreCase("No Results")){
                            // feed type 0 holds the urgent news
                            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI,
                                    "type=0",null);
                            // "No Results" clears type 0 rows. Other unmatched messages
                            // only notify the listener.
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

            }catch (JSONException e) {
                e.printStackTrace();
                listener.onFeedCompleted();
            }
        } else {
            listener.onFeedCompleted();
        }
    }

    /**
     * Existing type 0 rows are deleted here before the new rows are inserted.
     */
    private void insertintoDB(SpecialOfferResponse response) {

        // Only the id, type, post time and description of each item are stored. The title, image
        // and link fields that the offers task writes are not stored for urgent rows.
        ContentValues values[] = new ContentValues[response.result.size()];

        for(int i  = 0; i < response.result.size() ; i++){
            SpecialOfferResponse.Offer offer = response.result.get(i);
            ContentValues value = new ContentValues();
            value.put("feed_id",offer.id);
            value.put("type","0");
            value.put(CSLTables.getInstance().POST_DATE,offer.post_time);
            value.put("description",offer.feed_text);
            values[i] = value;
        }
        // The array is filled before the delete, so an exception while reading the response leaves
        // the old type 0 rows in place.
        mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI,
                "type=0",null);
        mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_FEED_URI,values);
    }
}
