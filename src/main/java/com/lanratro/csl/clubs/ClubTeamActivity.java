/*
 * Shows a club's teams for the current season in a paged list fed by a web service. onCreate reads
 * the club number, loads a banner ad, builds the list and asks for the first page at offset 0.
 * callwebservice posts each request, and the task reports back through the onApiFinish callbacks.
 * onSuccess appends each returned team to mTeam, which Team_adapter shares, and moves index on by
 * 10 after a page whose size is a multiple of ten. The scroll listener asks for the next page near
 * the end of the list, and the loading flag holds further requests back until the list grows or a
 * request fails.
 */
package com.lanratro.csl.clubs;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.AdapterOnClickInterface;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.model.team;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.myteam.TeamProfileActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.teamResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Team_adapter casts this activity to AdapterOnClickInterface, so it must keep implementing that
 * interface.
 */
public class ClubTeamActivity extends BaseActivity implements onApiFinish, AdapterOnClickInterface {

    TextView errorTxt;
    /**
     * webservice objects
     */
    CallWebServiceTask objCallWebServiceTask;
    /**
     * ProgressDialog
     */
    ProgressDialog progressDialog;
    /**
     * ConnectionDetector
     */
    ConnectionDetector objDetector;
    
    
    /**
     * Custom action bar logo and menu items button
     */
    ImageView slider, img_addTeam;
    /**
     * Club number from the launching intent; it is sent as clubnumb with every page request.
     */
    String clubNum;
    /**
     * Recycler View flag
     */
    int index = 0;
    /**
     * index is the offset of the next page to request, and j keeps the offset used to compute it.
     * totalIndex is 0 at the first load and otherwise only a scratch value in the scroll listener.
     */
    int totalIndex = 0;
    int j = 0;
    /**
     * recyclerview
     */
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    private List<team> mTeam;
    private int previousTotal = 0; // The total number of items in the dataset after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.

