/*
 * Hosts a two-tab cup screen inside the drawer of BaseNavigationActivity. onCreate adds the
 * inflated layout to the drawer, sets the title from the session's season name, loads a banner ad
 * and puts LeagueCupsBoysFragment in the container. Each tap on a tab button replaces the
 * container with the boys or girls fragment under the tag "fragment" and swaps the two buttons'
 * backgrounds and text colors so the shown tab is marked. onClick reuses the fManager stored in
 * onCreate.
 */
package com.lanratro.csl.leaguecup;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LeagueCupBaseActivity extends BaseNavigationActivity implements View.OnClickListener {
    TextView toolbarTitle;
    FragmentManager fManager;
    /**
     * Reassigned on every tab switch, because a FragmentTransaction can be committed only once.
     */
    FragmentTransaction fragTransaction;
    Button btn1, btn2;
    ImageView mSlide, myTeamImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added to the drawer at index 0, so it comes before
        // the drawer's existing children.
        View view = inflater.inflate(R.layout.fragment_schedule_base, null, false);
        drawer.addView(view, 0);
        isFromFeed = false;
        AdView mAdView = findViewById(R.id.adView);
        mSlide = findViewById(R.id.base_actionbar_logo);
        myTeamImg = findViewById(R.id.myTeamImg);
        myTeamImg.setOnClickListener(this);
        toolbarTitle =  findViewById(R.id.base_actionbar_tilte);
        // Only the exact value "fall" gives the league cup title; any other season name shows the
        // spring cup title.
        if (AppSession.getInstance().getSeasonName().equals("fall"))
        {
            toolbarTitle.setText(R.string.league_cup);
        }
        else {
            toolbarTitle.setText(R.string.spring_cup);
        }

        mSlide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              openCloseDrawer();
            }
        });

        AdRequest adRequest = new AdRequest.Builder().build();
        adRequest.getKeywords();
        adRequest.getLocation();
        mAdView.loadAd(adRequest);

        btn1 = findViewById(R.id.button1);
        btn2 = findViewById(R.id.button2);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
// This runs on every onCreate, including a recreation, so the boys tab is shown and marked again
// then; commit() applies the replace asynchronously.
fManager=getSupportFragmentManager();
        fragTransaction=fManager.beginTransaction();
        fragTransaction.replace(R.id.container,new LeagueCupsBoysFragment(),"fragment").commit();
        btn1.setBackgroundResource(R.drawable.explorenearby);
        btn1.setTextColor(Color.parseColor("#007297"));
        btn2.setTextColor(Color.parseColor("#000000"));
        btn2.setBackgroundResource(R.drawable.explorepopular);
    }

    /**
     * Toggles the start-side drawer, opening it if closed and closing it if open.
     */
    private void openCloseDrawer() {

        if(drawer.isDrawerOpen(Gravity.START)){
            drawer.closeDrawer(Gravity.START);
        }else {
            drawer.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onClick(View v) {
        // Compares view references, so only the exact button instances found in onCreate match.
        if (v == btn1){
            fragTransaction=fManager.beginTransaction();
            fragTransaction.replace(R.id.container,new LeagueCupsBoysFragment(),"fragment").commit();
            btn1.setBackgroundResource(R.drawable.explorenearby);
            btn2.setBackgroundResource(R.drawable.explorepopular);
            btn1.setTextColor(Color.parseColor("#007297"));
            btn2.setTextColor(Color.parseColor("#000000"));

        }else  if (v == btn2){
            fragTransaction=fManager.beginTransaction();
            fragTransaction.replace(R.id.container,new LeagueCupGirlsFragment(),"fragment").commit();
            btn2.setBackgroundResource(R.drawable.explorenearby);
            btn1.setBackgroundResource(R.drawable.explorepopular);
            btn2.setTextColor(Color.parseColor("#007297"));
            btn1.setTextColor(Color.parseColor("#000000"));
        }else if (v == myTeamImg){
            showActivity(MyTeamActivity.class,false);
        }
    }
}
