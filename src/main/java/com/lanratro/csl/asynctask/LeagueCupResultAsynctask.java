/*
 * Fetches league-cup results from the LeagueCupResult endpoint in the background and hands the
 * reply to an onAPICallback. The request carries AppSession's access token and season plus gender
 * and age from the execute arguments; onPostExecute then routes to onSucess, onApiFailure or
 * onError depending on whether a body arrived and what its status says.
 */
package com.lanratro.csl.asynctask;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.schedule.ScheduleModel;

import java.util.ArrayList;

import org.json.JSONObject;

public class LeagueCupResultAsynctask extends AsyncTask<String,Void,String>
{
    Context mcontext;
    private onAPICallback listener;

    ArrayList<ScheduleModel> list;

    public LeagueCupResultAsynctask(Context context, onAPICallback listener)
    {
        mcontext = context;
        this.listener=listener;
    }

    @Override
    protected void onPreExecute()
    {
        super.onPreExecute();
    }


    @Override
    protected String doInBackground(String... params) {

        String result = null;
        try {
            MultipartUtility multipart = new MultipartUtility(CSLConstants.URL2+"LeagueCupResult");
            multipart.addFormField("verifytoken", AppSession.getInstance().getAccessToken());
            multipart.addFormField("Gender",params[0]);
            multipart.addFormField("Age",params[1]);
            multipart.addFormField("season",AppSession.getInstance().getSeasonName());

            result = multipart.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return result;
    }

    @Override
    protected void onPostExecute(String s)
    {
        super.onPostExecute(s);
         if (s != null)
        {
            try {
                JSONObject jsonObject = new JSONObject(s);
                String status = jsonObject.getString("status");
                // Any status other than success, ignoring case, produces onApiFailure with the
                // fixed text "Failed", so the server's own message is not passed on.
                if (status.equalsIgnoreCase("success"))
                {

                    listener.onSucess(s);

                }else {     listener.onApiFailure("Failed");
                }
            } catch (Exception e) {
                // A body that is not JSON or has no "status" key is logged and reported as
                // onError.
                Log.e("list", "Exception " + e.getMessage());
                listener.onError();
            }
        }
        else
        {
            // A missing body is reported through the same onError used for unparsable replies.
            listener.onError();
        }
    }
}
