/*
 * Tests follow and unfollow a team through the add-team screens, checking the local team table and
 * the toasts. Helpers register and log in fresh users, follow teams on the server, open My Teams
 * from the feed, fill the division tables through the Introduction screen, and count the rows in a
 * content provider table. openTeamList goes from the welcome screen through the division list to
 * the team list and returns once three teams show. A fresh parent adds and removes a team. The
 * manager goes through the access code dialog with an empty code, a wrong code, the right code and
 * the skip button.
 */
package com.lanratro.csl.myteam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.Introduction;
import com.lanratro.csl.R;
import com.lanratro.csl.addteam.AddTeamWelcomeScreen;
import com.lanratro.csl.addteam.ScheduleTeamBaseActivity;
import com.lanratro.csl.addteam.TeamListingActivity;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 1: following and unfollowing a team from the division list, with the access-code path. */
public class FollowTeamTest extends AppTest {

    /** A fresh parent with no teams, so following changes no one else's data. */
    static void loginFreshUser(String role) throws Exception {
        // System.nanoTime makes the email unique, role becomes user_role_id, and the response must
        // contain "success" before loginAs runs.
        String email = "myteam" + System.nanoTime() + "@csl.test";
        MultipartUtility m = new MultipartUtility(CSLConstants.URL + "EmailRegistration");
        for (String[] f : new String[][]{{"user_email", email}, {"password", "pw123"}, {"first_name", "Sam"},
                {"last_name", "Fresh"}, {"phone_no", "951-555-0000"}, {"zip_code", "92501"}, {"user_role_id", role},
                {"season", "fall"}}) {
            m.addFormField(f[0], f[1]);
        }
        assertTrue(m.finish().contains("success"));
        loginAs(email, "pw123");
    }

    /** Follows teams for the logged-in user on the server (AddMyTeam, as the team list sends it). */
    static void follow(String... teams) throws Exception {
        for (String t : teams) {
            // Each team number is posted to AddMyTeam with the season and the session's access
            // token; each response must contain "success", so one failure stops the loop.
            MultipartUtility m = new MultipartUtility(CSLConstants.URL_new + "AddMyTeam");
            m.addFormField("season", "fall");
            m.addFormField("verifytoken", com.lanratro.csl.controller.AppSession.getInstance().getAccessToken());
            m.addFormField("teamnumb", t);
            assertTrue(m.finish().contains("success"));
        }
    }

    /** The feed, as opened after login, stores the user's teams (GetAllMyTeams); its team icon opens My Teams. */
    static MyTeamActivity openMyTeams(int teams) {
        com.lanratro.csl.dashboard.FeedActivity feed =
                Robolectric.buildActivity(com.lanratro.csl.dashboard.FeedActivity.class).setup().get();
        // Waits until the team table holds exactly the given number of rows before clicking the
        // team icon.
        await("teams stored", () -> rows(CSLTables.getInstance().TBL_TEAM_URI) == teams);
        feed.findViewById(R.id.myTeamImg).performClick();
        Intent i = nextStarted(feed);
        assertEquals(MyTeamActivity.class.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(MyTeamActivity.class, i).setup().get();
    }

    /** The division tables as the launcher fills them (GetDivision). */
    static void loadDivisions() {
        // Building Introduction starts the division download, and the wait ends once the zone
        // table has any row.
        Robolectric.buildActivity(Introduction.class).setup();
        await("divisions stored", () -> rows(CSLTables.getInstance().TBL_ZONE_URI) > 0);
    }

    static int rows(android.net.Uri uri) {
        // The try-with-resources block closes the cursor after the count is read.
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(uri, null, null, null, null)) {
            return c.getCount();
        }
    }