    private int visibleThreshold = 10; // The minimum amount of items to have below your current scroll position before loading more.


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_new_team);

        // The launching intent must carry a clubnum string extra, because getExtras() returns null
        // when no extras were set.
        Bundle b = getIntent().getExtras();
        clubNum = b.getString("clubnum");

        //now on create Configuration method retrieve adview object
        AdView av = (AdView) findViewById(R.id.adView);

        AdRequest loadAdForMobileApp = new AdRequest.Builder().build();

        loadAdForMobileApp.getKeywords();

        loadAdForMobileApp.getLocation();

        // now load the ad for "av"
        av.loadAd(loadAdForMobileApp);

        errorTxt = (TextView) findViewById(R.id.errorTxt);

        //initialise abar logo and menu items button
        slider = (ImageView) findViewById(R.id.base_actionbar_logo);

        img_addTeam = (ImageView) findViewById(R.id.imageView1);

        // initview must run before the first request so that mTeam and mAdapter exist when
        // onSuccess appends rows and notifies the adapter.
        initview();

        objDetector= new ConnectionDetector(this);

        //check for internet connection and get response based on connection
        if (objDetector.isConnectingToInternet()) {
            //call WS
            callwebservice(totalIndex);
        } else {
            Toast.makeText(ClubTeamActivity.this, "Connect to a network ", Toast.LENGTH_LONG).show();

        }

        img_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The local database decides the target: saved teams open MyTeamActivity, and no
                // saved teams opens the add-team welcome screen.
                DBMethods db = new DBMethods(ClubTeamActivity.this);
                if (db.getMyTeamCount() > 0) {
                    showActivity(MyTeamActivity.class, false);
                } else {
                    showActivity(AddTeamWelcomeScreen.class, false);
                }
            }
        });


        slider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The logo acts as a back button and closes this screen.
                finish();
            }
        });


    }

    /**
     * Posts one page request at the given offset. A new non-cancelable progress dialog is shown
     * for each call, and every callback dismisses it.
     */
    private void callwebservice(int index) {
        progressDialog = new ProgressDialog(ClubTeamActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();


        HashMap<String, String> map = new HashMap<>();
        // Sends the session token, the page offset, the club number and the season name from
        // AppSession.
        map.put("verifytoken", AppSession.getInstance().getAccessToken());
        map.put("index", String.valueOf(index));
        map.put("clubnumb", clubNum);
        map.put("season", AppSession.getInstance().getSeasonName());

        String url = CSLConstants.URL_new + "getClubTeams";
        objCallWebServiceTask = new CallWebServiceTask(ClubTeamActivity.this, map);
        // The tag "team" is what onSuccess checks before it parses a response.
        objCallWebServiceTask.execute(url, "team");

    }

    /**
     * Gives Team_adapter the same mTeam list object, so onSuccess only has to add to mTeam and
     * notify the adapter.
     */
    private void initview() {
        mTeam = new ArrayList<team>();
        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.club_recycler);
        mRecyclerView.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mAdapter = new Team_adapter(ClubTeamActivity.this, mTeam);
        mRecyclerView.setAdapter(mAdapter);


        // Paging is checked in onScrollStateChanged, so it runs when scrolling starts or stops;
        // onScrolled does nothing extra.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {


            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }


            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int totalItemCount = mLinearLayoutManager.getItemCount();
                int visibleItemCount = recyclerView.getChildCount();
                int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();


                // The first check after the list has grown past previousTotal clears loading and
                // records the new size. Until that happens, a pending page blocks further
                // requests.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                        Log.d("lastitem", "No more item");
                    }
                }
                // Near-end test: with 10 items, 6 attached rows and the first visible row at 0, 10
                // - 6 = 4 <= 0 + 10, so the next page is requested.
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {

                    // Near the end of the list: load the next page while pages are full
                        if (mTeam.size() % 10 == 0) {
                            totalIndex = j + 10;
                            j = totalIndex;
                            totalIndex = 0;
                            j = index;
                            Log.d("totalindex", "" + index);
                            callwebservice(index);
                        } else {
                            // A short page ends paging: index resets and no request is made.
                            // Because loading is set true below and the list no longer grows,
                            // later scrolls request nothing.
                            index = 0;
                        }

                    // Set on both paths, so the next request waits until the list grows or a
                    // failure callback clears the flag.
                    loading = true;

                }


            }
        });


    }

    /*
  On Item Click Listener
 */
    @Override
    public void onItemClick(int position) {
        // Passes the whole team model from mTeam to the profile screen under the key teamid.
        Intent in = new Intent(ClubTeamActivity.this, TeamProfileActivity.class);
        in.putExtra("teamid", mTeam.get(position));
        startActivity(in);
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onSuccess(String tag, String response) {
        // The dialog is dismissed before the tag is checked, so it closes for every response.
        progressDialog.dismiss();
        Log.d("teamres", response);
        if (tag.equalsIgnoreCase("team")) {

            Gson gson = new Gson();
            // Gson maps the JSON body onto teamResponse, whose result list holds one entry per
            // team row.
            teamResponse objTeam = gson.fromJson(response, teamResponse.class);

            for (int i = 0; i < objTeam.result.size(); i++) {

                String teamName = objTeam.result.get(i).teamname;
                String teamNumb = objTeam.result.get(i).teamnumb;
                String brackectgrps = objTeam.result.get(i).bracketgroup;
                String ageGroup = objTeam.result.get(i).age;
                String ageGender = objTeam.result.get(i).gender;
                String bracket = objTeam.result.get(i).bracket;
                String bracketName = objTeam.result.get(i).bracketname;
                String year = objTeam.result.get(i).yearOfBirth;
                String clubNumb = objTeam.result.get(i).clubnumb;

                // Appends rather than replaces, so successive pages build up in order.
                mTeam.add(new team(teamName, teamNumb, brackectgrps, ageGroup, ageGender, bracket, bracketName, year, clubNumb));

            }
            // The error text shows only when the list is still empty after appending, so an empty
            // later page leaves earlier rows on screen.
            if (mTeam.size() == 0) {

                errorTxt.setVisibility(View.VISIBLE);

            }
            // Moves the offset on by 10 after a full page: from j = 0, a first page of 10 rows
            // gives index = 10 and j = 10. A page of 0 rows also passes this test, because 0 % 10
            // is 0.
            if (objTeam.result.size() % 10 == 0) {
                index = j + 10;
                j = index;
                Log.d("index_", "" + j);
            } else {
                index = 0;
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onFailed(String tag, String response) {
        progressDialog.dismiss();
        // Clearing loading lets the next scroll state change request the same page again, since
        // index is left unchanged.
        loading = false;
        Toast.makeText(getApplicationContext(), response, Toast.LENGTH_LONG).show();
    }

    /**
     * Recovers the same way as onFailed but shows the server_down string instead of the response
     * text.
     */
    @Override
    public void onJsonError(String tag, String response) {
        progressDialog.dismiss();
        loading = false;
        Toast.makeText(getApplicationContext(), R.string.server_down, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionTimeOUt(String tag, String response) {
        progressDialog.dismiss();
        loading = false;
        Toast.makeText(getApplicationContext(), "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onServerError(String tag, String response) {
        progressDialog.dismiss();
        loading = false;
        Toast.makeText(getApplicationContext(), R.string.server_down, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // dismissed first.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }


}
