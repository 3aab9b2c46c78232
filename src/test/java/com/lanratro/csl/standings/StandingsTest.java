/*
 * Checks the Boys U12 Premier standings as the server computes them, then opens that division's
 * schedule from the table screen. A second test stops the local league server and expects the
 * server-down toast, and restarts the server in a finally block.
 */
package com.lanratro.csl.standings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.R;
import com.lanratro.csl.schedule.ScheduleDetailActivity;
import com.lanratro.csl.schedule.ScheduleTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import leagueapi.LeagueServer;

public class StandingsTest extends AppTest {

    @Test
    public void boysDivisionStandingsAsTheServerCountsThemThenItsSchedule() {
        StandingsBaseActivity base = Robolectric.buildActivity(StandingsBaseActivity.class).setup().get();
        // The division list lives in the fragment in `container`, and the wait ends once its
        // adapter has rows.
        await("divisions", () -> {
            RecyclerView rv = base.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recycler_view);
            return rv.getAdapter().getItemCount() > 0;
        });
        RecyclerView rv = base.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.recycler_view);
        ScheduleTest.clickRow(rv, "2013");
        ScheduleTest.clickRow(rv, "Premier");
        Intent in = nextStarted(base);
        StandingsActivity table = Robolectric.buildActivity(StandingsActivity.class, in).setup().get();
        RecyclerView rows = table.findViewById(R.id.RecyclerViewstandings);
        // The list is visible from the start: wait for the answer's adapter.
        await("standings", () -> rows.getAdapter() != null && rows.getVisibility() == View.VISIBLE);
        // Measure and layout create the row views, so `getChildAt(0)` is a real row.
        rows.measure(0, 0);
        rows.layout(0, 0, 1000, 4000);
        // Boys U12 Premier: Pine Ridge FC drew 1-1 and won 4-0, so 1 win, 0 losses, 1 tie, 4 points.
        View first = rows.getChildAt(0);
        assertTrue(shows(first, "Pine Ridge FC B2013"));
        assertEquals("1", ((android.widget.TextView) first.findViewById(R.id.Win)).getText().toString());
        assertEquals("0", ((android.widget.TextView) first.findViewById(R.id.Loss)).getText().toString());
        assertEquals("1", ((android.widget.TextView) first.findViewById(R.id.Draw)).getText().toString());
        // Points are 3 for the win plus 1 for the tie, 4 in all.
        assertEquals("4", ((android.widget.TextView) first.findViewById(R.id.Points)).getText().toString());
        assertEquals(3, rows.getAdapter().getItemCount());

        table.findViewById(R.id.btn_schedule).performClick();
        Intent schedule = nextStarted(table);
        assertEquals(ScheduleDetailActivity.class.getName(), schedule.getComponent().getClassName());
        ScheduleDetailActivity games = Robolectric.buildActivity(ScheduleDetailActivity.class, schedule).setup().get();
        await("games", () -> games.findViewById(R.id.stickyListview).getVisibility() == View.VISIBLE);
    }

    @Test
    public void unreachableServerIsReported() {
        // The restart in finally keeps the server up for later tests even when the wait fails.
        LeagueServer.stop();
        try {
            StandingsBaseActivity base = Robolectric.buildActivity(StandingsBaseActivity.class).setup().get();
            await("the failure", () -> base.getString(R.string.server_down).equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            LeagueServer.start();
        }
    }
}
