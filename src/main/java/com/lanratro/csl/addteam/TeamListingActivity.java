/*
 * Shows the teams that can be added for one age, gender and bracket, and lets the user add them to
 * or remove them from their own list. onResume starts TeamDetailsAsynctask, which posts to
 * GetTeamsToAdd and fills the ListView through TeamListingAdapter. The adapter calls back addteam
 * or deleteteam, which post AddMyTeam or DeleteMyTeam through Teamstatus_Asynctask. That task
 * copies its arguments into the activity's fields in the background. On a success reply it uses
 * those fields to insert or delete the local team row, sets isTeamChanged and reloads the list,
 * and leaving the screen then reports the change with result code 1.
 */
package com.lanratro.csl.addteam;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.callback.AddTeamOnclickListener;
import com.lanratro.csl.callback.MobileAccessCodelistener;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.model.Category;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.response.AllTeamsResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.utilities.Logutils;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class TeamListingActivity extends BaseActivity implements View.OnClickListener, AddTeamOnclickListener, MobileAccessCodelistener{
    RelativeLayout rel_progress,rel_info;
    Teamstatus_Asynctask teamTask;
    TextView tv_done,tv_info;
    ListView lv_teamView;
    RelativeLayout rl_backContainer;
    ProgressDialog progressDialog;
    TeamDetailsAsynctask task;
    /**
     * These fields and the next line's start as intent extras. Teamstatus_Asynctask.doInBackground
     * overwrites them from its arguments, and onPostExecute reads them to build the local row, so
     * they describe the latest add or delete request.
     */
    String filename,age,zoneId,bracket,year;
    String gender,clubNumb,teamNumber,teamName,zoneName,chosen,access;
    AllTeamsResponse response;
    ConnectionDetector cd;
    String flag;
    /**
     * Set by saveinDB and deleteFromDB; decides whether leaving the screen returns result code 1
     * with isSaved.
     */
    Boolean isTeamChanged = false;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_package);

        AdView mAdView = findViewById(R.id.adView);
        progressDialog = new ProgressDialog(this);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        mAdView.loadAd(adRequest);
        // The extras are read without checks, so the launching intent must supply them, and gender
        // in particular must be present.
        Bundle b=getIntent().getExtras();
        filename=b.getString("filename");
        zoneName=b.getString("zonename");
        age=b.getString("age");
        String Sgender=b.getString("gender");
        zoneId=b.getString("zoneid");
        bracket=b.getString("bracket");
        year=b.getString("year");
        // The server takes a one-letter gender: "Boys" in any case becomes B, and every other
        // value becomes G.
        if(Sgender.equalsIgnoreCase("Boys")){
            gender="B";
        }else {
            gender="G";
        }

        rel_progress=findViewById(R.id.relprogress);
        rel_info=findViewById(R.id.relInformation);
        rl_backContainer=findViewById(R.id.backcontainer);
        tv_done=findViewById(R.id.base_actionbar_tilte1);
        lv_teamView=findViewById(R.id.RecyclerViewTeametail);
        tv_info=findViewById(R.id.textView13);

        rl_backContainer.setOnClickListener(this);
        tv_done.setOnClickListener(this);

        cd=new ConnectionDetector(this);

        // Only the progress panel is visible at first; onResume, which follows onCreate, starts
        // the download that replaces it.
        rel_info.setVisibility(View.GONE);
        lv_teamView.setVisibility(View.GONE);
        rel_progress.setVisibility(View.VISIBLE);
    }

    /**
     * MobileAccessCodelistener callback that sends AddMyTeam the same way addteam does, but
     * forwards access as the last argument, which becomes the mac form field.
     */
    @Override
    public void result(String access, String clubnumb, String teamname, String choosen, String filename) {
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        // clubnumb holds the team number and is posted as teamnumb. this.filename is the
        // activity's own file name. The callback's filename parameter holds the club number, which
        // Teamstatus_Asynctask turns into the image URL.
        callWebService("AddMyTeam", AppSession.getInstance().getAccessToken(), AppSession.getInstance().getUserId(),clubnumb,
                this.filename, AppSession.getInstance().getRole_Id(), teamname, zoneName, age, gender, choosen, filename,zoneId,year,access);
    }

    /**
     * Called by TeamListingAdapter's add button. A Team Manager who is also a score keeper is
     * first shown MobileAccessCodeDialog, which is given this activity as a
     * MobileAccessCodelistener. Every other case posts AddMyTeam at once with an empty access
     * code.
     */
    @Override
    public void addteam(String clubnumb, String teamname, String choosen, String filename) {
        if (AppSession.getInstance().getRole().equalsIgnoreCase("Team Manager"))
        {
            if(AppSession.getInstance().getIsScoreKeeper()){
                final MobileAccessCodeDialog mobileAccessCodeDialog = new MobileAccessCodeDialog(TeamListingActivity.this, clubnumb, teamname, choosen, filename);
                mobileAccessCodeDialog.setCancelable(false);
                mobileAccessCodeDialog.show();
            }
            else
            {
                progressDialog.setCancelable(false);
                progressDialog.setMessage("Please wait...");
                progressDialog.show();
                callWebService("AddMyTeam", AppSession.getInstance().getAccessToken(), AppSession.getInstance().getUserId(), clubnumb,
                        this.filename, AppSession.getInstance().getRole_Id(), teamname, zoneName, age, gender, choosen,filename,zoneId,year,"");
            }
        }
        else {
            progressDialog.setCancelable(false);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
            callWebService("AddMyTeam", AppSession.getInstance().getAccessToken(), AppSession.getInstance().getUserId(), clubnumb,
                    this.filename, AppSession.getInstance().getRole_Id(), teamname, zoneName, age, gender, choosen,filename,zoneId,year,"");
        }

    }

    /**
     * Called by the adapter's delete button; sends DeleteMyTeam with an empty access code and the
     * same argument layout as an add.
     */
    @Override
    public void deleteteam(String clubnumb, String teamname, String choosen, String filename) {
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Please wait...");
        progressDialog.show();
        callWebService("DeleteMyTeam",AppSession.getInstance().getAccessToken(), AppSession.getInstance().getUserId(),clubnumb,
                this.filename, AppSession.getInstance().getRole_Id(),teamname,zoneName,age,gender,choosen,filename,zoneId,year,"");
    }

    /**
     * Runs after onCreate and on every return to the screen, so the list is downloaded again each
     * time.
     */
    @Override
    public void onResume() {
        super.onResume();
        callWebservice();
    }

    /**
     * Teamstatus_Asynctask reads the arguments by position, for example index 0 as the endpoint, 3
     * as the team number, 11 as the club number and 14 as the access code, so the order must not
     * change.
     */
    private void callWebService(String from,String verifyToken,String userId,String team_number
            ,String filename,String role,String teamName,String zone_Name,String age,String gender
            ,String like_Status,String club_number,String zone_id,String year,String access){
        if(cd.isConnectingToInternet()){
            try{
                // A new task is made only when none exists or the old one is not running, because
                // a finished AsyncTask cannot be executed again. A call made while a task runs
                // reaches execute on that task, which throws IllegalStateException; the catch
                // absorbs it, so that request is not sent.
                if ((teamTask == null) || (teamTask.getStatus() != AsyncTask.Status.RUNNING)) {
                    teamTask =new Teamstatus_Asynctask(this);
                }
                teamTask.execute(from,verifyToken,userId,team_number,filename,role,teamName,zone_Name,age,gender,like_Status,club_number,zone_id,year,access);
            }
            catch (Exception e){

            }
        }else{
            // Offline, no request starts, so the dialog the caller opened is closed here.
            if(progressDialog!=null){
                progressDialog.dismiss();
            }

            Toast.makeText(this,getString(R.string.no_internet),Toast.LENGTH_SHORT).show();
        }
    }

    //Deleting Team from DB
    private void deleteFromDB(String teamNumber) {
        // Removes every local team row whose team_number matches, then recomputes the session's
        // schedule flag.
        isTeamChanged = true;
        ContentResolver conresolver=getContentResolver();
        conresolver.delete(CSLTables.getInstance().TBL_TEAM_URI,"team_number"+"=?",new String[]{teamNumber});
        CheckStatus();
    }
    //saving team in DB
    private void saveinDB(String club_number, String teamName, String zoneName, String age, String gender,  String clubNumb, String filename, String like_status, String zone_id, String year) {
        // club_number receives the team number and is stored as team_number. clubNumb is the full
        // image URL stored in image, and like_status takes the chosen value.
        isTeamChanged = true;
        ContentValues values=new ContentValues();
        values.put("team_number",club_number);
        values.put("name",teamName);
        values.put("zone_name",zoneName);
        values.put("zone_id",zone_id);
        values.put("age",age);
        values.put("gender",gender);
        values.put("image",clubNumb);
        values.put("like_status",like_status);
        values.put("filename",filename);
        values.put("year",year);

        getContentResolver().insert(CSLTables.getInstance().TBL_TEAM_URI, values);
        CheckStatus();
    }
    /**
     * Turns the local team count into the session flag: my-schedule is enabled only with more than
     * one saved team, so a count of 1 gives false. In both branches flag becomes "0" for a score
     * keeper and "1" otherwise.
     */
    private void CheckStatus() {
        if(new DBMethods(this).getMyTeamCount()>1){
            AppSession.getInstance().setMySchedule(true);
            if(AppSession.getInstance().getIsScoreKeeper()){
                flag="0";
            }
            else {
                flag="1";
            }
        }
        else {
            AppSession.getInstance().setMySchedule(false);

            if(AppSession.getInstance().getIsScoreKeeper()){
                flag="0";
            }
            else {
                flag="1";
            }
        }

    }
    /*
     Loads the team list if there is a network connection, otherwise shows a message
  */
    private void callWebservice() {

        // Each call starts a fresh list download on the thread pool; offline, only the info panel
        // is shown, with a retry message.
        if(cd.isConnectingToInternet()){
            task =new TeamDetailsAsynctask(this);
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{

            tv_info.setText("No internet connection.Please try later");
            rel_info.setVisibility(View.VISIBLE);
            lv_teamView.setVisibility(View.GONE);
            rel_progress.setVisibility(View.GONE);
        }
    }
    /**
     * Posts one add or delete request, then applies the reply to the local database and the
     * visible list.
     */
    public class Teamstatus_Asynctask extends AsyncTask<String ,Void ,String >{
        String from;
        Context mContext;

        Teamstatus_Asynctask(Context context){
            this.mContext =context;
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Runs off the main thread but writes the activity fields that saveinDB reads later. Only
         * the season from the session, the token, user id, team number, role and access code are
         * posted.
         */
        @Override
        protected String doInBackground(String... strings) {
            String result=null;
            this.from=strings[0];
            teamNumber=strings[3];
            teamName=strings[6];
            zoneName=strings[7];
           age=strings[8];
            gender=strings[9];
            filename=strings[4];
            chosen=strings[10];
            zoneId=strings[12];
            // The club number becomes an image URL; club number 12, for example, gives club_url
            // followed by "12.jpg".
            clubNumb=CSLConstants.club_url+strings[11]+".jpg";
            year=strings[13];
            access=strings[14];
            Log.d("clubnumb",""+clubNumb);
            try {
                MultipartUtility multipart=new MultipartUtility(CSLConstants.URL_new+strings[0]);
                multipart.addFormField("season", AppSession.getInstance().getSeasonName());
                multipart.addFormField("verifytoken",strings[1]);
                multipart.addFormField("userid",strings[2]);
                multipart.addFormField("teamnumb",strings[3]);
                multipart.addFormField("role_id",strings[5]);
                multipart.addFormField("mac",access);
                // finish sends the form and returns the reply body; any exception leaves result
                // null, which onPostExecute reports as server down.
                result = multipart.finish();
                Log.d("teamlistingparams_loggs","season==>"+AppSession.getInstance().getSeasonName()+" userid==>"+strings[2]+" teamnumb==>"+strings[3]+
                        " role_id==>"+strings[5]+" mac==>"+access+" response==>"+result);
            }catch (Exception e){
                e.printStackTrace();
            }

            return result;
        }

        /**
         * The reply must be JSON with status and message. SUCCESS reloads the list and updates the
         * local table, FAILED shows the server's message, and any other status shows a generic
         * retry text.
         */
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(s!=null){
                Log.d("result",""+s);
                JSONObject jsonObject;
                try{
                    jsonObject=new JSONObject(s);
                    String status=jsonObject.getString(CSLConstants.STATUS);
                    String message=jsonObject.getString(CSLConstants.MESSAGE);
                    if(status.equalsIgnoreCase(CSLConstants.SUCCESS)){
                        // Any endpoint other than AddMyTeam is handled as a delete.
                        if(from.equalsIgnoreCase("AddMyTeam")){
                            if (progressDialog != null)
                                progressDialog.dismiss();

                            Toast.makeText(TeamListingActivity.this,message,Toast.LENGTH_LONG).show();
                            // The reload runs on the thread pool, separate from the local insert
                            // that follows.
                            callWebservice();
                            saveinDB(teamNumber,teamName,zoneName,age,gender,clubNumb,filename,chosen,zoneId,year);
                        }
                        else {
                            Logutils.LogError("team","else DeletMyTeam");
                            if (progressDialog != null)
                                progressDialog.dismiss();
                            callWebservice();
                            Toast.makeText(TeamListingActivity.this,message,Toast.LENGTH_LONG).show();
                            deleteFromDB(teamNumber);

                        }
                    }
                   else if(status.equalsIgnoreCase(CSLConstants.FAILED)){

                        if (progressDialog != null)
                            progressDialog.dismiss();
                        Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                    }
                    else {

                        if (progressDialog != null)
                            progressDialog.dismiss();
                        Toast.makeText(mContext,mContext.getResources().getString(R.string.try_again),Toast.LENGTH_SHORT).show();
                    }


                }catch (JSONException e){
                    // Malformed JSON or a missing status or message key only closes the dialog,
                    // with no message shown.
                    e.printStackTrace();
                    if (progressDialog != null)
                        progressDialog.dismiss();
                }
            }else {
                if (progressDialog != null)
                    progressDialog.dismiss();
                Toast.makeText(mContext,mContext.getResources().getString(R.string.server_down),Toast.LENGTH_SHORT).show();
            }
        }
    }
    /*
    *Aynctask for getting the team details
    *
    */
    private class TeamDetailsAsynctask extends AsyncTask<String ,Void ,String>{
        /**
         * Downloads the addable teams for the activity's age, bracket and gender and decides which
         * panel is shown.
         */
        Context mcontext;
        ArrayList<Category> listCategories;
        public TeamDetailsAsynctask(Context context){
            mcontext=context;
            }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            String result=null;
            try {
                // The filter values come from the activity's fields, which a finished add or
                // delete rewrites with the values of its own request.
                MultipartUtility multipartUtility=new MultipartUtility(CSLConstants.URL_new+"GetTeamsToAdd");
                multipartUtility.addFormField("userid",AppSession.getInstance().getUserId());
                multipartUtility.addFormField("age",age);
                multipartUtility.addFormField("bracket",bracket);
                multipartUtility.addFormField("gender",gender);
                multipartUtility.addFormField("verifytoken",AppSession.getInstance().getAccessToken());
                multipartUtility.addFormField("season", AppSession.getInstance().getSeasonName());
                Log.d("GetTeamsToAddloggs","userid==>"+AppSession.getInstance().getUserId()+"age==>"+age+"bracket==>"+bracket+"gender==>"+gender+"season"+AppSession.getInstance().getSeasonName());


                result=multipartUtility.finish();
            }catch (Exception e){
                result=null;
                e.printStackTrace();
            }
            Log.d("response_team",""+result);
            return result;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if(s!=null){
                Gson gson=new Gson();
                try {
                    // A body Gson cannot parse counts as no response and falls through to the
                    // retry branch.
                    response=gson.fromJson(s,AllTeamsResponse.class);
                } catch (JsonSyntaxException e) {
                    response=null;
                }

                Log.d("GetTeamsToAdd",""+s);

                // Status is compared case-insensitively. A success with no teams shows the info
                // panel with whatever text tv_info already holds.
                if(response!=null && "Success".equalsIgnoreCase(response.status)){
                    if(response.result.size()>0){
                        // A new adapter is built for each download, so the rows show the server's
                        // latest chosen flags.
                        TeamListingAdapter adapter=new TeamListingAdapter(TeamListingActivity.this,response);
                        lv_teamView.setAdapter(adapter);
                        rel_progress.setVisibility(View.GONE);
                        lv_teamView.setVisibility(View.VISIBLE);
                    }else {
                        rel_info.setVisibility(View.VISIBLE);
                        rel_progress.setVisibility(View.GONE);
                        lv_teamView.setVisibility(View.GONE);
                    }


                }else {
                    tv_info.setText("Try Agian");
                    rel_info.setVisibility(View.VISIBLE);
                    lv_teamView.setVisibility(View.GONE);
                    rel_progress.setVisibility(View.GONE);
                }

            }
            else{
                // A null body means the request threw, so the server-down text is shown.
                tv_info.setText(R.string.server_down);
                rel_info.setVisibility(View.VISIBLE);
                lv_teamView.setVisibility(View.GONE);
                rel_progress.setVisibility(View.GONE);

            }

        }
    }


    /**
     * Only the list download is cancelled; an add or delete request keeps running and still
     * changes the database when its reply arrives.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING)
            task.cancel(true);
    }
    @Override
    public void onDestroy() {
        // The dialog is closed before the window is torn down, so it is not left attached to a
        // destroyed activity.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING)
            task.cancel(true);
    }

    /**
     * Back returns result code 1 with isSaved only after a local add or delete. Done needs at
     * least one saved team in the database, whether or not anything changed, and otherwise stays
     * with a prompt.
     */
    @Override
    public void onClick(View v) {
        if(v==rl_backContainer){
            if (isTeamChanged) {
                Intent i=new Intent();
                i.putExtra("isSaved",true);
                setResult(1,i);
                finish();
            }
            else
                finish();

        }
        else if (v == tv_done) {
            if(new DBMethods(TeamListingActivity.this).getMyTeamCount()>0){
                Intent i=new Intent();
                i.putExtra("isSaved",true);
                setResult(1,i);
                finish();

            }
            else
                Toast.makeText(this,"Choose your team",Toast.LENGTH_SHORT).show();
        }
    }
    /**
     * Behaves like the back control: the caller learns of changes only through result code 1 with
     * isSaved.
     */
    @Override
    public void onBackPressed() {
        if (isTeamChanged) {
            Intent i=new Intent();
            i.putExtra("isSaved",true);
            setResult(1,i);
            finish();
        }
        else
            finish();
    }
}
