/*
 * Hosts a two-tab team picker: btn1 shows the boys fragment and btn2 the girls fragment, each
 * swapped into the same container under the tag "fragment". Tab styling is set by hand, so the
 * active tab gets the explorenearby background and the other tab gets explorepopular. When a child
 * screen returns any data, the activity checks the saved team count. It then moves on to
 * MyTeamActivity, or to AddTeamWelcomeScreen when no team is saved.
 */
package com.lanratro.csl.addteam;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.db.DBMethods;
import com.lanratro.csl.myteam.MyTeamActivity;

public class ScheduleTeamBaseActivity extends BaseActivity implements View.OnClickListener{

    FragmentManager fManager;
    FragmentTransaction fragTransaction;
    Button btn1,btn2;
    TextView tv_done;
    RelativeLayout back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_team_schedule_base);

        btn1 = (Button) findViewById(R.id.button1);
        btn2 = (Button) findViewById(R.id.button2);
        tv_done = (TextView)findViewById(R.id.base_actionbar_tilte1);

        // The done label starts hidden, though its click handler is still registered below.
        tv_done.setVisibility(View.INVISIBLE);

        back = (RelativeLayout) findViewById(R.id.backcontainer);

        btn1.setOnClickListener(this);
        btn2.setOnClickListener(this);
        tv_done.setOnClickListener(this);
        back.setOnClickListener(this);



        // The boys tab is selected and loaded at start, matching the btn1 branch of onClick.
        fManager = getSupportFragmentManager();
        btn1.setBackgroundResource(R.drawable.explorenearby);
        btn1.setTextColor(Color.parseColor("#007297"));
        btn2.setTextColor(Color.parseColor("#000000"));
        btn2.setBackgroundResource(R.drawable.explorepopular);
        fragTransaction = fManager.beginTransaction();
        fragTransaction.replace(R.id.container, new ScheduleTeamBoysNewFragment(), "fragment");
        fragTransaction.commit();
    }

    @Override
    public void onClick(View v) {
        if (v == btn1) {
            btn1.setBackgroundResource(R.drawable.explorenearby);
            btn2.setBackgroundResource(R.drawable.explorepopular);
            btn1.setTextColor(Color.parseColor("#007297"));
            btn2.setTextColor(Color.parseColor("#000000"));
            fragTransaction = fManager.beginTransaction();
            // replace is committed without addToBackStack, so switching tabs adds no back stack
            // entry and creates a new fragment instance each time.
            fragTransaction.replace(R.id.container, new ScheduleTeamBoysNewFragment(), "fragment");
            fragTransaction.commit();
        } else if(v == btn2) {
            btn2.setBackgroundResource(R.drawable.explorenearby);
            btn1.setBackgroundResource(R.drawable.explorepopular);
            btn2.setTextColor(Color.parseColor("#007297"));
            btn1.setTextColor(Color.parseColor("#000000"));
            fragTransaction = fManager.beginTransaction();
            fragTransaction.replace(R.id.container, new ScheduleTeamGirlsNewFragment(), "fragment");
            fragTransaction.commit();
        } else if(v == tv_done) {

            DBMethods dbLoa = new DBMethods(ScheduleTeamBaseActivity.this);

            // Moves on only when at least one team is saved; with zero saved it shows a toast and
            // stays on this screen.
            if (dbLoa.getMyTeamCount()>0)
                startActivity(new Intent(ScheduleTeamBaseActivity.this, MyTeamActivity.class));
            else
                Toast.makeText(ScheduleTeamBaseActivity.this, "Choose your myteam", Toast.LENGTH_SHORT).show();
        } else if(v == back) {
            finish();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            FragmentManager fm = getSupportFragmentManager();
            // The home button pops the fragment back stack, and every menu item is reported as
            // handled by returning true.
            fm.popBackStack();
        }
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a null data Intent is ignored. requestCode and resultCode are not checked, so any
        // result that carries data triggers the navigation below.
        if (null != data) {

            DBMethods dbLoa = new DBMethods(ScheduleTeamBaseActivity.this);
            // A count above zero leads to MyTeamActivity; zero leads to AddTeamWelcomeScreen.
            if (dbLoa.getMyTeamCount()>0)
               showActivity(MyTeamActivity.class,true);
            else
                showActivity(AddTeamWelcomeScreen.class,true);

        }
    }
}
