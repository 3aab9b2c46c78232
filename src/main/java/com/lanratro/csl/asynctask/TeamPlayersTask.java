/*
 * Posts a saveScorekeeper form to the URL2 endpoint in the background. Only the season and the
 * user id are read from AppSession. Every other field is a constant written here, including the
 * goals, penalties, referee, division, game and event type. The listener is passed in rather than
 * cast from the Context, and onPostExecute only calls its superclass.
 */
package com.lanratro.csl.asynctask;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.gcm.Gcmutility;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import java.io.IOException;

/**
 * API call to save scorekeeper details, sent with fixed sample values
 */
public class TeamPlayersTask extends AsyncTask<String,Void,String>{

    Context mcontext;
    ProgressDialog progressDialog;
    Gcmutility utility;
    onAPICallback listener;

    public TeamPlayersTask (Context mcontext, onAPICallback listener){

        this.mcontext = mcontext;
        this.listener = listener;
        utility = new Gcmutility(mcontext);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

    }

    @Override
    protected String doInBackground(String... params) {
        String result = null;
        try{
            // Unlike the other tasks, no verifytoken field is sent; the userid field added last
            // carries the session's user.
            MultipartUtility multipart= new MultipartUtility(CSLConstants.URL2+"saveScorekeeper");

            multipart.addFormField("Ateam_goal","2");
            multipart.addFormField("Hteam_goal","2");
            multipart.addFormField("penalties","3");
            multipart.addFormField("ref","2");
            multipart.addFormField("DivisionID","440149");
            multipart.addFormField("GameID","13754149");
            multipart.addFormField("EventType","L");
            multipart.addFormField("season", AppSession.getInstance().getSeasonName());
            // players_card is a JSON array literal of three entries, each with string fields tpid,
            // card, ApplicationID and DivisionID.
            multipart.addFormField("players_card","[\n" +
                    "    {\"tpid\":\"1\", \"card\":\"Y\",\"ApplicationID\":\"2886894\",\"DivisionID\":\"2886894\" },\n" +
                    "    {\"tpid\":\"4\", \"card\":\"Y2\",\"ApplicationID\":\"2886894\",\"DivisionID\":\"2886894\" },\n" +
                    "    {\"tpid\":\"5\", \"card\":\"R\",\"ApplicationID\":\"2886894\",\"DivisionID\":\"2886894\" }\n" +
                    "]");
            multipart.addFormField("userid", AppSession.getInstance().getUserId());
            result = multipart.finish();
        }catch (IOException e){
            e.printStackTrace();
        }
        return result;
    }

    @Override
    protected void onPostExecute(String s) {
        super.onPostExecute(s);

    }
}
