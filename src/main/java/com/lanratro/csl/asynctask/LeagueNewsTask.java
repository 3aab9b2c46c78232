/*
 * Downloads league news and mirrors it into the feed content provider, where only rows of feed
 * type 1 are touched. The creating Context must implement onFeedCompleted, which each handled path
 * calls once the reply is dealt with, whether news was stored, cleared or left unchanged. On
 * success the body is mapped with Gson to LeaguenewsResponse and insertintoDB swaps the old type-1
 * rows for the new ones. On failure the message decides between clearing all app data for an
 * invalid token, deleting stored news for an empty result, or changing nothing.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.onFeedCompleted;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.LeaguenewsResponse;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class LeagueNewsTask extends AsyncTask<String,Void,String> {


    Context mcontext;
    Gcmutility utility;
    ProgressDialog progressDialog;
    onFeedCompleted listener;

    public LeagueNewsTask(Context context) {
        mcontext = context;
        // The cast means a Context that does not implement onFeedCompleted fails here with
        // ClassCastException.
        listener = (onFeedCompleted) context;
        utility = new Gcmutility(mcontext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... strings) {

        String result = null;

        try {
            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL + "GetNews");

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
        Log.d("loggs_leaguenews",""+s);
        // A null body, meaning the request threw, still completes so the caller is not left waiting.
        if (s!=null)
        {
            try {
                JSONObject jsonObject = new JSONObject(s);
                // getString throws JSONException when status is missing; the outer catch handles
                // it and still completes the feed.
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("success"))
                {
                    Gson gson =new Gson();
                    LeaguenewsResponse leaguenewsResponse =gson.fromJson(s, LeaguenewsResponse.class);

                    insertintoDB(leaguenewsResponse);

                    listener.onFeedCompleted();

                }

                else {
                    try
                    {
                        // A failure reply that lacks message throws here and is handled by the
                        // inner catch, which also completes.
                        String message = jsonObject.getString("message");
                        if (message.equalsIgnoreCase("invalidToken"))
                        {

                            // An invalid token wipes stored data through clearAllData before the
                            // caller is told the feed is done.
                            HelperMethods.clearAllData(mcontext);
                            listener.onFeedCompleted();
                        }
                        else if (message.equalsIgnoreCase("No Results"))
                        {
                            ContentResolver contentResolver = mcontext.getContentResolver();
                            contentResolver.delete(CSLTables.getInstance().TBL_FEED_URI, "type" + "=1", null);
                            // Any other message also completes, in the branch below.
                            listener.onFeedCompleted();
                        }
                        else
                        {
                            listener.onFeedCompleted();
                        }

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        listener.onFeedCompleted();
                    }

                }
            }

            catch (JSONException e)
            {
                e.printStackTrace();
                listener.onFeedCompleted();
            }
        }
        else
        {
            listener.onFeedCompleted();
        }
    }

    private void insertintoDB(LeaguenewsResponse leaguenewsResponse) {

        ContentResolver contentResolver=  mcontext.getContentResolver();
        // Replace the stored league news (feed type 1) with the fresh list
        contentResolver.delete(CSLTables.getInstance().TBL_FEED_URI,"type" + "=1",null);

        // One ContentValues per news item, so an empty result list deletes the old type-1 rows and
        // inserts nothing.
        ContentValues[] values= new ContentValues[leaguenewsResponse.result.size()];


        for(int i=0;i<leaguenewsResponse.result.size();i++)
        {
            LeaguenewsResponse.Result result =leaguenewsResponse.result.get(i);
            ContentValues values1 =new ContentValues();
            // Type is stored as the string "1", matching the type=1 filter used by the deletes.
            values1.put("type", "1");
            values1.put("feed_id", result.id);
            values1.put("feed_title", result.title);
            values1.put(CSLTables.POST_DATE, result.post_time);
            values1.put("description", result.feed_text);
            values1.put("image_url", result.feed_image);
            values[i]=values1;
        }
          // The whole batch is written in one call, after the delete above has finished.
          mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_FEED_URI, values);

    }
}
