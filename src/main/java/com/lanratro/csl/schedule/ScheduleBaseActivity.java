/*
 * Hosts the schedule screen by inflating its layout into the inherited drawer, loading a banner ad
 * and showing one of two fragments in R.id.container. Two tab buttons switch between
 * ScheduleBoysFragment and ScheduleGirlsFragment, and the chosen tab gets the explorenearby
 * background with #007297 text while the other gets explorepopular with black text. The toolbar
 * logo toggles the navigation drawer and the team icon opens ScheduleTeamBaseActivity. The
 * settings menu item opens MyTeamActivity when at least one team is stored, otherwise
 * AddTeamWelcomeScreen.
 */
package com.lanratro.csl.schedule;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.addteam.ScheduleTeamBaseActivity;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ScheduleBaseActivity extends BaseNavigationActivity implements View.OnClickListener {



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_schedule_base, null, false);
        // Index 0 makes the schedule layout the drawer's first child, the main content slot, ahead
        // of the navigation panel.
        drawer.addView(contentView, 0);
        isFromFeed = false;

        AdView mAdView = (AdView) findViewById(R.id.adView);

        mSlide = (ImageView) findViewById(R.id.base_actionbar_logo);
        addTeamImg = (ImageView) findViewById(R.id.myTeamImg);
        toolbarTitle = (TextView) findViewById(R.id.base_actionbar_tilte);
        relProgress = (RelativeLayout) findViewById(R.id.relprogress);
        // Nothing in this activity loads data, so its progress overlay starts hidden; each
        // fragment has its own.
        relProgress.setVisibility(View.GONE);
        toolbarTitle.setText(R.string.schedules);
        mSlide.setOnClickListener(this);
        addTeamImg.setOnClickListener(this);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adRequest.getKeywords();
        adRequest.getLocation();
        mAdView.loadAd(adRequest);

        btn1 = (Button) findViewById(R.id.button1);
        btn2 = (Button) findViewById(R.id.button2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        fManager = getSupportFragmentManager();
        // The first tab's fragment is shown on creation, styled to match the btn1 branch of
        // onClick.
        fragTransaction = fManager.beginTransaction();


        ScheduleBoysFragment nearby = new ScheduleBoysFragment();
        // Both tabs use the tag "fragment", so a lookup by that tag finds whichever tab is
        // current; replace removes the previous fragment from the container.
        fragTransaction.replace(R.id.container, nearby, "fragment").commit();

        btn1.setBackgroundResource(R.drawable.explorenearby);
        btn1.setTextColor(Color.parseColor("#007297"));
        btn2.setTextColor(Color.parseColor("#000000"));
        btn2.setBackgroundResource(R.drawable.explorepopular);


    }

    /**
     * Assigned in onCreate before any listener is registered, so onClick always sees them set.
     */
    Button btn1, btn2;
    FragmentTransaction fragTransaction;
    FragmentManager fManager;
    RelativeLayout relProgress;
    TextView toolbarTitle;
    ImageView mSlide, addTeamImg;

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the four stored views; any other view is ignored.
        if (v == btn1) {
            // A committed FragmentTransaction cannot be reused, so each tab switch begins a new
            // one.
            fragTransaction = fManager.beginTransaction();
            ScheduleBoysFragment nearby = new ScheduleBoysFragment();
            fragTransaction.replace(R.id.container, nearby, "fragment").commit();

            btn1.setBackgroundResource(R.drawable.explorenearby);
            btn2.setBackgroundResource(R.drawable.explorepopular);


            btn1.setTextColor(Color.parseColor("#007297"));
            btn2.setTextColor(Color.parseColor("#000000"));
        } else if (v == btn2) {
            fragTransaction = fManager.beginTransaction();
            ScheduleGirlsFragment popular = new ScheduleGirlsFragment();
            fragTransaction.replace(R.id.container, popular, "fragment").commit();

            // The selected and unselected styles swap, keeping exactly one tab highlighted.
            btn2.setBackgroundResource(R.drawable.explorenearby);
            btn1.setBackgroundResource(R.drawable.explorepopular);
            btn2.setTextColor(Color.parseColor("#007297"));
            btn1.setTextColor(Color.parseColor("#000000"));
        } else if (v == mSlide) {
            openCloseDrawer();
        } else if (v == addTeamImg) {
            showActivity(ScheduleTeamBaseActivity.class, false);
        }
    }

    private void openCloseDrawer() {
        // Gravity.START targets the panel on the layout's start side, so the same logo tap opens
        // or closes it.
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();


        if (id == android.R.id.home) {

            // Home pops the support fragment back stack instead of finishing the activity.
            getSupportFragmentManager().popBackStack();

            return true;
        } else if (id == R.id.action_settings) {
            // A new DBMethods is built on each tap, and the team count is read at that moment.
            if (new DBMethods(ScheduleBaseActivity.this).getMyTeamCount() > 0) {
                showActivity(MyTeamActivity.class, false);
            } else {
                showActivity(AddTeamWelcomeScreen.class, false);
            }
        }


        // Every item, handled or not, is reported as consumed, so none reaches the superclass.
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();


    }
}
