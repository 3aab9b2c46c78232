/*
 * Fetches one team's players in the background when the device is online, then shows them in one
 * of two views from the layout, a three-column grid or a list, and hides the other. The network
 * task answers through the three onAPICallback methods. Each of them ends by setting which of the
 * progress overlay, info text, grid and list is visible. showInfo is the shared path for every
 * outcome with nothing to list: offline, error, failure and an empty result. Tapping the toolbar
 * logo closes the screen.
 */
package com.lanratro.csl.myteam;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.BaseActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.asynctask.GetPlayersTask;
import com.lanratro.csl.callback.onAPICallback;
import com.lanratro.csl.response.PlayersResponse;
import com.lanratro.csl.utilities.ConnectionDetector;
import com.google.gson.Gson;

/**
 * A team's roster, opened from TeamProfileActivity with "team1id", "teamname" and
 * "show_player_image". With player images the players show as photo cards, otherwise as a plain
 * jersey and name list.
 */
public class TeamRosterActivity extends BaseActivity implements onAPICallback, View.OnClickListener {

    ImageView base_actionbar_logo;
    TextView toolbarTitle, tv_info;
    RelativeLayout rel_progress;
    RecyclerView recyclerView;
    ListView listView;
    ConnectionDetector cd;
    String teamId, teamName;
    boolean showPlayerImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_roster);
        cd = new ConnectionDetector(this);

        teamId = getIntent().getStringExtra("team1id");
        teamName = getIntent().getStringExtra("teamname");
        // Put as a Boolean object; a missing or null value means no images.
        showPlayerImage = getIntent().getBooleanExtra("show_player_image", false);

        base_actionbar_logo = findViewById(R.id.base_actionbar_logo);
        toolbarTitle = findViewById(R.id.base_actionbar_tilte);
        tv_info = findViewById(R.id.tv_roster_info);
        rel_progress = findViewById(R.id.rel_roster_progress);
        recyclerView = findViewById(R.id.rv_roster);
        listView = findViewById(R.id.lv_roster);
        toolbarTitle.setText(teamName);
        base_actionbar_logo.setOnClickListener(this);

        // The request starts only when a connection is reported. Offline, the no_internet text is
        // shown and no task is started, so no callback ever arrives.
        if (cd.isConnectingToInternet()) {
            rel_progress.setVisibility(View.VISIBLE);
            // Roster mode: the one-argument constructor asks GetTeamRosters, not the scorekeeping
            // list.
            new GetPlayersTask(this).execute(teamId, "n");
        } else {
            showInfo(getResources().getString(R.string.no_internet));
        }
    }

    @Override
    public void onClick(View v) {
        // The logo is the only view given this listener. It is matched by reference.
        if (v == base_actionbar_logo) {
            finish();
        }
    }

    /**
     * Hides the progress overlay and both player views, so only the message is left on screen.
     */
    private void showInfo(String text) {
        rel_progress.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        listView.setVisibility(View.GONE);
        tv_info.setText(text);
        tv_info.setVisibility(View.VISIBLE);
    }

    @Override
    public void onError() {
        showInfo(getResources().getString(R.string.server_down));
    }

    @Override
    public void onApiFailure(String error) {
        showInfo("No players found");
    }

    @Override
    public void onSucess(String response) {
        PlayersResponse playersResponse = new Gson().fromJson(response, PlayersResponse.class);
        // A missing result list and an empty one are both treated as "no players". For example,
        // "result": [] lands here, and only a list with at least one player reaches the views
        // below.
        if (playersResponse.result == null || playersResponse.result.size() == 0) {
            showInfo("No players found");
            return;
        }
        rel_progress.setVisibility(View.GONE);
        tv_info.setVisibility(View.GONE);
        // Exactly one of the two player views is made visible, so a second answer cannot leave
        // both showing.
        if (showPlayerImage) {
            listView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // Three cards per row, so 7 players fill rows of 3, 3 and 1.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            recyclerView.setAdapter(new TeamMemberListAdapter(this, playersResponse));
        } else {
            recyclerView.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
            listView.setAdapter(new RosterAdapter(this, playersResponse));
        }
    }
}
