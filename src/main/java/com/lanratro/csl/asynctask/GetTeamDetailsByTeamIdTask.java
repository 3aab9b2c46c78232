/*
 * Fetches details for one application ID in the background and passes the raw reply text to an
 * onAPICallbackNew listener with the tag "teamDetails". The tag lets one listener that serves
 * several tasks tell the replies apart. If the request throws, the result stays null and the
 * listener is not called, so callers get no failure signal.
 */
package com.lanratro.csl.asynctask;

import android.content.Context;
import android.os.AsyncTask;

import com.lanratro.csl.callback.onAPICallbackNew;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.schedule.ScheduleModel;

import java.util.ArrayList;

public class GetTeamDetailsByTeamIdTask extends AsyncTask<String,Void,String>
{
    Context mcontext;
    ArrayList<ScheduleModel> list;
    onAPICallbackNew listener;



    public GetTeamDetailsByTeamIdTask(Context context,onAPICallbackNew listener) {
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
            MultipartUtility multipart  = new MultipartUtility(CSLConstants.URL2+"TeamdetailsByTeamid");
            // The ID must be the first argument to execute(). Without it, the array access throws
            // inside the try, the result stays null and no callback happens.
            multipart.addFormField("ApplicationID", strings[0]);
            multipart.addFormField("verifytoken",AppSession.getInstance().getAccessToken());
            multipart.addFormField("season",AppSession.getInstance().getSeasonName());
            result = multipart.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

        if(s!=null)
        {
            listener.onSucess(s,"teamDetails");
        }
    }
}
