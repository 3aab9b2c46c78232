/*
 * Exercises a team's schedule and the combined My Schedules list against a fake calendar installed
 * before each test. The first test opens one team's schedule, walks the calendar permission
 * request through denial and grant, then adds and removes a game and adds all unplayed games. The
 * second follows four teams, reaches My Schedules from the drawer, and pages later and earlier by
 * reporting scroll stops to the list's own listener. Both tests read `TestCalendar.events` to see
 * what was written, and `ok()` confirms each dialog before the next step.
 */
package com.lanratro.csl.myteam;

import static com.lanratro.csl.myteam.FollowTeamTest.follow;
import static com.lanratro.csl.myteam.FollowTeamTest.loginFreshUser;
import static com.lanratro.csl.myteam.FollowTeamTest.openMyTeams;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.provider.CalendarContract;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;

import androidx.appcompat.app.AlertDialog;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.R;
import com.lanratro.csl.TestCalendar;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.schedule.TestBaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/** Jobs 3 and 5: a team's schedule and My Schedules, with games added to and removed from the calendar. */
public class TeamScheduleTest extends AppTest {

    /**
     * Runs before each test, so every test writes to a freshly installed fake calendar.
     */
    @Before
    public void calendar() {
        TestCalendar.install();
    }

    /**
     * Confirms the latest dialog, then idles so the work it posts to the main thread runs before
     * the next assertion.
     */
    private static void ok() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * Joins the event titles with a ';' after each one; with no events the result is "".
     */
    private static String titles() {
        StringBuilder b = new StringBuilder();
        for (ContentValues v : TestCalendar.events.values()) {
            b.append(v.getAsString(CalendarContract.Events.TITLE)).append(';');
        }
        return b.toString();
    }

    @Test
    public void teamScheduleToTheCalendar() throws Exception {
        loginFreshUser("2");
        follow("1001");
        MyTeamActivity my = openMyTeams(1);
        GridView grid = my.findViewById(R.id.gridview);
        // The Schedule button of the single tile opens this team's schedule.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.layout_buttonschedule).performClick();
        MyTeamScheduleActivity schedule = Robolectric.buildActivity(MyTeamScheduleActivity.class, nextStarted(my)).setup().get();
        StickyListHeadersListView list = schedule.findViewById(R.id.RecyclerViewscheduleDetail);
        await("schedule", () -> list.getVisibility() == View.VISIBLE);
        ListAdapter games = list.getAdapter();
        assertEquals(4, games.getCount());
        // Games run oldest first; the list scrolls to the first game from today on (the third).
        assertEquals(2, ((TestBaseAdapter) games).getPositionIndexForDate(new Date()));

        // One game: the calendar permission is asked first, and the game added once it is granted.
        games.getView(2, null, list.getWrappedList()).findViewById(R.id.rl_addevent).performClick();
        // The add is confirmed first; only then is the calendar permission requested.
        ok();
        assertEquals(Manifest.permission.READ_CALENDAR, shadowOf(schedule).getLastRequestedPermission().requestedPermissions[0]);
        // a denial is not asked again at once
        Object asked = shadowOf(schedule).getLastRequestedPermission();
        // Request code 1 with both calendar permissions denied.
        schedule.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // The same recorded request object shows that no new request was made after the denial.
        assertSame(asked, shadowOf(schedule).getLastRequestedPermission());
        // The grant is recorded before the result arrives, so the result handler finds the
        // permissions held and adds the game.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        schedule.onRequestPermissionsResult(1, new String[]{Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // Titles take the form "CSL - home vs away".
        assertEquals("CSL - Riverside FC B2015 vs Harbor United B2015;", titles());
        // The stored key joins the game number 3104 with 2015.
        assertTrue(AppSession.getInstance().checkEventId("test", "31042015"));

        // Removed again from the same row.
        games.getView(2, null, list.getWrappedList()).findViewById(R.id.rl_addevent).performClick();
        ok();
        // Tapping the same row removes the game it just added, so the calendar is empty again.
        assertEquals("", titles());

        // All unplayed games: 3104 (no test scores it) is added, the two played games are not
        // (3105 may have been scored by another test class in this run).
        schedule.findViewById(R.id.rl_addAllEvent).performClick();
        ok();
        String all = titles();
        assertTrue(all, all.startsWith("CSL - Riverside FC B2015 vs Harbor United B2015;"));
        assertFalse(all, all.contains("Riverside FC B2015 vs Oak Valley SC B2015") || all.contains("Harbor United B2015 vs Riverside FC B2015"));
    }

