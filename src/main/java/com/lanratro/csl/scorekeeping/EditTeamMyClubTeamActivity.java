/*
 * Shows a club's teams as a list that loads page by page, and sends a tapped team to a screen
 * chosen by the "from" extra. onCreate reads the club and mode, sets the title, builds the list in
 * initView, and asks for the first page through callWebService if the device is online. Each reply
 * comes back to this activity through the onApiFinish callbacks. onSuccess appends the parsed
 * teams to mTeam, which backs the adapter, and moves the page offset forward by 10 when a page is
 * full. The scroll listener, the failure callbacks and the loading and previousTotal fields work
 * together so that a page is requested again only after the list grows or a request fails.
 */
package com.lanratro.csl.scorekeeping;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.callback.onApiFinish;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.leaguecupsurvey.LeagueCupSurveyActivity;
import com.lanratro.csl.model.Club;
import com.lanratro.csl.model.team;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.teamResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditTeamMyClubTeamActivity extends BaseActivity implements onApiFinish {
    /**
     * Scratch copies of the tapped team's fields. They are filled in the click handler just before
     * they are put into the Bundle for the next screen.
     */
    String teamId, from, teamName, fieldName, gender, year, age;
    String clubNum;
    Club objClubNum;
    TextView base_actionbar_title;
    /**
     * Offset of the next page to request. onSuccess sets it to j + 10 after a full page, or back
     * to 0 after a short one.
     */
    int index=0;
    /**
     * Holds 0 when onCreate sends the first request. The scroll handler sets it to j + 10 and then
     * clears it back to 0.
     */
    int totalIndex =0;
    /**
     * Running copy of the last page offset. onSuccess adds 10 to it to get the next index.
     */
    int j=0;
    ImageView slider, img_addTeam;
    AppCompatActivity activity;
    private List<team> mTeam;
    CallWebServiceTask objCallWebServiceTask;
    ProgressDialog progressDialog;
    ConnectionDetector objDetector;
    private RecyclerView.Adapter mAdapter;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * previousTotal and loading gate the scroll check. loading stays true until the adapter's item
     * count exceeds previousTotal or a request fails, so each page is requested once.
     */
    private int previousTotal = 0;
    private boolean loading = true;

    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 10;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_editteam_myclub_myteam);
        slider = (ImageView) findViewById(R.id.base_actionbar_logo);
        base_actionbar_title=(TextView)findViewById(R.id.base_actionbar_tilte);
        img_addTeam=(ImageView)findViewById(R.id.imageView1);

        Bundle getIntents = getIntent().getExtras();
        // The launching intent must carry a Serializable Club under "clubnum" and a "from" string.
        // Both are dereferenced with no null check, so a missing extra throws here or at the title
        // check below.
        objClubNum = (Club) getIntents.getSerializable("clubnum");
        clubNum = objClubNum.getClubnum();

        from = getIntents.getString("from");
        AdView adView = (AdView) findViewById(R.id.adView);
        Log.d("clubnum", " " + clubNum);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adRequest.getKeywords();
        adRequest.getLocation();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // The title is chosen by case-insensitive comparison with "from". A value that matches
        // none of these keeps the title from the layout.
        if (from.equalsIgnoreCase(getString(R.string.edit_team))) {
            base_actionbar_title.setText(getString(R.string.edit_team));
        }
        else if(from.equalsIgnoreCase("Messages")){
            base_actionbar_title.setText(getString(R.string.messaging));
        }
        else if(from.equalsIgnoreCase("Comments")){
            base_actionbar_title.setText("Comments");
        }
        else if(from.equalsIgnoreCase(getString(R.string.send_match_report))){
            base_actionbar_title.setText(getString(R.string.send_match_report));
        }
        else if(from.equalsIgnoreCase("Scorekeeping")){
            base_actionbar_title.setText("Scorekeeping");
        }else if(from.equalsIgnoreCase("League cups")){
            base_actionbar_title.setText("League Cup");
        }else if(from.equalsIgnoreCase("Spring cups")){
            base_actionbar_title.setText("Spring Cup");
        }

        initView();

        objDetector = new ConnectionDetector(this);
        if (objDetector.isConnectingToInternet()) {
            // totalIndex is still 0 here, so the first request asks for offset 0. When offline,
            // only the toast runs and the list stays empty. The scroll check cannot start a
            // request later, because loading is still true and the item count never exceeds
            // previousTotal of 0.
            callWebService(totalIndex);
        }else {
            Toast.makeText(this,"Connect to a network ",Toast.LENGTH_LONG).show();

        }


        img_addTeam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                DBMethods db = new DBMethods(EditTeamMyClubTeamActivity.this);
                // Decides the add button's target from the local store. If at least one saved team
                // exists, it opens MyTeamActivity; otherwise it opens the add-team welcome flow.
                int count = db.getMyTeamCount();
                if (count > 0) {
                    Intent intent = new Intent(EditTeamMyClubTeamActivity.this, MyTeamActivity.class);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(EditTeamMyClubTeamActivity.this, AddTeamWelcomeScreen.class);
                    startActivity(intent);

                }

            }
        });
        slider.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The logo acts as a back button by closing this screen.
                finish();
            }
        });

    }
    /**
     * Sends one getClubTeams request for the given offset, with the session token, club number and
     * season name. A fresh non-cancelable dialog blocks the screen until a callback or onDestroy
     * dismisses it. The "team" tag passed to execute is the one onSuccess checks for.
     */
    private void callWebService(int index) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> objMap = new HashMap<>();
        objMap.put("verifytoken", AppSession.getInstance().getAccessToken());
        objMap.put("index",String.valueOf(index));
        objMap.put("clubnumb", clubNum);
        objMap.put("season",AppSession.getInstance().getSeasonName());
        String url = CSLConstants.URL_new + "getClubTeams";
        objCallWebServiceTask = new CallWebServiceTask(this, objMap);
        objCallWebServiceTask.execute(url,"team");
    }
    private void initView() {

        mTeam = new ArrayList<>();

        RecyclerView mRecyclerView = (RecyclerView) findViewById(R.id.club_recycler);

        // use this setting to improve performance if you know that changes
        // in content do not change the layout size of the RecyclerView
        mRecyclerView.setHasFixedSize(true);

        mLinearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);

        // The adapter keeps the same mTeam list that onSuccess appends to. That is why
        // notifyDataSetChanged is enough to show each new page.
        mAdapter = new EditteamMyclub_teamAdapter(this,mTeam);
        mRecyclerView.setAdapter(mAdapter);
        ((EditteamMyclub_teamAdapter) mAdapter).setOnItemClickListener(new EditteamMyclub_teamAdapter.MyClickListener() {
            @Override
            public void onItemClick(int position) {

                if (from.equalsIgnoreCase(getString(R.string.edit_team))) {
                    teamId = mTeam.get(position).getTeamnumb();

                    Bundle bundle = new Bundle();
                    bundle.putString("teamid", teamId);
                    bundle.putString("from","myclub");
                    showActivities(EditTeamActivity.class,bundle,false);
                }else if (from.equalsIgnoreCase(getString(R.string.messaging))) {
                    teamName = mTeam.get(position).getTeamname();
                    fieldName = mTeam.get(position).getBracketname();
                    gender = mTeam.get(position).getGender();
                    year = mTeam.get(position).getYearOfBirth();
                    teamId = mTeam.get(position).getTeamnumb();
                    age = mTeam.get(position).getAge();
                    Bundle bundle = new Bundle();
                    bundle.putString("teamid", teamId);
                    bundle.putString("teamname", teamName);
                    bundle.putString("fieldname", fieldName);
                    bundle.putString("gender", gender);
                    bundle.putString("year", year);
                    bundle.putString("age", age);
                    bundle.putString("from", "LA");
                    showActivities(TeamAdminMessageActivity.class,bundle,false);
                }else if(from.equalsIgnoreCase("Comments")){

                    teamName = mTeam.get(position).getTeamname();
                    fieldName = mTeam.get(position).getBracketname();
                    gender = mTeam.get(position).getGender();
                    year = mTeam.get(position).getYearOfBirth();
                    teamId = mTeam.get(position).getTeamnumb();



                    Bundle bundle=new Bundle();
                    bundle.putString("teamid",teamId);
                    bundle.putString("teamname",teamName);
                    bundle.putString("fieldname",fieldName);
                    bundle.putString("gender",gender);
                    bundle.putString("year",year);
                    bundle.putString("from","LA");
                    showActivities(TeamAdminCommentsActivity.class,bundle,false);
                }else if(from.equalsIgnoreCase(getString(R.string.send_match_report))){
                    teamId = mTeam.get(position).getTeamnumb();

                    Bundle bundle=new Bundle();
                    bundle.putString("teamid",teamId);
                    bundle.putString("from","LA");
                    showActivities(TeamAdminSendMRFragment.class,bundle,false);
                }else if (from.equalsIgnoreCase("Scorekeeping")){
                    String teamId=mTeam.get(position).getTeamnumb();
                    Intent intent = new Intent(EditTeamMyClubTeamActivity.this, ScoreKeepingActivity.class);
                    intent.putExtra("teamid", teamId);
                    intent.putExtra("from","LA");
                    startActivity(intent);
                }else if (from.equalsIgnoreCase("League Cups") || from.equalsIgnoreCase("Spring Cups")){
                    String teamId=mTeam.get(position).getTeamnumb();
                    Intent intent = new Intent(EditTeamMyClubTeamActivity.this, LeagueCupSurveyActivity.class);
                    intent.putExtra("teamid", teamId);
                    intent.putExtra("from","TA");
                    startActivity(intent);
                }



            }
        });

        // The paging check runs only in onScrollStateChanged, so it fires when a drag or fling
        // starts or stops, not on every scrolled pixel.
        mRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                int totalItemCount = mLinearLayoutManager.getItemCount();
                int visibleItemCount = recyclerView.getChildCount();
                int firstVisibleItem = mLinearLayoutManager.findFirstVisibleItemPosition();

                // Example: the first page of 10 arrives while previousTotal is 0. At the next
                // scroll-state change, 10 > 0, so loading becomes false and previousTotal becomes
                // 10.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;

                        Log.d("lastitem", "No more item");
                    }
                }
                // Example: 10 items, 6 visible, first visible at 0. Then 10 - 6 = 4 <= 0 + 10.
                // Because the threshold is 10 and pages hold 10 teams, any scroll-state change
                // after a page arrives usually passes this test.
                if (!loading && (totalItemCount - visibleItemCount)
                        <= (firstVisibleItem + visibleThreshold)) {
                    // End has been reached

                    if (mTeam.size() % 10 == 0) {
                        // Trace with j = 10 and index = 10: totalIndex becomes 20 and j becomes
                        // 20, then totalIndex goes back to 0 and j to 10. The net effect is j =
                        // index and totalIndex = 0, so the request uses the index that onSuccess
                        // set.
                        totalIndex = j + 10;
                        j = totalIndex;
                        totalIndex=0;
                        j = index;
                        Log.d("totalindex", "" + index);
                        callWebService(index);
                    }else {
                        index = 0;
                    }

                    // This is set before the response arrives, so no second request goes out until
                    // the item count grows past previousTotal or the request fails.
                    loading = true;
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * This callback does not clear loading. The scroll handler does that once it sees the adapter
     * count pass previousTotal.
     */
    @Override
    public void onSuccess(String tag, String message) {

        progressDialog.dismiss();
        Log.d("teamres", message);
       if(tag.equalsIgnoreCase("team")){
            Gson gson = new Gson();
            // Gson maps the JSON body onto teamResponse. Each result entry's fields are then
            // copied into a new team model, in response order, after the rows already shown.
            teamResponse response = gson.fromJson(message, teamResponse.class);
            for (int i = 0; i < response.result.size(); i++) {
                String teamname = response.result.get(i).teamname;
                String teamnumb = response.result.get(i).teamnumb;
                String bracketgroup = response.result.get(i).bracketgroup;
                String age = response.result.get(i).age;
                String gender = response.result.get(i).gender;
                String bracket = response.result.get(i).bracket;
                String bracketname = response.result.get(i).bracketname;
                String yearOfBirth = response.result.get(i).yearOfBirth;
                String clubnumb = response.result.get(i).clubnumb;
                mTeam.add(new team(teamname, teamnumb, bracketgroup, age, gender, bracket, bracketname, yearOfBirth, clubnumb));


            }
            // A full page of 10 means more teams may follow; advance the paging index
            if(response.result.size() % 10 == 0){
                // Example: with j = 0, a page of 10 gives index 10 and j 10, and the next page
                // gives index 20. A page of 7 sets index to 0 and leaves j alone. An empty page
                // also counts as full, because 0 % 10 is 0.
                index = j+10;
                j = index;
                Log.d("index_",""+j);


            }else {index=0;}
            mAdapter.notifyDataSetChanged();

       }

    }

    @Override
    public void onFailed(String tag, String message) {
        // Clearing loading lets the next near-end scroll send the same index again, because index
        // and j were not moved.
        progressDialog.dismiss();
        loading = false;
        Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onJsonError(String tag, String message) {
        // Recovers the same way as onFailed. A reply that cannot be parsed shows the server-down
        // message.
        progressDialog.dismiss();
        loading = false;
        Toast.makeText(this, R.string.server_down, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onConnectionTimeOUt(String tag, String message) {
        // Recovers the same way as onFailed, with a slow-connection toast.
        progressDialog.dismiss();
        loading = false;
        Toast.makeText(this, "Slow Internet", Toast.LENGTH_LONG).show();
    }

    @Override
    public void onServerError(String tag, String message) {
        // Recovers the same way as onFailed, with the server-down message.
        progressDialog.dismiss();
        loading = false;
        Toast.makeText(this, R.string.server_down, Toast.LENGTH_LONG).show();
    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that is still showing so its window is not left attached to the
        // destroyed activity. The null check covers the case where no request was ever sent, for
        // example when offline.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }
}
