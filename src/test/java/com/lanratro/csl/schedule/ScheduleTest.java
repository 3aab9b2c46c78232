/*
 * Walks from the app's start screen to a division's game list, then checks daily headers, the
 * add/remove calendar toggle and the link to standings. `startApp`, `clickRow` and `upcoming` are
 * public so other tests reuse them: division tables have to be filled first, rows are found by
 * text after a forced layout, and the first unplayed game is the first row with an add-to-calendar
 * control.
 */
package com.lanratro.csl.schedule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.Introduction;
import com.lanratro.csl.R;
import com.lanratro.csl.TestCalendar;
import com.lanratro.csl.addteam.ScheduleTeamBaseActivity;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.standings.StandingsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ScheduleTest extends AppTest {

    /** The app's start screen fills the division tables the schedule, standings and cup screens read. */
    public static void startApp() {
        // The cursor from each poll is closed by try-with-resources, and a null cursor counts as
        // not ready.
        Introduction intro = Robolectric.buildActivity(Introduction.class).setup().get();
        await("divisions", () -> {
            try (Cursor c = intro.getContentResolver().query(CSLTables.getInstance().TBL_ZONE_URI, null, null, null, null)) {
                return c != null && c.getCount() > 0;
            }
        });
    }

    /** Clicks the row of a RecyclerView that shows the text (a zone row's clickable part when it has one). */
    public static void clickRow(RecyclerView rv, String text) {
        // Measure and layout run on every poll, because rows may arrive after the first attempt;
        // the 4000 height lets many rows be laid out at once.
        await("row " + text, () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 4000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                View row = rv.getChildAt(i);
                if (shows(row, text)) {
                    (row.findViewById(R.id.linearSecond) != null ? row.findViewById(R.id.linearSecond) : row).performClick();
                    return true;
                }
            }
            return false;
        });
    }

    /** The row of the first game not yet played (other tests may score games). */
    public static View upcoming(StickyListHeadersAdapter games, android.view.ViewGroup list) {
        // Played games have no `rl_addevent` view, so the first row with one is the first upcoming
        // game; if none has one, the AssertionError fails the test.
        for (int i = 0; i < games.getCount(); i++) {
            View row = games.getView(i, null, list);
            if (row.findViewById(R.id.rl_addevent) != null) {
                return row;
            }
        }
        throw new AssertionError("no upcoming game");
    }

    @Test
    public void girlsDivisionScheduleByDateWithCalendarStandingsAndAddTeam() {
        // The division tables must be filled before the schedule base screen reads them.
        startApp();
        ScheduleBaseActivity base = Robolectric.buildActivity(ScheduleBaseActivity.class).setup().get();
        base.findViewById(R.id.myTeamImg).performClick();
        assertEquals(ScheduleTeamBaseActivity.class.getName(), nextStarted(base).getComponent().getClassName());
        base.findViewById(R.id.button2).performClick();
        idle();
        RecyclerView rv = base.findViewById(R.id.recycler_view);
        // The year row is tapped before the level row.
        clickRow(rv, "2013");
        clickRow(rv, "Premier");
        Intent in = nextStarted(base);
        ScheduleDetailActivity detail = Robolectric.buildActivity(ScheduleDetailActivity.class, in).setup().get();
        StickyListHeadersListView list = detail.findViewById(R.id.stickyListview);
        await("games", () -> list.getVisibility() == View.VISIBLE);

        // Girls U12 (2013) Premier: five games on five days, one header per day.
        StickyListHeadersAdapter games = list.getAdapter();
        assertEquals(5, games.getCount());
        // Five distinct header ids for five games mean each game has its own day.
        Set<Long> days = new HashSet<>();
        for (int i = 0; i < games.getCount(); i++) {
            days.add(games.getHeaderId(i));
        }
        assertEquals(5, days.size());
        String header = ((TextView) games.getHeaderView(0, null, list).findViewById(R.id.title)).getText().toString();
        // A header reads like "March 4, Tuesday".
        assertTrue(header, header.matches("[A-Z][a-z]+ \\d+, [A-Z][a-z]+day"));

        // An upcoming game: "Add to calendar" adds it, a second tap removes it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR);
        TestCalendar.install();
        // The event count is taken before the add, so the checks are relative to whatever the
        // calendar already holds.
        int before = TestCalendar.events.size();
        View row = upcoming(games, list);
        // Drops the label's first character to get the bare game number.
        String number = ((TextView) row.findViewById(R.id.tv_id)).getText().toString().substring(1);
        // No dialog is confirmed here; the tap adds the event at once.
        row.findViewById(R.id.rl_addevent).performClick();
        assertEquals(before + 1, TestCalendar.events.size());
        // The stored key is the game number followed by "2013".
        assertTrue(AppSession.getInstance().checkEventId("test", number + "2013"));
        row.findViewById(R.id.rl_addevent).performClick();
        assertEquals(before, TestCalendar.events.size());

        detail.findViewById(R.id.btn_standing).performClick();
        Intent standings = nextStarted(detail);
        assertEquals(StandingsActivity.class.getName(), standings.getComponent().getClassName());
        // The standings intent carries the division code G12.
        assertEquals("G12", standings.getStringExtra("zonecode"));
    }
}
