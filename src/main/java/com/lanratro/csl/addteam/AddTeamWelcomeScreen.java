package com.lanratro.csl.addteam;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;

/**
 * Shown instead of My Teams while no team is saved. Its button, like the toolbar's team icon,
 * opens the division list where teams are added.
 */
public class AddTeamWelcomeScreen extends BaseNavigationActivity implements View.OnClickListener {

    ImageView mSlide, addTeamImg;
    TextView toolbarTitle;
    Button addTeam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View contentView = ((LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.activity_add_team_welcome, null, false);
        // Index 0 keeps this page under the navigation panel.
        drawer.addView(contentView, 0);
        isFromFeed = false;
        mSlide = findViewById(R.id.base_actionbar_logo);
        addTeamImg = findViewById(R.id.myTeamImg);
        toolbarTitle = findViewById(R.id.base_actionbar_tilte);
        addTeam = findViewById(R.id.btn_add_team);
        toolbarTitle.setText(getString(R.string.my_teams));
        mSlide.setOnClickListener(this);
        addTeamImg.setOnClickListener(this);
        addTeam.setOnClickListener(this);
    }

    private void openCloseDrawer() {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawer(Gravity.START);
        } else {
            drawer.openDrawer(Gravity.START);
        }
    }

    @Override
    public void onClick(View v) {
        if (v == mSlide) {
            openCloseDrawer();
        } else if (v == addTeam || v == addTeamImg) {
            // This screen closes: ScheduleTeamBaseActivity opens My Teams once a team is added,
            // or this screen again when none was.
            showActivity(ScheduleTeamBaseActivity.class, true);
        }
    }
}
