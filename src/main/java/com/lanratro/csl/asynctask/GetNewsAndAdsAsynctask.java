/*
 * Loads news and ad items from the GetNewsAndAds endpoint into the feed table. doInBackground
 * posts the session token, season, device type and app version, and returns the response text, or
 * null on IOException. On a success status onPostExecute deletes type 8 rows; insertintoDB then
 * deletes type 4 rows and bulk-inserts the new items tagged type 8. After a success, no old type 4
 * or type 8 rows remain. Each branch ends with onFeedCompleted.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;

import com.lanratro.csl.callback.NewsfeedEmptyCallback;
import com.lanratro.csl.callback.onFeedCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.model.NewsandAds;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.HelperMethods;
import com.lanratro.csl.utilities.Logutils;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetNewsAndAdsAsynctask extends AsyncTask<String, Void, String> {

    Context mcontext;
    private onFeedCompleted listener;
    private NewsfeedEmptyCallback newsfeedEmptyCallback;
    ProgressDialog progressDialog;
    Gcmutility utility;

    /**
     * The context must implement both onFeedCompleted and NewsfeedEmptyCallback; if either cast
     * fails, the constructor throws ClassCastException.
     */
    public GetNewsAndAdsAsynctask(Context context) {
        mcontext = context;
        listener = (onFeedCompleted) context;
        newsfeedEmptyCallback=(NewsfeedEmptyCallback)context;
        utility = new Gcmutility(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        // Remains null after an IOException. onPostExecute then only notifies the listener.
        String finalResult = null;
        try {
            AppSession.getInstance().getSeasonName();
            MultipartUtility utility = new MultipartUtility(CSLConstants.GET_NEW_API + "GetNewsAndAds");
            utility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            utility.addFormField("season", AppSession.getInstance().getSeasonName());
            utility.addFormField("device_type", "Android");
            utility.addFormField("app_version", CSLConstants.DeviceDetails);


            finalResult = utility.finish();
        } catch (IOException e1) {
            e1.printStackTrace();
        }


        return finalResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);


        if (result != null) {
            Logutils.LogError("FeedRes",result);
            JSONObject responseobj=null;
            try {
                // Malformed JSON or a missing status throws JSONException, which is caught below
                // and followed by a listener call.
                responseobj=new JSONObject(result);
                String status=responseobj.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    NewsandAds response = new Gson().fromJson(result, NewsandAds.class);
                    // Type 8 rows are cleared here, before insertintoDB clears type 4 rows and
                    // adds the new ones.
                    mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI, "type" + "=8", null);

                    insertintoDB(response);


                    // Runs after the rows are written, so the listener can read the fresh items.
                    listener.onFeedCompleted();


                } else {
                    // "invalidToken" and "No Results" are handled here. Any other message only
                    // notifies the listener.
                    try {
                        // A missing message key is caught by the inner catch, which still notifies
                        // the listener.
                        String err = responseobj.getString("message");
                        if (err.equalsIgnoreCase("invalidToken")) {
                            HelperMethods.clearAllData(mcontext);
                            listener.onFeedCompleted();
                        } else if (err.equalsIgnoreCase("No Results")) {
                            // "No Results" removes both type 4 and type 8 rows.
                            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI, "type" + "=4", null);
                            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI, "type" + "=8", null);
                            listener.onFeedCompleted();
                        } else {
                            listener.onFeedCompleted();
                        }
                    } catch (Exception e) {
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
     * Builds one row from each list entry and writes them all in one bulkInsert; an empty result
     * list inserts nothing, so only the deletes take effect.
     */
    private void insertintoDB(NewsandAds response) {

        mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI, "type" + "=4", null);
        ContentValues[] cv = new ContentValues[response.result.size()];
        for (int i = 0; i < response.result.size(); i++) {
            NewsandAds.list detail = response.result.get(i);
            ContentValues contentValues = new ContentValues();
            contentValues.put("feed_id", detail.id);
            // New rows are tagged type 8, which the delete in onPostExecute matches; the delete at
            // the top of this method matches type 4.
            contentValues.put("type", "8");
            contentValues.put("feed_title", detail.title);
            contentValues.put("image_url", detail.feed_image);
            contentValues.put("link_to_webpage", detail.feed_url);
            contentValues.put("description", detail.feed_text);
            // post_time is stored as the POST_DATE value without reformatting.
            contentValues.put(CSLTables.POST_DATE, detail.post_time);

            cv[i] = contentValues;
        }

        mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_FEED_URI, cv);

    }

}
