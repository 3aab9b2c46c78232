/*
 * Fetches the game reminder list from the GetGameReminders endpoint and mirrors it into the feed
 * table as rows with type 3. doInBackground posts the session token, season name, device type and
 * app version as form fields, and returns the raw response text, or null if the request throws
 * IOException. onPostExecute runs on the UI thread and parses the status; on success it maps the
 * text with Gson, and insertintoDB replaces all type 3 rows. Each branch of onPostExecute ends by
 * calling onFeedCompleted on the context passed to the constructor.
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
import com.lanratro.csl.response.GameReminderResponse;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GameReminderTask extends AsyncTask<String, Void, String> {

    Context mcontext;
    onFeedCompleted listener;
    ProgressDialog progressDialog;
    Gcmutility utility;

    /**
     * The context must implement onFeedCompleted, or the cast throws ClassCastException while the
     * task is built; the same object serves as listener and as the source of the content resolver.
     */
    public GameReminderTask(Context context) {
        mcontext = context;
        listener = (onFeedCompleted) context;
        utility = new Gcmutility(context);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... params) {
        String finalResult = null;
        try {

            MultipartUtility utility = new MultipartUtility(CSLConstants.GET_NEW_API + "GetGameReminders");
            utility.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            utility.addFormField("season", AppSession.getInstance().getSeasonName());
            utility.addFormField("device_type", "Android");
            utility.addFormField("app_version", CSLConstants.DeviceDetails);
            // finish sends the form and returns the response body; an IOException while building
            // or sending it leaves finalResult null.
            finalResult = utility.finish();

        } catch (IOException e) {
            e.printStackTrace();
        }


        return finalResult;
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        Log.d("loggs_GetGameReminders", " " + result);

        if (result != null) {
            try {
                JSONObject responseObject = new JSONObject(result);
                // getString throws JSONException when status is absent, which lands in the outer
                // catch and still notifies the listener.
                if (responseObject.getString("status").equalsIgnoreCase("success")) {

                    // insertintoDB runs before the listener call, so the new rows are already in
                    // the table when the listener is told the feed is done.
                    GameReminderResponse response = new Gson().fromJson(result, GameReminderResponse.class);
                    insertintoDB(response);

                    listener.onFeedCompleted();


                } else {
                    // "invalidToken" and "No Results" are handled here. Any other message only
                    // notifies the listener.
                    try {
                        String err = responseObject.getString("message");
                        if (err.equalsIgnoreCase("invalidToken")) {
                            // After clearAllData the listener is still notified, so the caller
                            // gets its completion callback in this case too.
                            HelperMethods.clearAllData(mcontext);
                            listener.onFeedCompleted();
                        } else if (err.equalsIgnoreCase("No Results")) {
                            // In this branch the listener is called first, and the type 3 rows are
                            // deleted afterwards.
                            listener.onFeedCompleted();
                            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI, "type" + "=3", null);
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
     * Replaces every type 3 feed row with one row per reminder: the delete runs first, then all
     * new rows go in one bulkInsert. With an empty result list the old rows are removed and
     * nothing is inserted.
     */
    private void insertintoDB(GameReminderResponse response) {

        mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI, "type" + "=3", null);
        ContentValues[] cv = new ContentValues[response.result.size()];
        for (int i = 0; i < response.result.size(); i++) {
            GameReminderResponse.Detail detail = response.result.get(i);
            ContentValues contentValues = new ContentValues();
            contentValues.put("feed_id", detail.id);
            contentValues.put("game_id", detail.id);
            contentValues.put(CSLTables.POST_DATE, detail.gamestarttime);
            // The hh:mm output carries no AM/PM marker; that part is stored separately in DAY_TYPE
            // below.
            String gameTime = HelperMethods.getDesiredDate(detail.gamestarttime, "yyyy-MM-dd hh:mm:ss", "hh:mm ");
            // indexOf("0") == 0 holds only when the string starts with 0: "07:30 " becomes " 7:30
            // " with the same length, while "10:30 " is stored unchanged.
            if (gameTime.indexOf("0") == 0) {
                // Blank out a leading zero in the hour
                StringBuilder strBuilder = new StringBuilder(gameTime);
                strBuilder.setCharAt(0, ' ');
                contentValues.put("game_time", strBuilder.toString());
            } else {
                contentValues.put("game_time", gameTime);
            }

            // Formats only the AM/PM marker with a trailing space, then lowercases it, so "PM " is
            // stored as "pm ".
            String dayType = HelperMethods.getDesiredDate(detail.gamestarttime, "yyyy-MM-dd HH:mm:ss", "a ");
            contentValues.put(CSLTables.DAY_TYPE, dayType.toLowerCase());

            contentValues.put("gamenumber", detail.number);
            contentValues.put("team1_id", detail.homenumber);
            contentValues.put("team2_id", detail.awaynumber);
            contentValues.put("team1_title", detail.hometeam);
            contentValues.put("team2_title", detail.awayteam);
            contentValues.put("title", detail.field);
            contentValues.put("field_number", detail.field_number);
            // Street, city and zip are joined with single spaces into one address string.
            String address = detail.street + " " + detail.city + " " + detail.zip;
            contentValues.put("address", address);
            contentValues.put("latitude", detail.Latitude);
            contentValues.put("longitude", detail.Longitude);
            contentValues.put("game_status", detail.status);
            // Image URLs are club_url, then the club value, then .jpg; homeclub 12 gives club_url
            // followed by 12.jpg.
            contentValues.put("image1", CSLConstants.club_url + detail.homeclub + ".jpg");
            contentValues.put("image2", CSLConstants.club_url + detail.awayclub + ".jpg");
            contentValues.put("type", "3");
            contentValues.put("note", detail.notes);
            cv[i] = contentValues;
        }
        mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_FEED_URI, cv);

    }


}
