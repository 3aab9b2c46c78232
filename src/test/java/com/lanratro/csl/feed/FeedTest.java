/*
 * Robolectric tests drive the feed screen after a real login against the test server. feedOf logs
 * in, builds the feed from the intent the login screen started, and waits for feedList1 to be
 * filled. refresh fires the pull-to-refresh listener directly and waits for a new list object.
 * first finds a row by feed type, and row lays the RecyclerView out so that row's view holder
 * exists. The tests check row order and count, that a swiped-away row stays gone after a refresh,
 * that a schedule change moves a calendar event, and which screens a row's parts open.
 */
package com.lanratro.csl.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentUris;
import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimajia.swipe.SwipeLayout;
import com.lanratro.csl.AppTest;
import com.lanratro.csl.R;
import com.lanratro.csl.TestCalendar;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;
import com.lanratro.csl.dashboard.FeedModel;
import com.lanratro.csl.location.LocationMapActivity;
import com.lanratro.csl.myteam.MyTeamMySchedulesActivity;
import com.lanratro.csl.myteam.TeamProfileActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;
import com.lanratro.csl.utilities.CalenderEventUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The news feed: the eight tasks, refresh, swipe to delete, calendar updates, opening rows. */
public class FeedTest extends AppTest {

    /**
     * Uses the intent that loginAs made the login screen start, so the feed gets the same extras
     * as after a real login, and returns only once feedList1 is non-null.
     */
    static FeedActivity feedOf(String email, String password) {
        Intent intent = nextStarted(loginAs(email, password));
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, intent).setup().get();
        await("the feed list", () -> feed.feedList1 != null);
        return feed;
    }

    /** Pulls to refresh and waits for the list to be rebuilt. */
    static void refresh(FeedActivity feed) throws Exception {
        // Keeps the old list reference because the wait below compares identity: it passes only
        // when the screen assigns a new list, not when it changes the old one in place.
        List<FeedModel> before = feed.feedList1;
        // Reads the private listener field of SwipeRefreshLayout by reflection and invokes it,
        // which triggers the refresh without simulating a drag gesture.
        java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
        f.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) f.get(feed.findViewById(R.id.activity_main_swipe_refresh_layout))).onRefresh();
        // Advances the paused main looper by 2.6 seconds so that work the refresh posts with a
        // delay runs before the wait starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2600));
        await("the refreshed list", () -> feed.feedList1 != before);
    }

    /**
     * Returns the index of the first row whose feed type equals type, or fails the test if no row
     * has it.
     */
    static int first(FeedActivity feed, String type) {
        for (int i = 0; i < feed.feedList1.size(); i++) {
            if (feed.feedList1.get(i).getFeedType().equals(type)) {
                return i;
            }
        }
        throw new AssertionError("no feed row of type " + type);
    }

    static View row(FeedActivity feed, int position) {
        RecyclerView rv = feed.findViewById(R.id.RecyclerView);
        // Measures and lays the list out at 1000 by 40000 pixels so that rows far down are bound;
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, and the
        // next call would then throw.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1000, 40000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void allEightFeedsShowNewestFirstAndRefresh() throws Exception {
        FeedActivity feed = feedOf("parent@csl.test", "parent123");
        List<String> types = new ArrayList<>();
        // Type "5" game dates must not increase down the list; the comparison is on the strings,
        // and "9999" sorts above date strings that start with a year, so the first comparison
        // passes.
        String lastScore = "9999";
        for (FeedModel m : feed.feedList1) {
            types.add(m.getFeedType());
            if (m.getFeedType().equals("5")) {
                assertTrue(m.getGameDate().compareTo(lastScore) <= 0);
                lastScore = m.getGameDate();
            }
        }
        assertEquals("0", types.get(0));
        assertTrue(types.toString(), types.containsAll(List.of("0", "2", "3", "5", "6", "7", "8", "news_feed")));
        assertEquals(types.size(), ((RecyclerView) feed.findViewById(R.id.RecyclerView)).getAdapter().getItemCount());
        assertTrue(shows(row(feed, 0), "Pine Ridge Stadium is closed this week because of rain damage."));
        // After the refresh the list must hold as many rows as before.
        refresh(feed);
        assertEquals(types.size(), feed.feedList1.size());
    }

    @Test
    public void swipedRowIsDeletedAndStaysHidden() throws Exception {
        // System.nanoTime makes the email unique on each run, so a new user is registered and
        // deleting a row touches no shared account.
        String email = "swipe" + System.nanoTime() + "@csl.test";
        MultipartUtility reg = new MultipartUtility(CSLConstants.URL + "EmailRegistration");
        for (String[] kv : new String[][]{{"user_email", email}, {"password", "swipe123"}, {"first_name", "Sam"},
                {"last_name", "Swipe"}, {"phone_no", "555-123-4567"}, {"zip_code", "90210"}, {"user_role_id", "2"},
                {"season", "fall"}, {"device_type", "android"}}) {
            reg.addFormField(kv[0], kv[1]);
        }
        // The registration form is posted to EmailRegistration, and the response must contain
        // "success" before login is tried.
        assertTrue(reg.finish().contains("success"));
        FeedActivity feed = feedOf(email, "swipe123");
        int size = feed.feedList1.size();
        int pos = first(feed, "5");
        String game = feed.feedList1.get(pos).getGameId();
        View row = row(feed, pos);
        ((SwipeLayout) row.findViewById(R.id.swipe)).open();
        row.findViewById(R.id.bottom_wrapper).performClick();
        await("the row to leave", () -> feed.feedList1.size() == size - 1);
        // Refreshes after the delete to check that the server keeps the row hidden: the count
        // stays one lower and no type "5" row has the deleted game id.
        refresh(feed);
        assertEquals(size - 1, feed.feedList1.size());
        for (FeedModel m : feed.feedList1) {
            assertFalse(m.getFeedType().equals("5") && game.equals(m.getGameId()));
        }
    }

    @Test
    public void scheduleChangeMovesTheUsersCalendarEvent() {
        // Installs TestCalendar, whose events map and deleted list the asserts below read.
        TestCalendar.install();
        // the parent had put game 3104 (birth year 2015) in the calendar from a schedule screen
        new CalenderEventUtil(RuntimeEnvironment.getApplication()).addEvent("2020-01-01 10:00:00", "CSL - old", "old", "31042015");
        // addEvent records the new event's id in AppSession under the key, and as the first event
        // in the calendar it gets id 1.
        assertEquals(1, AppSession.getInstance().getEventId("31042015"));
        long before = TestCalendar.events.get(1L).getAsLong(CalendarContract.Events.DTSTART);
        feedOf("parent@csl.test", "parent123");
        // Opening the feed must delete event 1 by its content URI and insert event 2, which has a
        // "CSL - " title and a later start; the key in AppSession then points at 2.
        await("the moved event", () -> TestCalendar.events.containsKey(2L));
        assertEquals(ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, 1), TestCalendar.deleted.get(0));
        assertTrue(TestCalendar.events.get(2L).getAsString(CalendarContract.Events.TITLE).startsWith("CSL - "));
        assertTrue(TestCalendar.events.get(2L).getAsLong(CalendarContract.Events.DTSTART) > before);
        assertEquals(2, AppSession.getInstance().getEventId("31042015"));
    }

    @Test
    public void feedRowsOpenTheirScreens() {
        FeedActivity feed = feedOf("parent@csl.test", "parent123");
        int result = first(feed, "5");
        FeedModel game = feed.feedList1.get(result);
        // The team image of the first game row must start TeamProfileActivity with that game's
        // team1 id as "teamid"; building the activity from the intent checks that it starts with
        // those extras.
        row(feed, result).findViewById(R.id.img_team1).performClick();
        Intent team = shadowOf(feed).getNextStartedActivity();
        assertEquals(TeamProfileActivity.class.getName(), team.getComponent().getClassName());
        assertEquals(game.getTeam1Id(), team.getStringExtra("teamid"));
        Robolectric.buildActivity(TeamProfileActivity.class, team).setup();

        // The address icon of the same row must start LocationMapActivity with the game's location
        // title.
        row(feed, result).findViewById(R.id.img_address).performClick();
        Intent venue = shadowOf(feed).getNextStartedActivity();
        assertEquals(LocationMapActivity.class.getName(), venue.getComponent().getClassName());
        assertEquals(game.getLocationTitle(), venue.getStringExtra("location_title"));
        Robolectric.buildActivity(LocationMapActivity.class, venue).setup();

        // The top area of the first type "3" row must start MyTeamMySchedulesActivity.
        row(feed, first(feed, "3")).findViewById(R.id.ll_top).performClick();
        assertEquals(MyTeamMySchedulesActivity.class.getName(), shadowOf(feed).getNextStartedActivity().getComponent().getClassName());

        // Finds the news row by its title; clicking its text must send ACTION_VIEW with the row's
        // link as data. The test returns at the first match and fails if no row has the title.
        for (int i = 0; i < feed.feedList1.size(); i++) {
            if ("League store open".equals(feed.feedList1.get(i).getFeedTitle())) {
                row(feed, i).findViewById(R.id.feed_text).performClick();
                Intent web = shadowOf(feed).getNextStartedActivity();
                assertEquals(Intent.ACTION_VIEW, web.getAction());
                assertEquals(feed.feedList1.get(i).getLinkToWeb(), web.getDataString());
                return;
            }
        }
        throw new AssertionError("no news row with a link");
    }
}
