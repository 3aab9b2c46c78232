/*
 * Shows the pools of one league cup age group and lets the user email its scorekeeper. onCreate
 * reads age and gender from the launching intent, builds the toolbar title and, when a connection
 * is available, starts PoolDetailAsyncTask with those two values, with this activity as its
 * GetPoolDetailsListener. The success callback fills the list and stores the scorekeeper's name
 * and address, and the scorekeeper row's email intent later reads that address. The failure
 * callback shows the error text instead.
 */
package com.lanratro.csl.leaguecup;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.PoolDetailAsyncTask;
import com.lanratro.csl.callback.GetPoolDetailsListener;
import com.lanratro.csl.model.PoolList.PoolList;
import com.lanratro.csl.utilities.ConnectionDetector;

import java.util.List;

public class PoolDetailActivity extends BaseActivity implements View.OnClickListener, GetPoolDetailsListener {

    RecyclerView recyclerView;
    RelativeLayout backIcon,scorekeeperLayout;
    ImageView rightIcon;
    TextView toolBarTitle,errorTxt;
    PoolDetailAdapter poolDetailAdapter;
    String gender, age;
    RelativeLayout relProgress;
    PoolDetailAsyncTask poolDetailAsyncTask;
    ConnectionDetector cd;

    TextView scorekeeper;

    /**
     * Set only in onRecievedPoolDetails, so it stays null until the pool details arrive.
     */
    String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pool_detail);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        scorekeeperLayout=(RelativeLayout)findViewById(R.id.scorekeeperLayout);

        scorekeeperLayout.setOnClickListener(this);

        cd = new ConnectionDetector(this);

        scorekeeper = (TextView)findViewById(R.id.scorekeeper);

        toolBarTitle = (TextView) findViewById(R.id.base_actionbar_tilte);
        relProgress = (RelativeLayout)findViewById(R.id.relprogress);
        errorTxt = (TextView)findViewById(R.id.errorTxt);

        if (getIntent().getExtras() != null) {
            Bundle extras = getIntent().getExtras();
            gender = extras.getString("gender");
            age = extras.getString("age");
            String type = "Boys";
            // Any gender other than B is titled Girls. For example, gender B with age U12 gives
            // the title Boys U12 Pools.
            if (gender.equals("B")) {
                type = "Boys";
            } else {
                type = "Girls";
            }
            toolBarTitle.setText(String.format("%s %s Pools", type, age));
        }
        rightIcon = (ImageView) findViewById(R.id.base_actionbar_logo);
        rightIcon.setVisibility(View.GONE);
        backIcon = (RelativeLayout) findViewById(R.id.backcontainer);
        backIcon.setOnClickListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        poolDetailAdapter = new PoolDetailAdapter(this);
        recyclerView.setAdapter(poolDetailAdapter);
        if (cd.isConnectingToInternet()) {
            poolDetailAsyncTask = new PoolDetailAsyncTask(this);
            // The task receives its arguments in the order age, then gender.
            poolDetailAsyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, age, gender);
        } else {
            // Without a connection no request is made, so the spinner is hidden here and neither
            // callback ever runs.
            relProgress.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
            errorTxt.setText(R.string.no_internet);
        }

    }


    @Override
    public void onClick(View v) {
        if (v == backIcon) {

            finish();
        }else if(v==scorekeeperLayout){
            Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
            // The text/html type limits the resolved activities to apps that accept sends of that
            // type.
            emailIntent.setType("text/html");
            emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL,
                    new String[] {email});
            PackageManager pm = getPackageManager();
            List<ResolveInfo> matches = pm.queryIntentActivities(emailIntent, 0);
            // prefer the Gmail app when it is installed
            String gmailActivity = null;
            // Scanning stops at the first Gmail entry with a non-empty activity name. If Gmail is
            // absent, gmailActivity stays null and the system resolves the plain intent itself.
            for(ResolveInfo info : matches){
                if (info.activityInfo.packageName.equals("com.google.android.gm")){
                    gmailActivity = info.activityInfo.name;
                    if(gmailActivity != null && !gmailActivity.isEmpty())
                        break;
                }
            }

            if (gmailActivity != null) {
                emailIntent.setClassName("com.google.android.gm", gmailActivity);
            }
            startActivity(emailIntent);

            return;
        }

    }

    @Override
    public void onRecievedPoolDetails(PoolList poolList) {

        relProgress.setVisibility(View.GONE);
        scorekeeper.setText(poolList.getResult().getLc_scorekeeper_name());
        email = poolList.getResult().getLc_scorekeeper_email();
        // An empty pool list leaves the adapter untouched and shows errorTxt with whatever text
        // the layout already gives it.
        if(poolList.getResult().getPoolList().size()>0){
            poolDetailAdapter.setData(poolList.getResult().getPoolList());
        }else{
            errorTxt.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onApiFailed(String error) {
        relProgress.setVisibility(View.GONE);
        errorTxt.setVisibility(View.VISIBLE);
        // The task's message replaces the error text, unlike in the empty-result case.
        errorTxt.setText(error);
    }
}
