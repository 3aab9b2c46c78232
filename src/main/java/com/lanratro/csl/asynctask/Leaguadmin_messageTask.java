/*
 * Fetches league admin messages for the session's token and season, stores them on the main thread
 * as type 6 feed rows, and notifies the hosting context through onFeedCompleted. doInBackground
 * posts a multipart form and returns the reply text, or null after an IOException. onPostExecute
 * parses the status and then writes rows, clears all data or deletes type 6 rows, depending on the
 * reply. It calls onFeedCompleted on each branch it handles. The constructor requires the context
 * itself to implement onFeedCompleted.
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
import com.lanratro.csl.model.Leagueadmin_messageResponse;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class Leaguadmin_messageTask extends AsyncTask<String, Void, String> {

    Context mcontext;
    ProgressDialog progressDialog;
    Gcmutility utility;
    onFeedCompleted listener;


    /**
     * The cast throws ClassCastException at construction unless the context implements
     * onFeedCompleted.
     */
    public Leaguadmin_messageTask(Context context) {
        mcontext = context;
        listener = (onFeedCompleted) context;
        utility = new Gcmutility(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        String result = null;
        try {

            MultipartUtility multipart = new MultipartUtility(CSLConstants.GET_NEW_API + "getMessages");
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());
            multipart.addFormField("device_type", "Android");
            multipart.addFormField("app_version", CSLConstants.DeviceDetails);
            // Only IOException is caught here, so other exceptions are not turned into a null
            // result.
            result = multipart.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);
        Log.d("loggs_leaguemessage", "" + s);
        if (s != null) {
            try {
                JSONObject jsonObject = new JSONObject(s);

                String status = jsonObject.getString("status");
                // The rows are written before the listener runs, so it can read the fresh messages
                // from the feed table.
                if (status.equalsIgnoreCase("success")) {
                    Gson gson = new Gson();
                    Leagueadmin_messageResponse response = gson.fromJson(s, Leagueadmin_messageResponse.class);
                    insertintoDB(response);
                    Log.e("Values","insertintoDB");
                    listener.onFeedCompleted();
                }else{

                    try {
                        // A reply without a "message" key throws here and falls to the catch
                        // below, which still notifies.
                        String message = jsonObject.getString("message");

                        // "invalidToken" clears all stored data, and "No Results" removes every
                        // type 6 row. Any other message only notifies the listener.
                        if (message.equalsIgnoreCase("invalidToken")) {

                            HelperMethods.clearAllData(mcontext);
                            listener.onFeedCompleted();
                        }else if(message.equalsIgnoreCase("No Results")){
                            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI, "type" + "=6", null);
                            listener.onFeedCompleted();
                        }else{
                            listener.onFeedCompleted();
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                        listener.onFeedCompleted();
                    }
                }
            } catch (JSONException e) {
                // A reply that is not JSON, or that has no "status" key, ends here with only a
                // notification.
                e.printStackTrace();
                listener.onFeedCompleted();
            }
        } else {
            listener.onFeedCompleted();
        }
    }

    /**
     * Deletes every type 6 row, then inserts one row per message, so the table mirrors the latest
     * reply. An empty result clears the old messages and inserts nothing. The clubnumb value is
     * stored in the image_url column.
     */
    private void insertintoDB(Leagueadmin_messageResponse leagueadmin_messageResponse) {

        // League admin messages are stored as feed entries with type 6; replace them all
        mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI, "type" + "=6", null);

        ContentValues[] values = new ContentValues[leagueadmin_messageResponse.result.size()];

        for (int i = 0; i < leagueadmin_messageResponse.result.size(); i++) {
            Leagueadmin_messageResponse.Result message = leagueadmin_messageResponse.result.get(i);
            ContentValues value = new ContentValues();

            value.put("type", "6");
            Log.e("Value",""+value);
            value.put("feed_id", message.id);
            value.put("description", message.message);
            value.put(CSLTables.getInstance().POST_DATE, message.created_date);
            value.put(CSLTables.getInstance().TEAMNAME, message.teamname);
            value.put(CSLTables.getInstance().BRACKETNAME,message.bracketname);
            value.put("gender", message.gender);
            value.put("year", message.year);
            value.put("image_url",message.clubnumb);

            // For club officials the sender shown is the club plus " Administrators". For example,
            // club "Eagles" gives "Eagles Administrators", and a null club gives an empty sender
            // name. Other senders keep their own sendername. The message object's club field is
            // overwritten in the process.
            if (message.is_club_official.equalsIgnoreCase("yes")) {
                message.club = (message.club != null ? message.club + " Administrators" : "");

                value.put(CSLTables.getInstance().SENDERNAME, message.club);
            } else {
                value.put(CSLTables.getInstance().SENDERNAME, message.sendername);
            }

            values[i] = value;
        }

        // The bulk insert runs inside the log call, which prints the number of rows it inserted,
        // so removing the log line would also remove the insert.
        Log.e("Values", "mcontext done: " + mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_FEED_URI, values));
    }
}
