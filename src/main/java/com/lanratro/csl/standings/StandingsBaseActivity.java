/*
 * Hosts Boys and Girls standings fragments inside a navigation drawer, switched by two buttons.
 * onCreate shows a Boys fragment, marks btn1 as selected and, if online, starts
 * GetStanderdDvisionAsynctask; its getDivisionBoys callback stores the BracketResponse. Each
 * button tap adds a new fragment on top of the back stack. A back stack listener hands the stored
 * response through UpdateFragment to whichever standings fragment is then in the container. The
 * response therefore reaches a fragment only when the back stack changes, including the change
 * getDivisionBoys triggers itself.
 */
package com.lanratro.csl.standings;

import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.GetStanderdDvisionAsynctask;
import com.lanratro.csl.callback.GetStanderdDivisonCallback;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.lanratro.csl.response.BracketResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class StandingsBaseActivity extends BaseNavigationActivity implements View.OnClickListener, GetStanderdDivisonCallback {
    Button btn1, btn2;
    ConnectionDetector cd;
    TextView toolbarTitle;
    ImageView mSlide, myTeamImg;

    Fragment fm;
    FragmentManager fManager;
    FragmentTransaction fragTransaction;

    /**
     * Both are built in onCreate, but every transaction below creates its own fresh fragment
     * instance.
     */
    StandingsBoysFragment standingsBoysFragment;
    StandingsGirlsFragment standingsGirlsFragment;
    BracketResponse response;
    List<BracketResponse.Male> girls;
    List<BracketResponse.Male> boys;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(
                R.layout.fragment_schedule_base, null, false);
        // DrawerLayout expects its main content as the first child, so the screen layout goes in
        // at index 0.
        drawer.addView(view, 0);
        isFromFeed = false;
        standingsBoysFragment = new StandingsBoysFragment();
        standingsGirlsFragment = new StandingsGirlsFragment();
        cd = new ConnectionDetector(this);
        mSlide = (ImageView) findViewById(R.id.base_actionbar_logo);
        AdView adView = (AdView) findViewById(R.id.adView);
        toolbarTitle = (TextView) findViewById(R.id.base_actionbar_tilte);
        toolbarTitle.setText("Standings");
        myTeamImg = (ImageView) findViewById(R.id.myTeamImg);
        mSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCloseDrawer();

            }
        });
        myTeamImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActivity(MyTeamActivity.class, false);
            }
        });
        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        adView.loadAd(adRequest);
        btn1 = (Button) findViewById(R.id.button1);
        btn2 = (Button) findViewById(R.id.button2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        fManager = getSupportFragmentManager();
        // The first fragment replaces the container without joining the back stack, so no back
        // stack change fires for it and the listener never hands it the response.
        fragTransaction = fManager.beginTransaction();
        fragTransaction.replace(R.id.container,
                new StandingsBoysFragment(), "fragment").commit();
        // The explorenearby background with #007297 text marks the selected button, and
        // explorepopular with black marks the other. The same styling is repeated in onClick and
        // getDivisionBoys.
        btn1.setBackgroundResource(R.drawable.explorenearby);
        btn2.setBackgroundResource(R.drawable.explorepopular);
        btn1.setTextColor(Color.parseColor("#007297"));
        btn2.setTextColor(Color.parseColor("#000000"));
        // When offline, only a toast appears, and response stays null, so the listener has nothing
        // to hand over.
        if (cd.isConnectingToInternet()) {
            new GetStanderdDvisionAsynctask(this).executeOnExecutor(
                    AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            Toast.makeText(this, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
        }
        fManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            @Override
            public void onBackStackChanged() {
                // The listener fires on both push and pop, so after a back press the fragment
                // revealed on top also receives the stored response.
                Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
                if (response != null) {
                    if (f instanceof StandingsBoysFragment) {
                        StandingsBoysFragment standingsBoysFragment = (StandingsBoysFragment) f;
                        standingsBoysFragment.UpdateFragment(response);
                    } else if (f instanceof StandingsGirlsFragment) {
                        StandingsGirlsFragment standingsGirlsFragment = (StandingsGirlsFragment) f;
                        standingsGirlsFragment.UpdateFragment(response);
                    }
                }
            }
        });

        if (getIntent().getExtras() != null) {
            // Arriving with "from" set to "newsfeed" toggles the drawer.
            if (getIntent().getStringExtra("from").equals("newsfeed")) {
                openCloseDrawer();
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v == btn1) {
            fragTransaction = fManager.beginTransaction();

            // add (not replace) leaves earlier fragments beneath in the container. Each tap
            // therefore grows the back stack, and back presses remove one fragment at a time.
            fragTransaction.add(R.id.container,
                    new StandingsBoysFragment(), "fragment").addToBackStack(null)
                    .commit();
            btn1.setBackgroundResource(R.drawable.explorenearby);
            btn2.setBackgroundResource(R.drawable.explorepopular);
            btn1.setTextColor(Color.parseColor("#007297"));
            btn2.setTextColor(Color.parseColor("#000000"));

        } else if (v == btn2) {
            fragTransaction = fManager.beginTransaction();
            fragTransaction.add(R.id.container,
                    new StandingsGirlsFragment(), "fragment").addToBackStack(null)
                    .commit();
            btn2.setBackgroundResource(R.drawable.explorenearby);
            btn1.setBackgroundResource(R.drawable.explorepopular);
            btn2.setTextColor(Color.parseColor("#007297"));
            btn1.setTextColor(Color.parseColor("#000000"));
        }
    }

    private void openCloseDrawer() {
        // Toggles the start-side drawer based on its current state.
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

    /**
     * Stores the response, and if a Boys fragment is showing, pushes a fresh one. The resulting
     * back stack change then hands it the response. A null response means the request failed.
     */
    @Override
    public void getDivisionBoys(BracketResponse response) {
        this.response = response;
        Fragment f = getSupportFragmentManager().findFragmentById(R.id.container);
        // If a Girls fragment is showing, the response is only stored; it reaches that fragment at
        // the next back stack change.
        if (response != null && f instanceof StandingsBoysFragment) {
            fragTransaction = fManager.beginTransaction();
            fragTransaction.add(R.id.container,
                    new StandingsBoysFragment(), "fragment").addToBackStack(null)
                    .commitAllowingStateLoss();
            btn1.setBackgroundResource(R.drawable.explorenearby);
            btn2.setBackgroundResource(R.drawable.explorepopular);
            btn1.setTextColor(Color.parseColor("#007297"));
            btn2.setTextColor(Color.parseColor("#000000"));
        } else if (response == null) {
            Toast.makeText(this, getResources().getString(R.string.server_down), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void getDivisionGirls(BracketResponse response) {
    }
}
