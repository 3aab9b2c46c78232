/*
 * Fetches the news feed in the background and, on the UI thread, mirrors it into the feed table
 * through the ContentResolver before telling the host. The host Context must implement
 * onFeedCompleted and onFeedFailed, as the constructor casts it to both. The request carries the
 * session's access token and season, so AppSession must hold them before execute. A success reply
 * replaces every news_feed row with the new items; an invalid-token reply clears all app data and
 * calls onFeedFailed; every other outcome ends in onFeedCompleted.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.NewsfeedEmptyCallback;
import com.lanratro.csl.callback.onFeedCompleted;
import com.lanratro.csl.callback.onFeedFailed;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.model.NewsFeedModel.NewsFeed;
import com.lanratro.csl.model.NewsFeedModel.NewsFeedModel;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class NewsFeedTask extends AsyncTask<String,Void,String> {
    ProgressDialog progressDialog;
    Context mContext;
    onFeedCompleted listener;
    private onFeedFailed feedFailedlistner;
    private NewsfeedEmptyCallback newsfeedEmptyCallback;
    Gcmutility utility;

    public NewsFeedTask(Context context) {
        mContext = context;
        listener=(onFeedCompleted)context;
        feedFailedlistner=(onFeedFailed)context;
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
            // Uses the GET_NEW_API base, not the URL base used by the login and poll tasks.
            MultipartUtility multipart = new MultipartUtility(CSLConstants.GET_NEW_API+ "GetNewsFeed");
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());
            multipart.addFormField("device_type","Android" );
            multipart.addFormField("app_version",CSLConstants.DeviceDetails);
            response = multipart.finish();
        } catch (IOException e) {
            // Any IOException yields a null result.
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        // On a null body (network failure), only onFeedCompleted is called.
        if (s!=null) {
            Log.d("loggs_newsfeed", s);

            try {
                JSONObject jsonObject = new JSONObject(s);
                String Fetch_status = jsonObject.getString("status");
                if (Fetch_status.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    // Gson maps the whole reply; insertIntoDB reads result.newsFeed from it.
                    NewsFeedModel newsFeedModel = gson.fromJson(s, NewsFeedModel.class);
                    // Rows are replaced before the listener fires, so a listener that queries the
                    // feed table sees the new items.
                    insertIntoDB(newsFeedModel);
                    listener.onFeedCompleted();

                } else {
                    try {
                        String message = jsonObject.getString("message");
                        // Matched case-insensitively against the whole sentence; any other wording
                        // falls to the last else.
                        if (message.equalsIgnoreCase("Invalid token parameter. Please try again")) {
                            // Session data is cleared before onFeedFailed runs.
                            HelperMethods.clearAllData(mContext);
                            feedFailedlistner.onFeedFailed();
                        } else if (message.equalsIgnoreCase("No Results")) {

                                // An empty feed still removes old news_feed rows and leaves rows
                                // of other types untouched.
                                mContext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI, CSLTables.getInstance().type+"="+"'news_feed'",null);
                            listener.onFeedCompleted();

                        } else {
                            listener.onFeedCompleted();
                        }
                    } catch (Exception e) {
                        // A missing message key, or an exception from the clearing or delete
                        // above, still ends in onFeedCompleted.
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
     * Deletes and then bulk-inserts, so the table's news_feed rows become exactly the reply's
     * items; for example three items give a three-element array and three rows, and an empty list
     * leaves no news_feed rows.
     */
    private void insertIntoDB(NewsFeedModel newsFeedModel) {

        mContext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI,CSLTables.getInstance().type+"="+"'news_feed'",null);
        ContentValues[] valueset;
        valueset = new ContentValues[newsFeedModel.getResult().getNewsFeed().size()];
        for (int i = 0; i <newsFeedModel.getResult().getNewsFeed().size() ; i++) {
            NewsFeed newsFeed = newsFeedModel.getResult().getNewsFeed().get(i);
            ContentValues values=new ContentValues();
            values.put(CSLTables.getInstance().feed_id,newsFeed.getId());
            values.put(CSLTables.getInstance().type,"news_feed");
            // The title goes under the literal column name feed_title, while the other columns
            // take their names from CSLTables.
            values.put("feed_title",newsFeed.getTitle());
            values.put(CSLTables.getInstance().description,newsFeed.getMessage());
            valueset[i]=values;
        }
        mContext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_FEED_URI,valueset);
    }
}
