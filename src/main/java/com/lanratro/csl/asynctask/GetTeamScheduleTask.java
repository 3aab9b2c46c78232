/*
 * Fetches one team's schedule in the background and hands the raw reply text to an
 * onAPICallbackNew listener with the tag "schedules". The listener does the parsing. If the
 * request throws, the error is printed and logged, the result stays null and the listener is never
 * called, so a failure produces no callback.
 */
package com.lanratro.csl.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.onAPICallbackNew;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.schedule.ScheduleModel;

import java.util.ArrayList;

public class GetTeamScheduleTask extends AsyncTask<String,Void,String>
{
    Context mcontext;
    ArrayList<ScheduleModel> list;
    onAPICallbackNew listener;

    public GetTeamScheduleTask(Context context, onAPICallbackNew listener) {
        mcontext = context;
        this.listener=listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {

        String result = null;
        try {
            MultipartUtility multipart  = new MultipartUtility(CSLConstants.URL_new+"GetTeamSchedule");
            // The team id must be the first argument to execute(). Without it, the array access
            // throws inside the try and the task ends without a callback.
            multipart.addFormField("teamid", strings[0]);
            multipart.addFormField("verifytoken",AppSession.getInstance().getAccessToken());
            multipart.addFormField("season",AppSession.getInstance().getSeasonName());
            result = multipart.finish();
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("trace",""+e);
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if(s!=null)
        {
            Log.d("GetTeamSchedule"," "+s);
            // The tag tells a listener shared with other tasks that this reply is a schedule.
            listener.onSucess(s,"schedules");
        }
    }
}
