/*
 * Shows a searchable list of clubs fetched from a web service, plus a scrolling flash-news banner
 * and an ad. onCreate inflates the layout into the navigation drawer and sets up the list through
 * initView. If a connection is available, it starts the request with callWebService. The response
 * comes back through onSuccess, which fills mClub and enables the search box. Each edit of the
 * search box runs afterTextChanged, which either restores the full list or builds tempList through
 * sortList. onItemClick resolves the tapped position against whichever of those two lists is being
 * shown. Every onResume starts a flash-news fetch whose result arrives in getFlashNews.
 */
package com.lanratro.csl.clubs;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.asynctask.FlashNewsAsyncTask;
import com.lanratro.csl.callback.AdapterOnClickInterface;
import com.lanratro.csl.callback.FlashNewsInterface;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.model.Club;
import com.lanratro.csl.model.FlashNews.FlashMessage;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.lanratro.csl.view.CustomEditText;
import com.lanratro.csl.view.ScrollTextView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ClubActivity extends BaseNavigationActivity implements View.OnClickListener, onApiFinish, AdapterOnClickInterface, TextWatcher, FlashNewsInterface {

    CallWebServiceTask objCallWebServiceTask;
    private RecyclerView mRecycler;
    private RecyclerView.Adapter mAdapter;
    /**
     * Full club list, filled by onSuccess. The adapter created in initView is given this same list
     * instance, so appending to it and calling notifyDataSetChanged is enough to refresh the view.
     */
    private List<Club> mClub;
    private CustomEditText searchBox;
    ProgressDialog progressDialog;
    ConnectionDetector objDetector;
    ImageView slider;
    RelativeLayout mainContainer;
    LinearLayout flashLayout;
    ScrollTextView flashNewsTxt;
    private TextView noClubsTxt;
    /**
     * Holds the clubs matching the current search. When it is empty, onItemClick treats positions
     * as indexes into mClub.
     */
    public List<Club> tempList;
    ImageView img_addTeam;
    /**
     * Current search text. It is passed to the filtered adapter and reset to an empty string on
     * every edit of the search box.
     */
    String search_key;
    private String clubName = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_club,
                null, false);
        // Inserting at index 0 puts the club screen before the drawer's existing children.
        drawer.addView(contentView, 0);
        isFromFeed = false;
        AdView mAdView = (AdView) findViewById(R.id.adView);

        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adRequest.getKeywords();
        adRequest.getLocation();
        // Created here so onItemClick can check its size even if the user never searches.
        tempList = new ArrayList<Club>();
        mAdView.loadAd(adRequest);
        mainContainer = (RelativeLayout) findViewById(R.id.main_container);
        img_addTeam = (ImageView) findViewById(R.id.imageView1);
        noClubsTxt = (TextView) findViewById(R.id.noclubstxt);
        flashLayout = (LinearLayout) findViewById(R.id.flashLayout);
        flashNewsTxt = (ScrollTextView) findViewById(R.id.adTxt);

        initView();
        objDetector = new ConnectionDetector(this);

        // When there is no connection no request is sent, so the search box stays disabled as
        // initView left it.
        if (objDetector.isConnectingToInternet()) {
            callWebService();
        } else {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_LONG).show();
        }
        slider = (ImageView) findViewById(R.id.base_actionbar_logo);
        slider.setOnClickListener(this);
        mainContainer.setOnClickListener(this);
        mRecycler.setOnClickListener(this);

        img_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DBMethods database = new DBMethods(ClubActivity.this);
                if (database.getMyTeamCount() > 0) {
                    showActivity(MyTeamActivity.class, false);
                } else {
                    showActivity(AddTeamWelcomeScreen.class, false);
                }

            }
        });

    }

    /**
     * The dialog cannot be cancelled, and every onApiFinish callback dismisses it. The tag "club"
     * passed to execute is the value onSuccess checks before parsing the response.
     */
    private void callWebService() {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("verifytoken", AppSession.getInstance().getAccessToken());
        params.put("season", AppSession.getInstance().getSeasonName());

        String url = CSLConstants.club_profile_url;
        objCallWebServiceTask = new CallWebServiceTask(this, params);
        objCallWebServiceTask.execute(url, "club");
    }

    private void initView() {
        mClub = new ArrayList<Club>();
        mRecycler = (RecyclerView) findViewById(R.id.club_recycler);
        // setHasFixedSize is a performance hint that the item list changing does not change the
        // RecyclerView's own size.
        mRecycler.setHasFixedSize(true);/* Use this setting to improve performance if you know that changes in content do not change the layout size of the RecyclerView*/
        // use a linear layout manager
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecycler.setLayoutManager(mLayoutManager);
        searchBox = (CustomEditText) findViewById(R.id.input_search_query);
        searchBox.setHintTextColor(Color.parseColor("#000000"));
        searchBox.setTextColor(Color.parseColor("#000000"));
        searchBox.getBackground().setAlpha(100);
        searchBox.addTextChangedListener(this);
        // Stays disabled until onSuccess has loaded at least one club, so no search can run
        // against an empty list.
        searchBox.setEnabled(false);
        mAdapter = new Club_adapter(this, mClub);
        mRecycler.setAdapter(mAdapter);

    }

    /**
     * Keeps the clubs whose name contains the key, ignoring case. For example, key "unit" keeps
     * "United FC" but not "City". Both strings are lowercased with Locale.US so the comparison
     * does not change with the device locale. The old adapter is replaced by a new one built on
     * tempList.
     */
    private void sortList(List<Club> club, String key) {
        tempList = new ArrayList<Club>();
        //search an item from the list when the user enters the data in search dialog box

        for (int i = 0; i < club.size(); i++) {

            if (club.get(i).getClubname().toLowerCase(Locale.US).contains(key.toLowerCase(Locale.US))) {
                tempList.add(club.get(i));
            }
        }

        mAdapter = new Club_adapter(ClubActivity.this, tempList, search_key);
        mRecycler.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
        // An empty match list shows the no-clubs text. Otherwise the text is hidden but keeps its
        // layout space.
        if (tempList.size() == 0) {
            noClubsTxt.setVisibility(View.VISIBLE);
        } else {
            noClubsTxt.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onSuccess(String tag, String response) {
        progressDialog.dismiss();
        Log.d("clubres", "" + response);
        if (tag.equalsIgnoreCase("club")) {

            Gson gson = new Gson();
            com.lanratro.csl.response.Club club = gson.fromJson(response, com.lanratro.csl.response.Club.class);
            // When the result is empty, the no-clubs text is shown and the search box stays
            // disabled.
            if (club.result.size() > 0) {

                for (int i = 0; i < club.result.size(); i++) {
                    String mLogo = club.result.get(i).logo;
                    String mName = club.result.get(i).clubname;
                    String mURL = club.result.get(i).url;
                    String mClubnum = club.result.get(i).clubnumb;
                    String mAddress = club.result.get(i).city;
                    Log.d("clubnum", "" + mClubnum);
                    // Each club is appended to mClub, which is the list the current adapter holds.
                    mClub.add(new Club(mName, mLogo, mURL, mClubnum, mAddress));
                }
                searchBox.setEnabled(true);
                mAdapter.notifyDataSetChanged();
            } else {
                noClubsTxt.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public void onFailed(String tag, String message) {
        // Each failure callback below dismisses the dialog first, so the screen stops being
        // blocked whatever the outcome.
        progressDialog.dismiss();
        Toast.makeText(getApplicationContext(), message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onJsonError(String tag, String message) {
        progressDialog.dismiss();
        Toast.makeText(getApplicationContext(), "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionTimeOUt(String tag, String message) {
        progressDialog.dismiss();
        Toast.makeText(getApplicationContext(), "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onServerError(String tag, String message) {
        progressDialog.dismiss();
        Toast.makeText(getApplicationContext(), "Slow Internet", Toast.LENGTH_LONG).show();

    }

    @Override
    public void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes away keeps its window
        // from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    private void openCloseDrawer() {
        // Toggles the start-side drawer. The logo click in onClick calls this.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new fetch runs on every resume, so the banner is refreshed each time the screen comes
        // back. The result is delivered to getFlashNews.
        new FlashNewsAsyncTask(ClubActivity.this).execute();
    }

    @Override
    public void onClick(View v) {
        // The logo toggles the drawer, and taps on the container or list hide the keyboard so the
        // user can leave the search box.
        if (v == slider) {
            openCloseDrawer();
            hideKeyboard(v);
        } else if (v == mainContainer || v == mRecycler) {
            hideKeyboard(v);
        }
    }

    protected void hideKeyboard(View view) {

        InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        in.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

    }

    @Override
    public void onItemClick(int pos) {
        Intent intent = new Intent(ClubActivity.this, ClubProfileActivity.class);

        // A non-empty tempList means the filtered adapter is shown, so pos indexes that list. For
        // example, with mClub [A, B, C] and the filter "c", tempList is [C] and pos 0 opens C.
        if (tempList.size() > 0) {
            intent.putExtra("clubnum", tempList.get(pos));
        } else {
            intent.putExtra("clubnum", mClub.get(pos));
        }
        intent.putExtra("tag", "club");
        startActivity(intent);

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            // search_key is cleared first, so an empty query leaves it empty. Clearing the text
            // restores an adapter over mClub and empties tempList, so later clicks index mClub
            // again.
            search_key = "";
            clubName = s.toString();
            if (s.toString().equals("")) {
                mAdapter = new Club_adapter(ClubActivity.this, mClub);
                mRecycler.setAdapter(mAdapter);
                mAdapter.notifyDataSetChanged();
                tempList = new ArrayList<>();
                noClubsTxt.setVisibility(View.INVISIBLE);
            } else {
                search_key = clubName;
                sortList(mClub, clubName);
            }
        } catch (Exception e) {
            // Any exception while filtering is only printed, and the list keeps whatever adapter
            // it last had.
            e.printStackTrace();
        }
    }

    @Override
    public void getFlashNews(FlashMessage flashMessage) {
        String text = "";
        for (int i = 0; i < flashMessage.getMessage().size(); i++) {
            // Each pass formats the text built so far together with the next message using the
            // flash_format resource, so the messages build up one after another in the banner.
            text = String.format(getString(R.string.flash_format), text, flashMessage.getMessage().get(i));
        }
        flashLayout.setVisibility(View.VISIBLE);
        flashNewsTxt.setText(text);
        // Color.parseColor throws IllegalArgumentException if the server's color string is not a
        // valid color.
        flashNewsTxt.setTextColor(Color.parseColor(flashMessage.getTextColor()));
        // Selecting the view lets the scrolling text animate.
        flashNewsTxt.setSelected(true);
        flashLayout.setBackgroundColor(Color.parseColor(flashMessage.getColor()));
        // The scroll duration is derived from the server's scroll speed and the length of the
        // combined text.
        flashNewsTxt.setRndDuration(flashMessage.getScrollSpeed(), text.length());
        flashNewsTxt.startScroll();
    }
}
