/*
 * Drives the My Teams screen end to end for a freshly logged-in user who follows seeded teams. One
 * test deletes a team from the grid and checks the grid, the toast and the local team table. The
 * other walks from a grid tile to the division standings, then to the team profile with its call
 * and mail links, then to the roster. Each new screen is built by hand from the intent the
 * previous click started, using `nextStarted`. Helpers shared with `FollowTeamTest` set up the
 * login and the followed teams before any screen opens.
 */
package com.lanratro.csl.myteam;

import static com.lanratro.csl.myteam.FollowTeamTest.follow;
import static com.lanratro.csl.myteam.FollowTeamTest.loginFreshUser;
import static com.lanratro.csl.myteam.FollowTeamTest.openMyTeams;
import static com.lanratro.csl.myteam.FollowTeamTest.row;
import static com.lanratro.csl.myteam.FollowTeamTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.R;
import com.lanratro.csl.db.CSLTables;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Jobs 2, 4 and 6: the My Teams grid, a team's standings, its profile and roster. */
public class MyTeamsTest extends AppTest {

    /**
     * Builds a fresh tile from the adapter with no recycled view, so it works before layout;
     * clicks reach the listeners the adapter attached.
     */
    private static View gridItem(MyTeamActivity my, int pos) {
        GridView grid = my.findViewById(R.id.gridview);
        return grid.getAdapter().getView(pos, null, grid);
    }

    @Test
    public void unfollowByDeletingFromTheGrid() throws Exception {
        // Two followed teams give two tiles, which the count check below relies on.
        loginFreshUser("2");
        follow("1001", "2001");
        MyTeamActivity my = openMyTeams(2);
        GridView grid = my.findViewById(R.id.gridview);
        assertEquals(2, grid.getAdapter().getCount());

        // The delete icon opens a confirmation dialog, and its yes button does the removal.
        gridItem(my, 0).findViewById(R.id.layout_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_delete_yes).performClick();
        // The count is polled rather than asserted at once, so the removal may finish after the
        // click returns.
        await("team removed", () -> grid.getAdapter().getCount() == 1);
        assertEquals("Riverside FC B2015 removed from My Teams", ShadowToast.getTextOfLatestToast());
        // Removal also deletes the row from the local team table, leaving one of the two.
        assertEquals(1, rows(CSLTables.getInstance().TBL_TEAM_URI));
        assertTrue(shows(gridItem(my, 0), "Riverside FC G2015"));
    }

    @Test
    public void standingsProfileAndRoster() throws Exception {
        loginFreshUser("2");
        follow("1002");
        MyTeamActivity my = openMyTeams(1);

        // The Standings button is laid out beside Schedule, drawn at 480x800, before it is touched.
        layOut(my);
        // Takes the laid-out child rather than `gridItem`, because only a laid-out view has a real
        // width to check.
        GridView grid = my.findViewById(R.id.gridview);
        View standingsButton = grid.getChildAt(0).findViewById(R.id.layout_buttonstandings);
        assertTrue(standingsButton.getWidth() > 0);
        standingsButton.performClick();
        // Robolectric records the started intent but does not launch it, so the screen is built
        // from that intent.
        MyTeam_StandingsFragment standings = Robolectric.buildActivity(MyTeam_StandingsFragment.class,
                nextStarted(my)).setup().get();
        RecyclerView table = standings.findViewById(R.id.RecyclerViewstandings);
        await("standings", () -> table.getAdapter() != null);
        // The division table has three teams.
        assertEquals(3, table.getAdapter().getItemCount());
        assertTrue(shows(row(table, 0).getRootView(), "Riverside FC B2015"));

        gridItem(my, 0).findViewById(R.id.layout_teamdetail).performClick();
        TeamProfileActivity profile = Robolectric.buildActivity(TeamProfileActivity.class, nextStarted(my)).setup().get();
        View page = profile.findViewById(R.id.total_layout);
        await("profile", () -> page.getVisibility() == View.VISIBLE);
        // Each expected value is used as the failure message, so a failed check names the missing
        // text.
        for (String text : new String[]{"Oak Valley SC B2015", "Paul Green", "951-555-1002", "coach1002@csl.test",
                "Dana White", "manager1002@csl.test", "Hard working and improving.", "Premier", "2015", "Boys"}) {
            assertTrue(text, shows(page, text));
        }

        // With CALL_PHONE granted, tapping the cell number starts ACTION_CALL directly, with the
        // number as a tel: URI.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        profile.findViewById(R.id.tv_hcell).performClick();
        Intent call = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:951-555-1002", call.getDataString());

        // A mail app (Gmail, which the screen addresses) is installed.
        ResolveInfo gmail = new ResolveInfo();
        gmail.activityInfo = new ActivityInfo();
        gmail.activityInfo.packageName = "com.google.android.gm";
        gmail.activityInfo.name = "com.google.android.gm.ComposeActivityGmail";
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/html");
        // This lets a lookup for an ACTION_SEND intent of type text/html find the Gmail compose
        // activity.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, gmail);
        profile.findViewById(R.id.email2).performClick();
        Intent mail = shadowOf(profile).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        // The first EXTRA_EMAIL address is the one shown under `email2`.
        assertEquals("manager1002@csl.test", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

        // The roster opens from the profile screen, so its intent is read from `profile`, not from
        // `my`.
        profile.findViewById(R.id.layout_button2).performClick();
        TeamRosterActivity roster = Robolectric.buildActivity(TeamRosterActivity.class, nextStarted(profile)).setup().get();
        RecyclerView cards = roster.findViewById(R.id.rv_roster);
        await("roster", () -> cards.getAdapter() != null);
        assertEquals(3, cards.getAdapter().getItemCount());
        assertTrue(shows(row(cards, 0), "Paul Green"));
    }
}