    static View row(RecyclerView rv, int pos) {
        // Lays the list out at 1000 by 3000 pixels so the view holder at pos exists; an unbound
        // position makes findViewHolderForAdapterPosition return null and the call after it throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 3000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** Welcome screen → Boys U10 → Premier → the team list. */
    private TeamListingActivity openTeamList(ScheduleTeamBaseActivity[] base) {
        AddTeamWelcomeScreen welcome = Robolectric.buildActivity(AddTeamWelcomeScreen.class).setup().get();
        welcome.findViewById(R.id.btn_add_team).performClick();
        Intent toBase = nextStarted(welcome);
        base[0] = Robolectric.buildActivity(ScheduleTeamBaseActivity.class, toBase).setup().get();
        RecyclerView rv = base[0].findViewById(R.id.recycler_view);
        await("Boys divisions", () -> rv.getAdapter().getItemCount() > 0);
        // After the click on row 0, idle lets the list update before row 1's linearSecond is
        // clicked.
        row(rv, 0).performClick();
        idle();
        row(rv, 1).findViewById(R.id.linearSecond).performClick();
        Intent toList = nextStarted(base[0]);
        TeamListingActivity list = Robolectric.buildActivity(TeamListingActivity.class, toList).setup().get();
        ListView lv = list.findViewById(R.id.RecyclerViewTeametail);
        // Waits for the list to be visible with exactly three teams; the tests use positions 1 and
        // 2.
        await("teams to add", () -> lv.getVisibility() == View.VISIBLE && lv.getAdapter().getCount() == 3);
        return list;
    }

    /**
     * Builds a new row view from the adapter each call, so the waits that call it see the current
     * add and delete icons.
     */
    private static View teamRow(TeamListingActivity list, int pos) {
        ListView lv = list.findViewById(R.id.RecyclerViewTeametail);
        return lv.getAdapter().getView(pos, null, lv);
    }

    @Test
    public void followThenUnfollowFromTheDivisionList() throws Exception {
        loginFreshUser("2");
        loadDivisions();
        ScheduleTeamBaseActivity[] base = new ScheduleTeamBaseActivity[1];
        TeamListingActivity list = openTeamList(base);

        teamRow(list, 1).findViewById(R.id.iv_add).performClick();
        // For the fresh user the add click must take the local team table from 0 to 1 row.
        await("team stored", () -> rows(CSLTables.getInstance().TBL_TEAM_URI) == 1);
        assertEquals("Oak Valley SC B2015 added to My Teams", ShadowToast.getTextOfLatestToast());
        await("list shows it chosen", () -> teamRow(list, 1).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);

        // Back hands the change to the division screen, which opens My Teams.
        list.findViewById(R.id.backcontainer).performClick();
        // Robolectric does not return a result by itself, so the list's result code and intent are
        // passed to the division screen, which must then start MyTeamActivity.
        shadowOf(base[0]).receiveResult(new Intent(base[0], TeamListingActivity.class),
                shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
        assertEquals(MyTeamActivity.class.getName(), nextStarted(base[0]).getComponent().getClassName());
        // Built without an intent, the My Teams screen shows what is stored, and the followed team
        // must be among it.
        MyTeamActivity my = Robolectric.buildActivity(MyTeamActivity.class).setup().get();
        assertTrue(shows(my.findViewById(R.id.gridview).getRootView(), "Oak Valley SC B2015"));

        // Opening the list again replaces base[0] with a new division screen.
        TeamListingActivity again = openTeamList(base);
        teamRow(again, 1).findViewById(R.id.iv_delete).performClick();
        await("team removed", () -> rows(CSLTables.getInstance().TBL_TEAM_URI) == 0);
        assertEquals("Oak Valley SC B2015 removed from My Teams", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void scorekeepingManagerIsAskedForTheAccessCode() {
        loginAs("manager@csl.test", "manager123");
        loadDivisions();
        TeamListingActivity list = openTeamList(new ScheduleTeamBaseActivity[1]);

        // For the manager, the add click on the row at position 2 opens the access code dialog,
        // and the wait below names Harbor United B2015.
        teamRow(list, 2).findViewById(R.id.iv_add).performClick();
        Dialog code = ShadowDialog.getLatestDialog();
        // Sending with an empty code must put the enter_access_code error on the code field.
        code.findViewById(R.id.rv_sendbutton).performClick();
        assertEquals(list.getString(R.string.enter_access_code), ((EditText) code.findViewById(R.id.et_code)).getError());
        // The manager already has teams, so the count is kept as a baseline and not assumed to be
        // zero.
        int stored = rows(CSLTables.getInstance().TBL_TEAM_URI);
        ((EditText) code.findViewById(R.id.et_code)).setText("AC-1003");
        code.findViewById(R.id.rv_sendbutton).performClick();
        await("refused", () -> "Wrong access code for Harbor United B2015".equals(ShadowToast.getTextOfLatestToast()));
        // After a wrong code the count is unchanged and the add icon stays visible.
        assertEquals(stored, rows(CSLTables.getInstance().TBL_TEAM_URI));
        assertEquals(View.VISIBLE, teamRow(list, 2).findViewById(R.id.iv_add).getVisibility());

        // the team's own code (the server would answer "already in My Teams" had the wrong one followed it)
        teamRow(list, 2).findViewById(R.id.iv_add).performClick();
        code = ShadowDialog.getLatestDialog();
        ((EditText) code.findViewById(R.id.et_code)).setText("CSL1003");
        code.findViewById(R.id.rv_sendbutton).performClick();
        // The right code must raise the count above the baseline.
        await("team stored", () -> rows(CSLTables.getInstance().TBL_TEAM_URI) > stored);
        assertEquals("Harbor United B2015 added to My Teams", ShadowToast.getTextOfLatestToast());

        // Unfollow, then follow again skipping the code, and leave the manager's teams as they were.
        await("list shows it chosen", () -> teamRow(list, 2).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        teamRow(list, 2).findViewById(R.id.iv_delete).performClick();
        await("removed", () -> "Harbor United B2015 removed from My Teams".equals(ShadowToast.getTextOfLatestToast()));
        await("list shows it addable", () -> teamRow(list, 2).findViewById(R.id.iv_add).getVisibility() == View.VISIBLE);
        teamRow(list, 2).findViewById(R.id.iv_add).performClick();
        // The skip button must add the team without a code.
        ShadowDialog.getLatestDialog().findViewById(R.id.rv_skipbutton).performClick();
        await("added without code", () -> "Harbor United B2015 added to My Teams".equals(ShadowToast.getTextOfLatestToast()));
        await("list shows it chosen", () -> teamRow(list, 2).findViewById(R.id.iv_delete).getVisibility() == View.VISIBLE);
        teamRow(list, 2).findViewById(R.id.iv_delete).performClick();
        await("removed again", () -> "Harbor United B2015 removed from My Teams".equals(ShadowToast.getTextOfLatestToast()));
    }
}
