/*
 * Lets a user pick one follower of a team and save that person as interim team manager for the
 * current season. onCreate reads the team number and a caller tag from the intent extras, then, if
 * online, posts them with the access token to TeamfollowersList, and onSuccess fills the
 * RecyclerView from the reply. Tapping a row passes its id through the listener into appUser_id,
 * and the confirm button sends it to InterimTeamManagerSave, after which a success status reopens
 * EditTeamActivity with the same extras. Both requests share one CallWebServiceTask field and one
 * progress dialog, and every callback dismisses that dialog.
 */
package com.lanratro.csl.scorekeeping;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.AssignScorekeeperlistener;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.model.Addscorekeeper;
import com.lanratro.csl.model.FollowerList;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * onSuccess tells the two replies apart by comparing apiName with the same names passed as the
 * second execute argument.
 */
public class AssignScorekeeperActivity extends BaseActivity implements onApiFinish {


    RelativeLayout confirmBtn;
    /**
     * Caller tag from the "from" extra, only forwarded unchanged to EditTeamActivity after a
     * successful save.
     */
    String from;
    /**
     * Team number from the "teamid" extra, sent with both requests and forwarded on success.
     */
    String teamNumb;

    /**
     * Each request replaces this with a new dialog, and the callbacks and onDestroy dismiss
     * whichever one is current.
     */
    ProgressDialog progressDialog;
    CallWebServiceTask objCallWebServiceTask;
    ConnectionDetector cd;
    private AssignScorekeeperlistener mAssignScoreKeeperListener;
    /**
     * Empty means no follower has been tapped yet, which the confirm button checks before saving.
     */
    String appUser_id = "";
    private List<FollowerList> mAddScoreKeeper;
    private RecyclerView mRecycler;
    ImageView base_actionbar_logo;
    AppCompatActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_addscorekeeper);

        cd=new ConnectionDetector(this);

        // A missing "teamid" or "from" key leaves the matching field null.
        if (getIntent() != null) {
            Bundle bun = getIntent().getExtras();
            teamNumb = bun.getString("teamid");
            from = bun.getString("from");
        }
        Log.d("teamnum",""+teamNumb);

        // initView runs first so the listener and RecyclerView that onSuccess uses are already set
        // up.
        initView();

        // Offline, only a toast is shown and the list stays empty; nothing here calls the request
        // again.
        if (cd.isConnectingToInternet()) {
            callWebService();
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
        }
    }

    private void callWebService() {

        // Not cancelable, so the user cannot act until a callback dismisses it.
        progressDialog = new ProgressDialog(AssignScorekeeperActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

HashMap<String,String> params=new HashMap<>();
        params.put("team_number",teamNumb);
        String accessToken = AppSession.getInstance().getAccessToken();
        params.put("verifytoken", accessToken);

        // The endpoint name is appended to the base URL and also passed as the api name that
        // onSuccess matches on.
        String urk= CSLConstants.URL+"TeamfollowersList";
        objCallWebServiceTask = new CallWebServiceTask(this, params);
        objCallWebServiceTask.execute(new String[]{urk, "TeamfollowersList"});

    }

    private void initView() {


        // Creates the selection listener before any adapter can be built with it.
        mAddScoreKeeperListener();
        base_actionbar_logo=findViewById(R.id.base_actionbar_logo);

        mAddScoreKeeper = new ArrayList<>();
        mRecycler = (RecyclerView) findViewById(R.id.rv_teammember);
        confirmBtn= findViewById(R.id.confirmBtn);
        mRecycler.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(layoutManager);

        base_actionbar_logo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // appUser_id stays empty until a row is tapped, so this blocks saving with no
                // selection.
                if (!appUser_id.equals("")) {

                calladdscorekeeperwebservice(appUser_id,teamNumb);

                } else {

                    Toast.makeText(AssignScorekeeperActivity.this, "Please select a member to add as interm team manager", Toast.LENGTH_LONG).show();
                }



            }
        });

    }

    private void mAddScoreKeeperListener() {
        mAssignScoreKeeperListener=new AssignScorekeeperlistener() {


            @Override
            public void assign(String userId) {

                // Only the last tapped id is kept; tapping another row overwrites it.
                appUser_id=userId;
                Log.d("appuserid",appUser_id);


            }
        };
    }


    private void calladdscorekeeperwebservice(String userid,String teamnumb) {

        progressDialog = new ProgressDialog(AssignScorekeeperActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        HashMap<String, String> params = new HashMap<>();
        String accessToken = AppSession.getInstance().getAccessToken();

        params.put("verifytoken", accessToken);
        params.put("appuser_teammanager",userid);
        params.put("team_number",teamnumb);
        // The season comes from the session, so the assignment is saved for whichever season is
        // current there.
        params.put("season", AppSession.getInstance().getSeasonName());
String urk=CSLConstants.URL+"InterimTeamManagerSave";

        objCallWebServiceTask = new CallWebServiceTask(this, params);
        objCallWebServiceTask.execute(new String[]{urk, "InterimTeamManagerSave"});

    }


    @Override
    public void onSuccess(String apiName, String jsonResponse) {
        progressDialog.dismiss();
        Addscorekeeper addscorekeeper;

        if (jsonResponse != null) {
            // Strings are parsed through NullStringToEmptyAdapterFactory, and the one
            // Addscorekeeper model is used for both endpoints' replies.
            Gson gsson = new GsonBuilder().registerTypeAdapterFactory(new NullStringToEmptyAdapterFactory<>()).create();
            addscorekeeper = gsson.fromJson(jsonResponse, Addscorekeeper.class);

            if (apiName.equalsIgnoreCase("TeamfollowersList")){

                Log.d("TeamfollowersList"," "+jsonResponse);
                if (addscorekeeper.getStatus().equalsIgnoreCase("success")) {
                    // The reply's follower list replaces the initial empty list, and a new adapter
                    // is built per reply rather than updating an old one.
                    mAddScoreKeeper = addscorekeeper.getFollowerList();
                    AssignScorekeeperAdapter adapter = new AssignScorekeeperAdapter(this, mAssignScoreKeeperListener, mAddScoreKeeper);
                    mRecycler.setAdapter(adapter);
                    adapter.notifyDataSetChanged();
                } else {
                    Toast.makeText(this, "Something went wrong", Toast.LENGTH_SHORT).show();
                }

            }
            else if (apiName.equalsIgnoreCase("InterimTeamManagerSave")) {


                    // The bundle mirrors the extras this activity was started with, so
                    // EditTeamActivity opens on the same team.
                    Bundle bundle = new Bundle();
                    bundle.putString("teamid", teamNumb);
                    bundle.putString("from", from);

                if (addscorekeeper.getStatus().equalsIgnoreCase("success")) {
                    // Only a success status navigates; on any other status the user stays on this
                    // screen.
                    showActivities(EditTeamActivity.class,bundle,false);
                }

                // Shown for both outcomes, so the server's message is the user's feedback either
                // way.
                Toast.makeText(this, addscorekeeper.getMessage(), Toast.LENGTH_LONG).show();



            }
            }

        else {
            // A null body from either endpoint gets the same generic message.
            Toast.makeText(this, getString(R.string.no_server_proceed), Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void onFailed(String apiName, String failedMessage) {
        progressDialog.dismiss();
        Toast.makeText(this, failedMessage, Toast.LENGTH_LONG).show();

    }

    /**
     * Parse errors, timeouts and server errors all show the same "Slow Internet" text, while
     * onFailed shows the message it receives.
     */
    @Override
    public void onJsonError(String apiName, String jsonError) {
        progressDialog.dismiss();
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();


    }

    @Override
    public void onConnectionTimeOUt(String apiName, String failedToConnectheServer) {
        progressDialog.dismiss();
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onServerError(String apiName, String serverError) {
        progressDialog.dismiss();
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();


    }

    @Override
    public void onDestroy() {
        // The null check covers leaving before any request created a dialog; a showing dialog is
        // dismissed before the window goes away.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    // Routes String fields through EditTeamActivity.StringAdapter; other types use Gson's defaults.
    public class NullStringToEmptyAdapterFactory<T> implements TypeAdapterFactory {
        @Override
        @SuppressWarnings("unchecked")
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> type) {
            // Returning null for any type other than String makes Gson fall back to its other
            // adapters for that type.
            Class<T> rawType = (Class<T>) type.getRawType();
            if (rawType != String.class) {
                return null;
            }
            return (TypeAdapter<T>) new EditTeamActivity.StringAdapter();
        }


    }


}
