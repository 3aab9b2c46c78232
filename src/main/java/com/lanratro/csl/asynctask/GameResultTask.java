/*
 * Fetches game scores from the GetScores endpoint and stores them in the feed table as rows with
 * type 5, replacing the previous type 5 rows. doInBackground posts the token, season, device type
 * and app version and returns the response text. onPostExecute checks the status field; on success
 * Gson maps the text into GameResultResponse before insertIntoDB writes it. Every branch of
 * onPostExecute finishes by calling onFeedCompleted on the context given to the constructor.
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
import com.lanratro.csl.response.GameResultResponse;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GameResultTask extends AsyncTask<String, Void, String> {

    Context mContext;
    onFeedCompleted listener;
    ProgressDialog progressDialog;
    Gcmutility utility;
    /**
     * Throws ClassCastException unless the context implements onFeedCompleted.
     */
    public GameResultTask(Context context) {
        mContext = context;
        listener=(onFeedCompleted) context;
        utility=new Gcmutility(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        // Stays null after an IOException. In that case onPostExecute only notifies the
        // listener.
        String finalResult = null;
        try {
            MultipartUtility utility = new MultipartUtility(CSLConstants.GET_NEW_API+"GetScores");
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
        Log.d("loggs_GetScores", " " + result);

        if (result != null) {
            JSONObject responseobj=null;
            try {
                // A body that is not JSON, or one that lacks status, raises JSONException and goes
                // to the outer catch, which still notifies the listener.
                responseobj=new JSONObject(result);
                String status=responseobj.getString("status");
                if (status.equalsIgnoreCase("success")) {

                    GameResultResponse response=new Gson().fromJson(result,GameResultResponse.class);
                    insertIntoDB(response);

                    // Called after insertIntoDB returns, so the listener sees the replaced score
                    // rows.
                    listener.onFeedCompleted();


                } else {
                    // "invalidToken" and "No Results" are handled here. Other messages only
                    // notify the listener.
                    try {
                        // A missing message key throws here and is caught below, where the
                        // listener is also called.
                        String err=responseobj.getString("message");
                        if(err.equalsIgnoreCase("invalidToken")){
                            HelperMethods.clearAllData(mContext);
                            listener.onFeedCompleted();
                        }
                        else if(err.equalsIgnoreCase("No Results")){
                            // The old type 5 rows are deleted before the listener runs.
                            mContext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI, "type" + "=5", null);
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
     * Deletes all type 5 rows, then builds one ContentValues per result and inserts them in a
     * single bulkInsert. The array length equals the result count, so an empty list only clears
     * the old rows.
     */
    private void insertIntoDB(GameResultResponse response) {

        mContext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI, "type" + "=5", null);
        ContentValues[] cv=new ContentValues[response.result.size()];
        for(int i=0;i<response.result.size();i++){
            GameResultResponse.Result result=response.result.get(i);
            ContentValues contentValues=new ContentValues();
            contentValues.put("feed_id",result.id);
            contentValues.put("game_id",result.id);
            contentValues.put("gamenumber",result.number);
            contentValues.put("team1_id",result.homenumber);
            contentValues.put("team2_id", result.awaynumber);
            contentValues.put("team1_title",result.hometeam);
            contentValues.put("team2_title",result.awayteam);
            // Home goals go to team1_score and away goals to team2_score, matching team1 as home
            // and team2 as away above.
            contentValues.put("team1_score",result.Hteam_goals);
            contentValues.put("team2_score",result.Ateam_goals);
            // gamestarttime is stored as received; no game_time or DAY_TYPE value is written for
            // results.
            contentValues.put(CSLTables.POST_DATE,result.gamestarttime);
            contentValues.put("title",result.field);
            contentValues.put("field_number",result.field_number);
            // Joined with single spaces: street Main, city Hill and zip 100 give "Main Hill 100".
            String address=result.street+" "+result.city+" "+result.zip;
            contentValues.put("address",address);
            contentValues.put("latitude", result.Latitude);
            contentValues.put("longitude", result.Longitude);
            contentValues.put("game_status", result.status);
            // The image URL is club_url, then the club value, then .jpg.
            contentValues.put("image1", CSLConstants.club_url+result.homeclub+".jpg");
            contentValues.put("image2", CSLConstants.club_url+result.awayclub+".jpg");
            contentValues.put("type", "5");
            contentValues.put("note", result.notes);
            cv[i]=contentValues;
        }
        mContext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_FEED_URI,cv);

    }


}
