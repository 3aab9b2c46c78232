/*
 * Shows a paged list of tournaments inside the shared navigation drawer, with a banner ad and a
 * footer that opens a mail composer. onCreate inflates the layout, builds the list and, when
 * online, requests the first page at offset 0 through CallWebServiceTask. Results return through
 * the onSuccess and error callbacks, which dismiss the progress dialog and update the shared
 * state. onSuccess appends rows to mTournament, the same list the adapter reads, and moves the
 * page offset on. The scroll listener uses the loading flag and previousTotal to decide when to
 * request the offset that onSuccess stored.
 */
package com.lanratro.csl.tournaments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.CallWebServiceTask;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.model.Tournament;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.response.Tournaments;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TournamentActivity extends BaseNavigationActivity implements View.OnClickListener {
    private RecyclerView.Adapter mAdapter;
    ProgressDialog progressDialog;
    private LinearLayoutManager mLinearLayoutManager;
    private List<Tournament> mTournament;
    ConnectionDetector objDetector;
    CallWebServiceTask objCallWebServiceTask;
    TextView tv_tournament;

    ImageView mSlide;
    /**
     * Offset of the next page to request. onSuccess adds 10 to it after a full page and resets it
     * to 0 after a short one.
     */
    int index=0;
    /**
     * Offset for the first request in onCreate. It is 0 there, because the scroll listener writes
     * a value and then sets it back to 0.
     */
    int totalIndex=0;
    /**
     * Running total of offsets already requested. onSuccess adds 10 to it and copies the result
     * into index.
     */
    int j=0;
    private int previousTotal = 0; // The total number of items in the data set after the last load
    private boolean loading = true; // True if we are still waiting for the last set of data to load.
    private int visibleThreshold = 10; // The minimum amount of items to have below your current scroll position before loading more.
    RelativeLayout rlv_footer;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_tournament, null,
                false);
        // The inflated screen is inserted at child position 0 of the drawer layout, so it sits
        // behind the drawer panel that the base activity provides.
        drawer.addView(contentView, 0);

        isFromFeed = false;
        mSlide=(ImageView)findViewById(R.id.base_actionbar_logo);
        mSlide.setOnClickListener(this);


        AdView mAdView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        mAdView.loadAd(adRequest);

        tv_tournament=(TextView)findViewById(R.id.tv_tournament);
        rlv_footer=(RelativeLayout)findViewById(R.id.rlv_footer);

        rlv_footer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a send intent preset with the tournaments recipient and then looks for a
                // handler whose package matches the name being checked.
                Intent email = new Intent(Intent.ACTION_SEND);
                email.setType("text/html");
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{"tournaments@league.example"});
                String chooserTitle = null;
                PackageManager pm = getPackageManager();
                List<ResolveInfo> resInfo = pm.queryIntentActivities(email, 0);
                for (ResolveInfo resolveInfo : resInfo) {
                    if (resolveInfo.activityInfo.packageName.equals("com.google.android.gm")) {
                        chooserTitle = resolveInfo.activityInfo.name;
                        // Stops at the first matching handler that has a non-empty activity name.
                        // Otherwise the loop keeps scanning and may overwrite the name.
                        if (chooserTitle != null && !chooserTitle.isEmpty()) {
                            break;
                        }
                    }
                }
                // Target Gmail directly only when it is installed
                if (chooserTitle != null) {
                    email.setClassName("com.google.android.gm", chooserTitle);
                }
                // With no matching handler the intent stays implicit, so the system picks an app
                // or shows its chooser.
                startActivity(email);
            }
        });
        // initView must run before the first request, because onSuccess appends to mTournament and
        // notifies the adapter that initView creates.
        initView();

        objDetector = new ConnectionDetector(TournamentActivity.this);
        if (objDetector.isConnectingToInternet()) {
            callWebService(totalIndex);
        } else {
            Toast.makeText(TournamentActivity.this, R.string.no_internet,
                    Toast.LENGTH_LONG).show();
        }

    }





    /**
     * Shows a non-cancelable progress dialog, then starts one async request for the page that
     * begins at the given offset. Each call replaces progressDialog and objCallWebServiceTask, so
     * only the most recent dialog can be dismissed later.
     */
    private void callWebService(int index) {
        progressDialog=new ProgressDialog(TournamentActivity.this);
        progressDialog.setMessage("Please Wait..");
        progressDialog.setCancelable(false);
        progressDialog.show();
        HashMap<String, String> hashMap = new HashMap<String, String>();
        hashMap.put("verifytoken", AppSession.getInstance().getAccessToken());
        hashMap.put("index", String.valueOf(index));
        hashMap.put("season", AppSession.getInstance().getSeasonName());
        String URL = CSLConstants.URL_new +"GetTournaments";

        objCallWebServiceTask = new CallWebServiceTask(TournamentActivity.this,
                hashMap);
        // The "tournament" tag passed here is the same string onSuccess compares against
        // requestCode.
        objCallWebServiceTask.execute(URL, "tournament");
    }

    private void initView() {
        mTournament = new ArrayList<Tournament>();
        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.tournament_recycler);
        // Fixed size tells the RecyclerView that changes in its content do not change its own
        // dimensions, so it can skip re-measuring.
        recyclerView.setHasFixedSize(true);
        mLinearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        mAdapter = new Tournament_adapter(TournamentActivity.this,mTournament);
        recyclerView.setAdapter(mAdapter);

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                int totalItemCount = mLinearLayoutManager.getItemCount();
                int visibleItemCount = recyclerView.getChildCount();
                int pastVisiblesItems = mLinearLayoutManager.findFirstVisibleItemPosition();

                // While a load is pending, the flag clears only once the item count has grown past
                // the count recorded after the previous load.
                if (loading) {
                    if (totalItemCount > previousTotal) {
                        loading = false;
                        previousTotal = totalItemCount;
                        Log.d("lastitem","No more item");
                    }
                }
                // A request is triggered near the end of the list. For example, with 20 items, 5
                // children on screen and the first visible item at position 6, 20 - 5 = 15 <= 6 +
                // 10 = 16, so a request fires.
                if (!loading && (totalItemCount - visibleItemCount)<= (pastVisiblesItems + visibleThreshold)) {
                    // Another page is requested only when the list size is a multiple of 10, which
                    // means the last page was full. For example, 30 items request the page at
                    // index, while 27 items set index to 0 and stop.
                    if(mTournament.size() % 10 ==0){
                         totalIndex = j + 10;
                        j = totalIndex;
                        totalIndex = 0;
                        j=index;
                        Log.d("totalindex", index + "");
                        callWebService(index);
                    }else{
                        index = 0;
                    }

                    // Set after either branch, so no new request fires until the count grows or an
                    // error callback clears the flag.
                    loading = true;
                }
                progressDialog.dismiss();
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    @Override
    public void onSuccess(String requestCode, String result) {
        progressDialog.dismiss();
        if (requestCode.equalsIgnoreCase("tournament")) {
            Log.d("tournamentres", " " + result);

            Gson gson = new Gson();
            // The response is parsed into a Tournaments object whose result list holds one entry
            // per tournament.
            Tournaments objtorunament = gson.fromJson(result, Tournaments.class);
            if (objtorunament.result.size() > 0){
                tv_tournament.setVisibility(View.GONE);
                for(int i=0;i<objtorunament.result.size();i++){
                    String  name = objtorunament.result.get(i).name;
                    String  logo = objtorunament.result.get(i).logo;
                    String  start_date = objtorunament.result.get(i).start_date;
                    String  end_date = objtorunament.result.get(i).end_date;
                    String fee_from = objtorunament.result.get(i).fee_from;
                    String fee_up_to = objtorunament.result.get(i).fee_up_to;
                    String age_group = objtorunament.result.get(i).age_group;
                    String location = objtorunament.result.get(i).location;
                    String  short_blurb = objtorunament.result.get(i).short_blurb;
                    String url = objtorunament.result.get(i).url;

                    // Each entry is copied field by field into a model object and appended, so
                    // earlier pages stay in the list.
                    mTournament.add(new Tournament(name,logo,start_date,end_date,fee_from,fee_up_to,age_group,location,short_blurb,url));

                }

                //for pagination
                if(objtorunament.result.size() % 10 ==0){
                    index= j + 10;
                    j=index;
                    Log.d("index_",j + "");
                }else{
                    index = 0;
                }

                // Needed because the adapter shares mTournament and is not told about the appends
                // in any other way.
                mAdapter.notifyDataSetChanged();

            }
        }
        else{
            tv_tournament.setVisibility(View.VISIBLE);
        }

    }

    private void openCloseDrawer() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onFailed(String requestCode, String result) {
        progressDialog.dismiss();
        // Each failure callback clears loading, so the next scroll that meets the end-of-list
        // condition can request the page again.
        loading = false;
        Toast.makeText(getApplicationContext(),result,Toast.LENGTH_LONG).show();
        tv_tournament.setVisibility(View.VISIBLE);
    }

    @Override
    public void onJsonError(String requestCode, String result) {
        progressDialog.dismiss();
        loading = false;
        Toast.makeText(getApplicationContext(),"Slow Internet",Toast.LENGTH_LONG).show();
        tv_tournament.setVisibility(View.VISIBLE);
    }

    @Override
    public void onConnectionTimeOUt(String requestCode, String result) {
        progressDialog.dismiss();
        loading = false;
        Toast.makeText(getApplicationContext(),"Slow Internet",Toast.LENGTH_LONG).show();
        tv_tournament.setVisibility(View.VISIBLE);

    }

    @Override
    public void onServerError(String requestCode, String result) {
        progressDialog.dismiss();
        loading = false;
        Toast.makeText(getApplicationContext(),"Slow Internet",Toast.LENGTH_LONG).show();
        tv_tournament.setVisibility(View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        // Dismisses a dialog that is still showing when the activity is destroyed, so the window
        // does not outlive the activity.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        // Only the action-bar logo is registered with this listener, so it toggles the drawer.
        if(v ==mSlide){
            openCloseDrawer();
        }
    }
}
