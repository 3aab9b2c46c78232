/*
 * Downloads the tournament messages for the current season from the GET_NEW_API endpoint and keeps
 * them as type 7 rows of the feed table. It then notifies the starting Context, which must
 * implement onFeedCompleted. The request also sends a fixed "Android" device type and
 * CSLConstants.DeviceDetails as the app version. onPostExecute replaces the stored messages on
 * success, deletes them on "No Results", calls HelperMethods.clearAllData on "invalidToken", and
 * otherwise leaves them alone. Each of these branches, and each caught JSON error, ends in
 * onFeedCompleted, so the callback means finished rather than succeeded.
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
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.TournamentMessage_response;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Tournament_messageTask extends AsyncTask<String, Void, String> {
    Context mcontext;
    ProgressDialog progressDialog;
    Gcmutility utility;
    onFeedCompleted listener;
    public Tournament_messageTask(Context mcontext) {

        this.mcontext = mcontext;
        listener = (onFeedCompleted)mcontext;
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
            // This uses the GET_NEW_API base rather than the URL base that the offers task uses.
            MultipartUtility multipartUtility=new MultipartUtility(CSLConstants.GET_NEW_API+"GetTournamentMessages");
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
        // The "" prefix turns a null reply into the text "null", so the log call always receives a
        // string.
        Log.d("loggs_tournamentmessage",""+s);
        if (s!=null){
            try{
                JSONObject object =new JSONObject(s);
                String status =object.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    TournamentMessage_response messageResponse =
                            new Gson().fromJson(s, TournamentMessage_response.class);
                    insertintoDB(messageResponse);
                    listener.onFeedCompleted();
                }

                else {
                    try{
                        // A non-success reply without "message" throws JSONException here, which
                        // the inner catch below treats as a plain completion.
                        String msg = object.getString("message");
                        // Local data is cleared before notifying. Other failure messages and a
                        // null response only notify the listener.
                        if(msg.equalsIgnoreCase("invalidToken")) {
                            HelperMethods.clearAllData(mcontext);
                            listener.onFeedCompleted();
                        }else if(msg.equalsIgnoreCase("No Results")){
                            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI,
                                    "type=7",null);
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
        }else{
            listener.onFeedCompleted();
        }

    }

    /**
     * Deletes every type 7 row and bulk-inserts one row per message, so the table holds only the
     * latest reply. Two messages in the reply leave two type 7 rows, and an empty result list
     * leaves none.
     */
    private void insertintoDB(TournamentMessage_response response){
        // feed type 7 holds the tournament messages
        mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI,
                "type=7",null);
        ContentValues[] values =new ContentValues[response.result.size()];
        for (int i=0;i<response.result.size();i++){
            TournamentMessage_response.Result result =response.result.get(i);
            ContentValues value =new ContentValues();
            value.put("type","7");
            value.put("feed_id",result.id);
            Log.d("TAG", "insertintoDBa: "+result.pushMessage);
            value.put("description",result.pushMessage);
            value.put(CSLTables.getInstance().POST_DATE,result.created_date);
            // Message fields are stored in columns named for other purposes: the name goes to
            // TEAMNAME, the logo to image_url and the director name to BRACKETNAME. Code reading
            // type 7 rows must use this same mapping.
            value.put(CSLTables.getInstance().TEAMNAME,result.name);
            value.put("image_url",result.logo);
            value.put(CSLTables.getInstance().BRACKETNAME,result.director_name);
            values[i]=value;
        }
        mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_FEED_URI,values);
    }
}
