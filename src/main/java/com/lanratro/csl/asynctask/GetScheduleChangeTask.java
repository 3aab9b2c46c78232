/*
 * Fetches the schedule-change feed for the session's token and season in the background, then on
 * the main thread stores its entries as type 2 feed rows and notifies the hosting context.
 * doInBackground posts a multipart form and returns the raw reply, or null if the request threw.
 * onPostExecute reads the reply's status and either stores rows or reacts to the error message,
 * and calls onFeedCompleted on each branch it handles. The constructor casts one context to both
 * onFeedCompleted and ChangeScheduleResponse. mlistener.response runs only after a successful
 * reply has been written to the database and onFeedCompleted has fired.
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
import com.lanratro.csl.model.ChangeScheduleModel;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.ChangeScheduleRes;
import com.lanratro.csl.utilities.ChangeScheduleResponse;
import com.lanratro.csl.utilities.HelperMethods;
import com.google.gson.Gson;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class GetScheduleChangeTask extends AsyncTask<String, Void, String> {

    Context mcontext;
    ProgressDialog progressDialog;
    Gcmutility utility;
    onFeedCompleted listener;
    ChangeScheduleResponse mlistener;

    /**
     * Both casts throw ClassCastException at construction unless the context implements
     * onFeedCompleted and ChangeScheduleResponse, so only a host implementing both can start this
     * task.
     */
    public GetScheduleChangeTask(Context context) {
        mcontext = context;
        listener = (onFeedCompleted) context;
        mlistener = (ChangeScheduleResponse) context;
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
            // Any exception leaves result null, and onPostExecute then only calls
            // onFeedCompleted, so mlistener is not called when the request fails.
            MultipartUtility multipart = new MultipartUtility(CSLConstants.GET_NEW_API + "ScheduleChangeFeed");
            // The token and season are read from the AppSession singleton on the background
            // thread, at the moment the request is built.
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());
            multipart.addFormField("device_type","Android");
            multipart.addFormField("app_version", CSLConstants.DeviceDetails);
            // finish() sends the form and returns the reply body, which is passed unchanged to
            // onPostExecute.
            result = multipart.finish();
        } catch (IOException e) {
            e.printStackTrace();
        }catch (Exception e){

        }

        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        // A null reply means the request threw, so the listener is only notified and the stored
        // rows stay as they were.
        if(s!=null)
        {
            Log.d("loggs_schedulechange",s);
            try {
                JSONObject jsonObject = new JSONObject(s);

                String status = jsonObject.getString("status");

                // The status match ignores case, so "Success" also counts. The rows are written
                // before onFeedCompleted, so a listener that reads the feed table sees the new
                // entries.
                if(status.equalsIgnoreCase("success")){
                    Gson gson = new Gson();

                    ChangeScheduleRes changeScheduleRes = gson.fromJson(s,ChangeScheduleRes.class);
                    insertintoDB(changeScheduleRes);
                    listener.onFeedCompleted();

                    // The same reply text is parsed a second time, into the model that the
                    // ChangeScheduleResponse callback expects.
                    ChangeScheduleModel changeScheduleModel = gson.fromJson(s,ChangeScheduleModel.class);
                    mlistener.response(changeScheduleModel);

                }else{
                    try {
                        String message = jsonObject.getString("message");

                        // "invalidToken" clears all stored data before notifying, and "No Results"
                        // removes every type 2 row. Any other message only notifies the listener.
                        if (message.equalsIgnoreCase("invalidToken")) {

                            HelperMethods.clearAllData(mcontext);
                            listener.onFeedCompleted();
                        }else if(message.equalsIgnoreCase("No Results")){
                            mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI, "type" + "=2", null);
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
                // A reply that is not JSON, or that has no "status" key, lands here.
                e.printStackTrace();
                listener.onFeedCompleted();
            }
        }else{
            listener.onFeedCompleted();
        }
    }

    /**
     * Deletes every type 2 row, then inserts one row per result entry, so the table holds only the
     * latest feed. For example, three entries build a three-element array filled at indexes 0 to
     * 2. An empty result removes the old rows and inserts nothing.
     */
    private void insertintoDB(ChangeScheduleRes changeScheduleRes)
    {
        // Schedule-change feed entries are stored with type 2; replace them all
        mcontext.getContentResolver().delete(CSLTables.getInstance().TBL_FEED_URI,"type" + "=2" ,null);
        ContentValues[] values = new ContentValues[changeScheduleRes.result.size()];


        for (int i = 0; i < changeScheduleRes.result.size(); i++)
        {

            ChangeScheduleRes.ScheduleChange scheduleChange = changeScheduleRes.result.get(i);

            ContentValues value = new ContentValues();

            value.put("feed_id", scheduleChange.id);
            value.put("type", "2");
            // The entry's new date and time is stored as its post date, which is the value the
            // feed shows for this entry.
            value.put(CSLTables.getInstance().POST_DATE, scheduleChange.newdatetime);
            value.put("description", scheduleChange.message);

            values[i] = value;
        }

        mcontext.getContentResolver().bulkInsert(CSLTables.getInstance().TBL_FEED_URI, values);

    }
}
