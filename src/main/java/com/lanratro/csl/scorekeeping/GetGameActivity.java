/*
 * Shows a list of games that the user can rate and opens the rating screen for the one tapped.
 * onCreate puts the screen's layout inside the drawer it inherits and builds the list. It then
 * asks the game-list service for the current season's games, but only when a connection exists.
 * The results come back through the onApiFinish callbacks, and onSuccess turns them into GetGames
 * rows inside the same mGames list the adapter was given. onItemClick reads that list by row
 * position to fill the bundle it sends to RatingsActivity. A top-bar icon opens and closes the
 * drawer, and a team icon goes to the user's team or to team setup.
 */
package com.lanratro.csl.scorekeeping;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.AdapterOnClickInterface;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.model.GetGames;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.Games;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class GetGameActivity extends BaseNavigationActivity implements View.OnClickListener, onApiFinish, AdapterOnClickInterface {


    ConnectionDetector cd;
    CallWebServiceTask objCallWebServiceTask;
    ImageView slider, img_addTeam;
    TextView base_actionbar_tilte, noGamesTxt;
    ProgressDialog progressDialog;
    AppCompatActivity activity;

    private RecyclerView mRecycler;
    private RecyclerView.Adapter mAdapter;
    /**
     * This is the one list object given to the adapter in initView. onSuccess fills it and
     * onItemClick indexes it by adapter position, so it is appended to and never replaced.
     */
    private List<GetGames> mGames;

    /**
     * Stays null when the intent has no extras, and is passed on unchanged to RatingsActivity.
     */
    String from;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_getgames, null, false);
        // Index 0 makes this content the drawer's first child, so the views added after it, such
        // as the navigation panel, stay above it.
        drawer.addView(contentView, 0);
        isFromFeed=false;

        if (getIntent().getExtras() != null) {
            from = getIntent().getExtras().getString("from");

        }
        cd = new ConnectionDetector(this);


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        mAdView.loadAd(adRequest);


        img_addTeam = (ImageView) findViewById(R.id.myTeamImg);
        noGamesTxt = (TextView) findViewById(R.id.nogamestxt);
        // This must run before callWebService, because onSuccess adds to mGames and notifies
        // mAdapter, and both are created here.
        initView();

        // With no connection, no request is sent and no progress dialog is shown. The list stays
        // empty, and noGamesTxt is not made visible.
        if (cd.isConnectingToInternet()) {
            callWebService();

        } else {
            Toast.makeText(this, "Connect to a network ", Toast.LENGTH_LONG).show();
        }


        slider = (ImageView) findViewById(R.id.base_actionbar_logo);
        base_actionbar_tilte = (TextView) findViewById(R.id.base_actionbar_tilte);
        base_actionbar_tilte.setText("Rate Games");
        slider.setOnClickListener(this);
        // The number of the user's teams in the local database picks the target: more than zero
        // opens MyTeamActivity, and zero opens AddTeamWelcomeScreen.
        img_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBMethods dbMethods = new DBMethods(GetGameActivity.this);
                int count = dbMethods.getMyTeamCount();
                if (count > 0) {
                    showActivity(MyTeamActivity.class, false);
                } else {
                    showActivity(AddTeamWelcomeScreen.class, false);

                }
            }
        });

    }

    /**
     * Sends the access token and season name to the game-list URL. "gamelist" is the same tag that
     * onSuccess checks for before it parses the games.
     */
    private void callWebService() {

        progressDialog = new ProgressDialog(GetGameActivity.this);
        progressDialog.setMessage("Please Wait..");
        // Because the dialog can't be cancelled, it blocks the screen until a callback or
        // onDestroy dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        HashMap<String, String> params = new HashMap<>();

        params.put("verifytoken", AppSession.getInstance().getAccessToken());
        params.put("season", AppSession.getInstance().getSeasonName());
        String url = CSLConstants.gameList_url;
        objCallWebServiceTask = new CallWebServiceTask(this, params);
        objCallWebServiceTask.execute(url, "gamelist");

    }

    private void initView() {
        mGames = new ArrayList<>();

        mRecycler = (RecyclerView) findViewById(R.id.club_recycler);
        // The RecyclerView can skip measuring itself again when rows change, because its size does
        // not depend on the rows.
        mRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(mLayoutManager);

        mAdapter = new getGameAdapter(GetGameActivity.this, mGames);
        mRecycler.setAdapter(mAdapter);


    }


    @Override
    public void onSuccess(String webServiceName, String response) {
        progressDialog.dismiss();
        Log.e("gameres", "" +  response);
        JSONObject jsonobject;

        String result = "";

        try {
            // The response must be a JSON object with the RESULT key; otherwise getString or the
            // constructor throws and the catch below runs.
            jsonobject = new JSONObject(response);
            result = jsonobject.getString(CSLConstants.RESULT);


            if (result.isEmpty()) {

            }

            if (webServiceName.equalsIgnoreCase("gamelist")) {

                // The whole response is parsed again with Gson. Each game's fields are then copied
                // into a GetGames in the order its constructor takes them.
                Games datamodel = new Gson().fromJson(response, Games.class);

                // If result is missing, this throws and ends in the catch below. Any rows added
                // before a failure stay in mGames.
                for (int i = 0; i < datamodel.result.size(); i++) {
                    String hometeam = datamodel.result.get(i).hometeam;
                    String awayteam = datamodel.result.get(i).awayteam;
                    String homenumber = datamodel.result.get(i).homenumber;
                    String awaynumber = datamodel.result.get(i).awaynumber;
                    String date = datamodel.result.get(i).date;
                    String homegoals = datamodel.result.get(i).homegoals;
                    String awaygoals = datamodel.result.get(i).awaygoals;
                    String homeclub = datamodel.result.get(i).homeclub;
                    String awayclub = datamodel.result.get(i).awayclub;
                    String number = datamodel.result.get(i).number;
                    String city = datamodel.result.get(i).city;
                    String street = datamodel.result.get(i).street;
                    String field = datamodel.result.get(i).field;
                    String status = datamodel.result.get(i).status;

                    mGames.add(new GetGames(hometeam, awayteam, homenumber, awaynumber, date, homegoals, awaygoals, homeclub, awayclub, number, city, street,field,status));

                }
                // The adapter is told once after the loop, so all new rows appear in one refresh.
                mAdapter.notifyDataSetChanged();

            }



        } catch (Exception e) {
            e.printStackTrace();
            noGamesTxt.setVisibility(View.VISIBLE);
            mRecycler.setVisibility(View.GONE);
        }
    }


    @Override
    public void onFailed(String webServiceName, String errorResponse) {
        // Every callback dismisses the dialog first, because it was made non-cancelable.
        progressDialog.dismiss();
        // Shows the error text from the web service as it is.
        Toast.makeText(this, errorResponse, Toast.LENGTH_LONG).show();

    }


    @Override
    public void onJsonError(String webServiceName, String errorResponse) {
        progressDialog.dismiss();
        // A JSON error, a timeout and a server error all show the same "Slow Internet" message.
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onConnectionTimeOUt(String webServiceName, String TimeOutResponse) {
        progressDialog.dismiss();
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onServerError(String webServiceName, String ServerErrorresponse) {
        progressDialog.dismiss();
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onDestroy() {
        // The dialog is null when there was no connection, so callWebService never ran. Dismissing
        // a dialog that is still showing keeps its window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }


    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    public void onClick(View view) {
        openCloseDrawer();
    }


    /**
     * Toggles the drawer that slides in from the start edge.
     */
    private void openCloseDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onItemClick(int position) {
        // For example, tapping row 2 sends the number, home number, away number and date of
        // mGames.get(2), together with "from", to RatingsActivity.
        Bundle bundle = new Bundle();
        bundle.putString("from", from);

        bundle.putString("gamenumb", mGames.get(position).getNumber());
        bundle.putString("homenum", mGames.get(position).getHomenumber());
        bundle.putString("awaynum", mGames.get(position).getAwaynumber());
        bundle.putString("date", mGames.get(position).getDate());


        showActivities(RatingsActivity.class, bundle, false);
    }
}
