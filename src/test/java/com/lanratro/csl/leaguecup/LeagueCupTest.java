/*
 * One test walks the league cup screens after ScheduleTest.startApp. On the base screen, button2
 * and then the 2013 row open LeagueCupDetails, where expanding a round shows games whose team and
 * venue open other screens. The gender and year spinners then reload the schedule, and the header
 * icon opens the pool details, which offer an email to the scorekeeper. row and loaded are
 * helpers, and LeagueCupSurveyTest also uses row.
 */
package com.lanratro.csl.leaguecup;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.R;
import com.lanratro.csl.location.LocationMapActivity;
import com.lanratro.csl.myteam.TeamProfileActivity;
import com.lanratro.csl.schedule.ScheduleTest;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LeagueCupTest extends AppTest {

    /** The laid-out row of the list that shows the text. */
    public static View row(RecyclerView rv, String text) {
        // A one-element array lets the lambda store the match, since a local it captures must be
        // effectively final.
        View[] found = new View[1];
        await("row " + text, () -> {
            // Each poll measures and lays the list out again at 1000 by 6000, so rows bound after
            // data arrives become children; only laid-out children are searched, so a row below
            // 6000 pixels is not found.
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 6000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (shows(rv.getChildAt(i), text)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * Waits for every schedule request the screen started (a spinner change may start several at
     * once, and their answers may arrive in any order) and for their answers to be shown.
     */
    static void loaded(LeagueCupDetails cup) {
        // Casts AsyncTask's shared pool to ThreadPoolExecutor to read how many tasks are running
        // and queued.
        java.util.concurrent.ThreadPoolExecutor pool = (java.util.concurrent.ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Runs pending main-thread work before the wait, and again after it so that posted results
        // are shown. The wait needs an empty pool and a finished scheduleDetailsAsyncTask.
        idle();
        await("cup schedule", () -> pool.getActiveCount() == 0 && pool.getQueue().isEmpty()
                && cup.scheduleDetailsAsyncTask.getStatus() == AsyncTask.Status.FINISHED);
        idle();
    }

    @Test
    public void girlsCupRoundsChampionsTeamVenueSpinnersAndPools() {
        ScheduleTest.startApp();
        LeagueCupBaseActivity base = Robolectric.buildActivity(LeagueCupBaseActivity.class).setup().get();
        base.findViewById(R.id.button2).performClick();
        idle();
        RecyclerView years = base.findViewById(R.id.recycler_view);
        row(years, "2013").findViewById(R.id.rowLayout).performClick();
        // The 2013 row must start LeagueCupDetails, built here from that intent.
        Intent in = nextStarted(base);
        LeagueCupDetails cup = Robolectric.buildActivity(LeagueCupDetails.class, in).setup().get();
        TextView title = cup.findViewById(R.id.base_actionbar_tilte);
        loaded(cup);
        // The title is read only after loaded, once the schedule answer has been applied.
        assertEquals("League Cup 2025", title.getText().toString());

        RecyclerView rounds = cup.findViewById(R.id.recycler_view);
        // Clicking a round row expands it so that its games appear as rows: game #9401 shows the
        // home score 1, home team id 2004 and field 12.
        row(rounds, "Semi Final").performClick();
        View game = row(rounds, "#9401");
        assertTrue(shows(game, "Oak Valley SC G2013"));
        assertEquals("1", ((TextView) game.findViewById(R.id.homeScore)).getText().toString());
        game.findViewById(R.id.homeTeam).performClick();
        Intent team = nextStarted(cup);
        assertEquals(TeamProfileActivity.class.getName(), team.getComponent().getClassName());
        assertEquals("2004", team.getStringExtra("teamid"));
        game.findViewById(R.id.locationLayout).performClick();
        Intent venue = nextStarted(cup);
        assertEquals(LocationMapActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals("12", venue.getStringExtra("field_number"));
        row(rounds, "Final").performClick();
        View fin = row(rounds, "#9402");
        // The final's game row must show its time layout.
        assertEquals(View.VISIBLE, fin.findViewById(R.id.timeLayout).getVisibility());

        // Boys, then their 2015 cup.
        ((Spinner) cup.findViewById(R.id.genderSpinner)).setSelection(0);
        loaded(cup);
        Spinner year = cup.findViewById(R.id.yearSpinner);
        year.setSelection(0);
        loaded(cup);
        row(rounds, "Semi Final").performClick();
        assertTrue(shows(row(rounds, "#9101"), "Riverside FC B2015"));

        // The pools icon is laid out in the header, drawn at 480x800, before it is touched.
        layOut(cup);
        View poolsIcon = cup.findViewById(R.id.base_actionbar_logo);
        // A nonzero width shows that the header was laid out before the icon is clicked.
        assertTrue(poolsIcon.getWidth() > 0);
        poolsIcon.performClick();
        Intent poolsIntent = nextStarted(cup);
        PoolDetailActivity pools = Robolectric.buildActivity(PoolDetailActivity.class, poolsIntent).setup().get();
        assertEquals("Boys 2015 Pools", ((TextView) pools.findViewById(R.id.base_actionbar_tilte)).getText().toString());
        RecyclerView poolList = pools.findViewById(R.id.recycler_view);
        assertTrue(shows(row(poolList, "POOL A"), "Harbor United B2015"));
        assertTrue(shows(row(poolList, "POOL B"), "Oak Valley SC B2015"));
        assertTrue(shows(pools.getWindow().getDecorView(), "Lena Cupp"));
        // The scorekeeper row must start ACTION_SEND with the league cup address in EXTRA_EMAIL.
        pools.findViewById(R.id.scorekeeperLayout).performClick();
        Intent mail = nextStarted(pools);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{"leaguecup@csl.test"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }
}
