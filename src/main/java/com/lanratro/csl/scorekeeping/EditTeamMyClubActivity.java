/*
 * Loads the season's clubs from a web service into a searchable list and opens
 * EditTeamMyClubTeamActivity for the club tapped, forwarding the "from" extra that also picks the
 * action-bar title. onCreate builds the views and starts the request, and CallWebServiceTask
 * reports back through the onApiFinish callbacks, where onSuccess fills mClub and enables search.
 * Each edit of the search text filters mClub into tempList and installs a new adapter, and
 * onItemClick reads whichever of the two lists is on screen. The progress dialog is shared by the
 * request, every callback and onDestroy, each of which dismisses it.
 */
package com.lanratro.csl.scorekeeping;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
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
import com.lanratro.csl.model.Club;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.view.CustomEditText;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class EditTeamMyClubActivity extends BaseNavigationActivity implements OnClickListener, AdapterOnClickInterface, onApiFinish, TextWatcher {

    private RecyclerView mRecycler;
    private RecyclerView.Adapter mAdapter;
    AppCompatActivity activity;
    CallWebServiceTask objCallWebServiceTask;
    String from;

    ProgressDialog progressDialog;

    CustomEditText search_team_search;

    String search_key;

    ImageView img_addTeam;
    ConnectionDetector cd;
    /**
     * Full club list from the last successful response, cleared and refilled in place rather than
     * reassigned.
     */
    private List<Club> mClub;
    /**
     * Clubs matching the current search text; when empty, onItemClick falls back to mClub.
     */
    private List<Club> tempList;
    ImageView slider;
    TextView base_actionbar_title;
    private String clubName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String infalter = Context.LAYOUT_INFLATER_SERVICE;
        LayoutInflater li = (LayoutInflater) getSystemService(infalter);
        View contentView = li.inflate(R.layout.fragment_editteam_myclub, null, false);
        // Index 0 puts this screen's content before any children the base layout has already
        // placed in drawer.
        drawer.addView(contentView, 0);
        isFromFeed = false;
        cd = new ConnectionDetector(this);

        if (getIntent() != null) {
            // This value decides the title below and is passed on to the next screen in
            // onItemClick.
            from = getIntent().getExtras().getString("from");
        }
        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();

        adRequest.getLocation();
        mAdView.loadAd(adRequest);
        img_addTeam = (ImageView) findViewById(R.id.imageView1);
        // initView has to run before the request starts, because onSuccess uses mClub, mAdapter
        // and the search field created there.
        initView();
        // Without a connection no request is made, so the list stays empty and search stays
        // disabled.
        if (cd.isConnectingToInternet()) {
            callWebService();
        } else {
            Toast.makeText(this, "Connect to a network ", Toast.LENGTH_LONG).show();
        }
        slider = (ImageView) findViewById(R.id.base_actionbar_logo);
        base_actionbar_title = (TextView) findViewById(R.id.base_actionbar_tilte);
        // The first matching label wins, and an unmatched value leaves the title untouched; note
        // that "League cups" is shown as "League Cup" and "Spring cups" as "Spring Cup".
        if (from.equalsIgnoreCase(getString(R.string.edit_team))) {
            base_actionbar_title.setText(R.string.edit_teams);
        } else if (from.equalsIgnoreCase(getString(R.string.messaging))) {
            base_actionbar_title.setText(R.string.messaging);
        } else if (from.equalsIgnoreCase("Comments")) {
            base_actionbar_title.setText("Comments");
        } else if (from.equalsIgnoreCase(getString(R.string.send_match_report))) {
            base_actionbar_title.setText(getString(R.string.send_match_report));
        } else if (from.equalsIgnoreCase(getString(R.string.score_keeping))) {
            base_actionbar_title.setText(getString(R.string.score_keeping));
        } else if (from.equalsIgnoreCase("League cups")) {
            base_actionbar_title.setText("League Cup");
        } else if (from.equalsIgnoreCase("Spring cups")) {
            base_actionbar_title.setText("Spring Cup");
        }

        slider.setOnClickListener(this);


        img_addTeam.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                DBMethods db = new DBMethods(EditTeamMyClubActivity.this);
                int teamCount = db.getMyTeamCount();


                // A stored team count above zero leads to MyTeamActivity; otherwise the add-team
                // welcome flow starts.
                if (teamCount > 0) {
                    showActivity(MyTeamActivity.class, false);
                } else {
                    showActivity(AddTeamWelcomeScreen.class, false);
                }


            }
        });


    }

    private void callWebService() {

        // The dialog is not cancelable, so the screen is blocked until one of the onApiFinish
        // callbacks dismisses it.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        HashMap<String, String> hashMap = new HashMap<String, String>();


        // The request carries the session's access token and the current season name.
        hashMap.put("verifytoken", AppSession.getInstance().getAccessToken());
        hashMap.put("season", AppSession.getInstance().getSeasonName());

        String url = CSLConstants.club_profile_url;

        objCallWebServiceTask = new CallWebServiceTask(this, hashMap);
        // "club" is the tag handed back to the callbacks; onSuccess only parses results carrying
        // this tag.
        objCallWebServiceTask.execute(url, "club");

    }

    private void initView() {
        mClub = new ArrayList<Club>();
        tempList = new ArrayList<Club>();
        mRecycler = (RecyclerView) findViewById(R.id.club_recycler);
        mRecycler.setHasFixedSize(true);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(linearLayoutManager);

        // The adapter is given the mClub list object itself, which onSuccess later refills before
        // notifying.
        mAdapter = new EditteamMyclubAdapter(this, mClub);
        mRecycler.setAdapter(mAdapter);
        search_team_search = (CustomEditText) findViewById(R.id.search_team_name);
        search_team_search.setHintTextColor(Color.parseColor("#000000"));
        search_team_search.setTextColor(Color.parseColor("#000000"));
        search_team_search.getBackground().setAlpha(100);


        search_team_search.addTextChangedListener(this);
        // Search stays disabled until the club list has loaded
        search_team_search.setEnabled(false);

    }

    protected void hideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    /**
     * Despite the name this filters rather than sorts: each club whose name contains key, compared
     * after Locale.US lowercasing, is appended to tempList in original order. It never clears
     * tempList, so callers must. Example: key "Ham" adds "Hampton" and "Birmingham" but not
     * "Leeds".
     */
    private void sortList(List<Club> players, String key) {
        for (int i = 0; i < players.size(); i++) {
            if (players.get(i).getClubname().toLowerCase(Locale.US).contains(key.toLowerCase(Locale.US))) {
                tempList.add(players.get(i));
            }
        }
    }

    @Override
    public void onSuccess(String tag, String result) {

        progressDialog.dismiss();
        // Search is enabled only here, so a failed or skipped load leaves it disabled.
        search_team_search.setEnabled(true);
        Log.d("clubres", "" + result);
        if (tag.equalsIgnoreCase("club")) {
            // Cleared first so a repeated response replaces the list instead of adding duplicates.
            mClub.clear();
            Gson gson = new Gson();

            com.lanratro.csl.response.Club clubresponse;

            clubresponse = gson.fromJson(result, com.lanratro.csl.response.Club.class);

            for (int i = 0; i < clubresponse.result.size(); i++) {


                String logo = clubresponse.result.get(i).logo;
                String clubname = clubresponse.result.get(i).clubname;
                String url = clubresponse.result.get(i).url;
                String clubnum = clubresponse.result.get(i).clubnumb;
                String city = clubresponse.result.get(i).city;
                Log.d("clubnum", "" + clubnum);
                mClub.add(new Club(clubname, logo, url, clubnum, city));

            }
            // The adapter was built on this same list, so a notify is enough to show the new
            // entries.
            mAdapter.notifyDataSetChanged();


        }

    }

    @Override
    public void onFailed(String tag, String result) {
        progressDialog.dismiss();
        // Only this failure path shows the text it receives; the other three show a fixed message.
        Toast.makeText(this, result, Toast.LENGTH_LONG).show();

    }

    @Override
    public void onJsonError(String tag, String result) {
        progressDialog.dismiss();

        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onConnectionTimeOUt(String tag, String result) {
        progressDialog.dismiss();
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onServerError(String tag, String result) {
        progressDialog.dismiss();
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Dismissing here keeps the dialog's window from staying attached to an activity being
        // destroyed.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    private void openCloseDrawer() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            drawer.openDrawer(GravityCompat.START);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onClick(View v) {

        // Only the action-bar logo is registered with this listener; the add-team image has its
        // own.
        openCloseDrawer();
        hideKeyboard(v);

    }

    @Override
    public void onItemClick(int position) {
        Intent intent = new Intent(this, EditTeamMyClubTeamActivity.class);
        Club editTeam;


        // position indexes the list the current adapter holds: tempList while a search has
        // matches, otherwise mClub. Example: searching "ham" gives [Hampton, Birmingham], so
        // position 1 opens Birmingham, not mClub's second club.
        if (tempList.size() > 0) {
            editTeam = tempList.get(position);
        } else {
            editTeam = mClub.get(position);

        }
        // The whole Club object travels under the key "clubnum".
        intent.putExtra("clubnum", editTeam);
        intent.putExtra("from", from);
        startActivity(intent);


    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Clearing on each edit makes every filter start again from the full mClub rather than
        // narrowing the previous result.
        tempList.clear();
        search_key = "";

        clubName = s.toString();

        // Empty text restores an adapter over the full list; any other text builds a filtered
        // adapter that also receives the search key.
        if (s.toString().equals("")) {
            mAdapter = new EditteamMyclubAdapter(this, mClub);
            mRecycler.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        } else {
            search_key = clubName;

            sortList(mClub, search_key);

            mAdapter = new EditteamMyclubAdapter(this, tempList, search_key);
            mRecycler.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();

        }

    }

}