    /**
     * Counts the rows the My Schedules adapter currently holds, and the paging checks below
     * compare against it.
     */
    private static int shownGames(StickyListHeadersListView list) {
        return ((MySchedule_TestBaseAdapter) list.getAdapter()).getCount();
    }

    /** The list's own scroll listener, told that scrolling stopped at the first visible row. */
    private static void scrollStops(StickyListHeadersListView list, int first) throws Exception {
        // The sticky-header list installs its listener on the wrapped ListView, so it is read from
        // AbsListView's private field by reflection.
        android.widget.ListView lv = list.getWrappedList();
        java.lang.reflect.Field f = android.widget.AbsListView.class.getDeclaredField("mOnScrollListener");
        f.setAccessible(true);
        android.widget.AbsListView.OnScrollListener l = (android.widget.AbsListView.OnScrollListener) f.get(lv);
        // Selecting the row and laying out at 1000x400 gives real values for the first visible
        // position and the child count.
        lv.setSelection(first);
        lv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        lv.layout(0, 0, 1000, 400);
        // The listener gets a scroll position first and then the idle state, the order in which a
        // real scroll ends.
        l.onScroll(lv, lv.getFirstVisiblePosition(), lv.getChildCount(), lv.getCount());
        l.onScrollStateChanged(lv, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    @Test
    public void mySchedulesPagesBothWaysWithTheCalendarToggle() throws Exception {
        loginFreshUser("2");
        // Four teams are followed, so four tiles are expected below.
        follow("1001", "1004", "2001", "2004");
        MyTeamActivity my = openMyTeams(4);
        android.widget.ListView drawer = my.mRecyclerView;
        // The drawer is scanned for the item that shows "My Schedules", and that item is clicked
        // with its position as its id.
        for (int i = 0; i < drawer.getAdapter().getCount(); i++) {
            View item = drawer.getAdapter().getView(i, null, drawer);
            if (shows(item, "My Schedules")) {
                drawer.performItemClick(item, i, i);
            }
        }
        android.content.Intent toMine = nextStarted(my);
        assertEquals(MyTeamMySchedulesActivity.class.getName(), toMine.getComponent().getClassName());
        MyTeamMySchedulesActivity mine = Robolectric.buildActivity(MyTeamMySchedulesActivity.class, toMine).setup().get();
        StickyListHeadersListView list = mine.findViewById(R.id.mListview);
        await("first page", () -> list.getVisibility() == View.VISIBLE);
        // Five game days from today on: 1001 and 1004 play on day 3 and 10, 2001 on 4 and 11, 2004 on 5.
        assertEquals(7, shownGames(list));

        // Stopping at row 5 loads the next page, and the count goes from 7 to 8.
        scrollStops(list, 5);
        await("next page", () -> shownGames(list) == 8);
        // Stopping at the top loads the earlier page, and the count rises to 16.
        scrollStops(list, 0);
        await("earlier page", () -> shownGames(list) == 16);

        int row = 0;
        // Skips to the first row whose view type is 1, the type that has an add-to-calendar
        // control.
        while (((MySchedule_TestBaseAdapter) list.getAdapter()).getItemViewType(row) != 1) {
            row++;
        }
        View game = list.getAdapter().getView(row, null, list.getWrappedList());
        // With both permissions granted beforehand, the confirmed add writes the event without a
        // permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        game.findViewById(R.id.rl_addevent).performClick();
        ok();
        assertEquals(1, TestCalendar.events.size());
        // The row view is rebuilt from the adapter, so the second tap acts on the row's updated
        // state and removes the event.
        list.getAdapter().getView(row, null, list.getWrappedList()).findViewById(R.id.rl_addevent).performClick();
        ok();
        assertEquals(0, TestCalendar.events.size());
    }
}
