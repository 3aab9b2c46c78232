/*
 * Exercises the clubs screens: the club list and its search filter, a club profile with its about
 * dialog and its call and email links, the club's team list, and the club schedule with calendar
 * toggling. Each screen is built from the intent the previous click started, taken with
 * nextStarted, so the tests follow the app's own navigation. Rows are found by title through
 * LeagueCupTest.row, and schedule rows through ScheduleTest.upcoming. dragUp feeds a touch
 * sequence to a RecyclerView, and the second test uses it to make the team list load its next
 * page.
 */
package com.lanratro.csl.clubs;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.R;
import com.lanratro.csl.TestCalendar;
import com.lanratro.csl.leaguecup.LeagueCupTest;
import com.lanratro.csl.model.team;
import com.lanratro.csl.myteam.TeamProfileActivity;
import com.lanratro.csl.schedule.ScheduleTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ClubsTest extends AppTest {

    /**
     * Reads the text of the TextView with this id in the given activity.
     */
    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void clubListSearchProfileTeamsAndScheduleWithCalendar() {
        ClubActivity clubs = Robolectric.buildActivity(ClubActivity.class).setup().get();
        RecyclerView list = clubs.findViewById(R.id.club_recycler);
        // The full list of seven clubs has to load before the search box is used.
        await("clubs", () -> list.getAdapter().getItemCount() == 7);
        EditText search = clubs.findViewById(R.id.input_search_query);
        // A query that matches no club empties the list and shows the no-clubs message.
        search.setText("zzz");
        assertEquals(0, ((RecyclerView) clubs.findViewById(R.id.club_recycler)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, clubs.findViewById(R.id.noclubstxt).getVisibility());
        // The lowercase query matches the capitalised club name, leaving exactly one row.
        search.setText("river");
        RecyclerView found = clubs.findViewById(R.id.club_recycler);
        assertEquals(1, found.getAdapter().getItemCount());
        View row = LeagueCupTest.row(found, "Riverside FC");
        // The website link starts an ACTION_VIEW intent carrying the club's site as its data.
        row.findViewById(R.id.txt_website).performClick();
        Intent site = nextStarted(clubs);
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("http://riversidefc.example", site.getDataString());
        // Clicking the row itself starts the profile; that intent is kept to build the profile
        // screen.
        row.performClick();
        Intent in = nextStarted(clubs);

        // Calling and calendar writes are granted before the profile is built, since later steps
        // start a call and add calendar events.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CALENDAR);
        ClubProfileActivity profile = Robolectric.buildActivity(ClubProfileActivity.class, in).setup().get();
        // The profile fills in asynchronously; once the head's name shows, the about dialog is the
        // latest dialog and is read and then closed.
        await("club details", () -> "Tom Reyes".equals(text(profile, R.id.tv_hname)));
        Dialog about = ShadowDialog.getLatestDialog();
        assertEquals("A community club playing by the river since 1994.", ((TextView) about.findViewById(R.id.tv_notes_text)).getText().toString());
        about.findViewById(R.id.tv_notes_close).performClick();
        assertEquals("Ann Porter", text(profile, R.id.tv_hname1));
        // The cell number click starts ACTION_CALL with a tel: URI.
        profile.findViewById(R.id.tv_hcell).performClick();
        Intent call = nextStarted(profile);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:951-555-0102", call.getDataString());
        // The email click puts the address into the EXTRA_EMAIL array.
        profile.findViewById(R.id.tv_hemail1).performClick();
        assertArrayEquals(new String[]{"admin@riversidefc.example"}, nextStarted(profile).getStringArrayExtra(Intent.EXTRA_EMAIL));

        // layout_button2 leads to the club's teams, and layout_button1 further down leads to its
        // schedule.
        profile.findViewById(R.id.layout_button2).performClick();
        ClubTeamActivity teams = Robolectric.buildActivity(ClubTeamActivity.class, nextStarted(profile)).setup().get();
        RecyclerView teamList = teams.findViewById(R.id.club_recycler);
        // Looked up only to confirm this team is listed next to the one clicked below.
        LeagueCupTest.row(teamList, "Riverside FC G2015");
        assertEquals(2, teamList.getAdapter().getItemCount());
        LeagueCupTest.row(teamList, "Riverside FC B2015").performClick();
        Intent teamIntent = nextStarted(teams);
        assertEquals(TeamProfileActivity.class.getName(), teamIntent.getComponent().getClassName());
        // The teamid extra is a serialized team object, not an id string.
        assertEquals("1001", ((team) teamIntent.getSerializableExtra("teamid")).getTeamnumb());

        profile.findViewById(R.id.layout_button1).performClick();
        ClubScheduleActivity schedule = Robolectric.buildActivity(ClubScheduleActivity.class, nextStarted(profile)).setup().get();
        StickyListHeadersListView games = schedule.findViewById(R.id.RecyclerViewscheduleDetail);
        // The games list turns visible once the schedule has loaded.
        await("club games", () -> games.getVisibility() == View.VISIBLE);
        StickyListHeadersAdapter adapter = games.getAdapter();
        assertEquals(8, adapter.getCount());
        // Four games were played before today: the list scrolls to the fifth.
        assertEquals(4, ((ClubScheduleAdapter) adapter).getPositionIndexForDate(new java.util.Date()));
        // install and the event count taken next give a baseline, so the toggling below is checked
        // relative to it.
        TestCalendar.install();
        int before = TestCalendar.events.size();
        View last = ScheduleTest.upcoming(adapter, games);
        // The add-event control toggles: the first click adds one calendar event and the second
        // removes it, bringing the count back.
        last.findViewById(R.id.rl_addevent).performClick();
        assertEquals(before + 1, TestCalendar.events.size());
        last.findViewById(R.id.rl_addevent).performClick();
        assertEquals(before, TestCalendar.events.size());
    }

    /** The user drags the list up: the screens ask for their next page of ten on a scroll state change. */
    public static void dragUp(RecyclerView list) {
        // Both specs 0 mean UNSPECIFIED, and layout then gives the list fixed 1000 by 2000 bounds
        // so it has room to scroll.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // All three events share the down time t and come 50 ms apart: DOWN at y 1500, then
            // MOVE and UP at y 500, a 1000-pixel upward drag at x 500.
            MotionEvent e = MotionEvent.obtain(t, t + 50 * i, actions[i], 500, i == 0 ? 1500 : 500, 0);
            list.dispatchTouchEvent(e);
            // Each event goes back to the pool once dispatched.
            e.recycle();
        }
    }

    @Test
    public void clubTeamsLoadTheirSecondPageOnScroll() {
        ClubActivity clubs = Robolectric.buildActivity(ClubActivity.class).setup().get();
        LeagueCupTest.row(clubs.findViewById(R.id.club_recycler), "Canyon City FC").performClick();
        ClubProfileActivity profile = Robolectric.buildActivity(ClubProfileActivity.class, nextStarted(clubs)).setup().get();
        profile.findViewById(R.id.layout_button2).performClick();
        ClubTeamActivity teams = Robolectric.buildActivity(ClubTeamActivity.class, nextStarted(profile)).setup().get();
        RecyclerView list = teams.findViewById(R.id.club_recycler);
        // The first page holds ten teams, and the drag makes the list fetch one more.
        await("first page", () -> list.getAdapter().getItemCount() == 10);
        dragUp(list);
        await("second page", () -> list.getAdapter().getItemCount() == 11);
        // The eleventh team, named with its #11 suffix, comes only from the second page.
        LeagueCupTest.row(list, "Canyon City FC B2011 #11");
    }
}
