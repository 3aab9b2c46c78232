/*
 * Robolectric tests that drive two admin paths through the feed's drawer. In the first, a manager
 * picks the Riverside FC B2015 team under the Comments entry and sends a comment. In the second, a
 * league admin searches the clubs, opens one club's teams and reaches a team's roster. Each screen
 * is built from the intent that the click on the previous screen started, so the screens must be
 * visited in this order.
 */
package com.lanratro.csl.teammanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lanratro.csl.R;
import com.lanratro.csl.scorekeeping.EditTeamActivity;
import com.lanratro.csl.scorekeeping.EditTeamMyClubActivity;
import com.lanratro.csl.scorekeeping.EditTeamMyClubTeamActivity;
import com.lanratro.csl.scorekeeping.EditTeamMyTeamActivity;
import com.lanratro.csl.scorekeeping.TeamAdminCommentsActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class AdminPathsTest extends TeamManagerBase {

    @Test
    public void managerSendsCommentsFromTheDrawer() {
        EditTeamMyTeamActivity teams = start(EditTeamMyTeamActivity.class,
                open(drawerAs("manager@csl.test", "manager123"), "Comments"));
        assertTrue(shows(teams.getWindow().getDecorView(), "Comments"));
        TeamAdminCommentsActivity comments = start(TeamAdminCommentsActivity.class,
                clickRow(teams, R.id.myteam_recycler, "Riverside FC B2015"));
        ((EditText) comments.findViewById(R.id.edSedMessage)).setText("Field 11 needs new nets");
        comments.findViewById(R.id.rv_sendmessage_button).performClick();
        // Waits until the comment screen finishes, then checks the latest toast, including its
        // leading space.
        await("the comment to be sent", comments::isFinishing);
        assertEquals(" Comment sent to the league", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void leagueAdminEditsATeamThroughClubs() {
        EditTeamMyClubActivity clubs = start(EditTeamMyClubActivity.class,
                open(drawerAs("admin@csl.test", "admin123"), "Edit Team"));
        assertEquals("Edit Teams", ((TextView) clubs.findViewById(R.id.base_actionbar_tilte)).getText().toString());
        EditText search = clubs.findViewById(R.id.search_team_name);
        // The search box is only typed into once it is enabled, which the test takes as the sign
        // that the clubs have loaded; "river" then narrows the list so the Riverside FC row can be
        // clicked.
        await("the clubs", search::isEnabled);
        search.setText("river");
        Intent clubTeams = clickRow(clubs, R.id.club_recycler, "Riverside FC");
        EditTeamMyClubTeamActivity teams = start(EditTeamMyClubTeamActivity.class, clubTeams);
        // The club list and the team list share the id club_recycler, each on its own activity, so
        // clickRow looks it up on the activity it is given.
        EditTeamActivity edit = start(EditTeamActivity.class, clickRow(teams, R.id.club_recycler, "Riverside FC B2015"));
        await("the roster", () -> shows(edit.getWindow().getDecorView(), "Liam Lopez"));
    }
}
