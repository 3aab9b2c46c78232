/*
 * Hosts the League Cup screen inside the navigation drawer inherited from BaseNavigationActivity.
 * onCreate inflates the schedule layout into the drawer, sets the toolbar title, loads a banner ad
 * and registers one click handler for the buttons and toolbar icons. That handler toggles the
 * drawer from the logo. From the team icon it opens MyTeamActivity or AddTeamWelcomeScreen,
 * depending on whether any saved team exists.
 */
package com.lanratro.csl.leaguecup;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.myteam.MyTeamActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class LeagueTeamBaseActivity extends BaseNavigationActivity implements View.OnClickListener{
    Button btn1, btn2;
    ImageView mSlide, addTeamBtn;
    TextView toolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.fragment_schedule_base, null, false);
        // Inserted at index 0 so the content is drawn below the drawer's other children.
        drawer.addView(contentView, 0);
        isFromFeed = false;

        AdView adView = (AdView) findViewById(R.id.adView);

        mSlide = (ImageView) findViewById(R.id.base_actionbar_logo);
        addTeamBtn = (ImageView) findViewById(R.id.myTeamImg);
        toolbarTitle = (TextView) findViewById(R.id.base_actionbar_tilte);
        toolbarTitle.setText("League Cup");

        AdRequest adRequest = new AdRequest.Builder().build();
        java.util.Set<String> keyword = adRequest.getKeywords();

        Location location = adRequest.getLocation();
        adView.loadAd(adRequest);
        btn1 = (Button) findViewById(R.id.button1);
        btn2 = (Button) findViewById(R.id.button2);
        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        mSlide.setOnClickListener(this);
        addTeamBtn.setOnClickListener(this);

        btn2.setBackgroundResource(R.drawable.explorepopular);
    }
    private void openCloseDrawer() {

        // Gravity.START follows the layout direction, so the same drawer opens from the right in
        // right-to-left locales.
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
        }  else if (v == addTeamBtn) {
            DBMethods dbMethods = new DBMethods(this);
            // Saved teams are counted on every tap, so a team added elsewhere counts on the next
            // tap. A count of 0 leads to the welcome screen, and 1 or more leads to the team
            // screen.
            int count = dbMethods.getMyTeamCount();
            if (count > 0) {
                showActivity(MyTeamActivity.class, false);
            } else {
                showActivity(AddTeamWelcomeScreen.class, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
