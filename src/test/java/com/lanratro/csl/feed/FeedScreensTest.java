/*
 * The tests read the drawer through its adapter: drawerTitles lists the entries. click finds an
 * entry's position by title, performs an item click on the list and returns the intent the feed
 * started. settledFeed logs in through FeedTest.feedOf and waits until the drawer holds the
 * requested titles. screen builds an intent for a class named relative to the app package, with
 * extras given as key and value pairs. The tests use these to check the drawer's order and
 * targets, the flash-news line on six screens, and an AdView on each banner screen.
 */
package com.lanratro.csl.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import com.google.android.gms.ads.AdView;
import com.lanratro.csl.AppTest;
import com.lanratro.csl.R;
import com.lanratro.csl.dashboard.FeedActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.view.ScrollTextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The screens around the feed: the drawer, the flash-news line and the ad banners. */
public class FeedScreensTest extends AppTest {

    static List<String> drawerTitles(FeedActivity feed) {
        List<String> titles = new ArrayList<>();
        // Reads items 0 to getCount()-2, one fewer than the count, which matches a count that
        // includes the header at position 0; a count of 17 gives 16 titles.
        for (int i = 1; i < feed.mAdapter.getCount(); i++) {
            titles.add((String) feed.mAdapter.getItem(i - 1));
        }
        return titles;
    }

    static Intent click(FeedActivity feed, String title) {
        // Adding one skips the header; an unknown title gives -1 + 1 = 0 and clicks the header
        // instead.
        int position = drawerTitles(feed).indexOf(title) + 1;
        feed.mRecyclerView.performItemClick(new View(feed), position, 0);
        return shadowOf(feed).getNextStartedActivity();
    }

    /** The feed once its drawer holds every given entry (getSettings and the user's teams build it in steps). */
    static FeedActivity settledFeed(String email, String password, String... titles) {
        FeedActivity feed = FeedTest.feedOf(email, password);
        await("the drawer from getSettings and the user's teams", () -> drawerTitles(feed).containsAll(Arrays.asList(titles)));
        return feed;
    }

    /** Drawer entries the screens' own extras lead to (the feed's rows, the standings and schedule lists). */
    static Intent screen(String name, String... extras) throws Exception {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), Class.forName("com.lanratro.csl." + name));
        // Extras alternate key then value, so k steps by two and reads the value at k + 1.
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        return i;
    }

    /**
     * Extras naming one division, used by the standings and schedule detail screens.
     */
    static final String[] DIVISION = {"gender", "Boys", "age", "10", "year", "2015", "filename", "P",
            "zonename", "Premier", "zonecode", "P"};

    @Test
    public void drawerFollowsSettingsAndTeamsAndOpensEachScreen() {
        // Insertion order is kept, so the key list can be compared with the drawer's own order.
        Map<String, String> opens = new LinkedHashMap<>();
        opens.put("My Teams", "myteam.MyTeamActivity");
        opens.put("My Schedules", "myteam.MyTeamMySchedulesActivity");
        opens.put("Standings", "standings.StandingsBaseActivity");
        opens.put("Schedules", "schedule.ScheduleBaseActivity");
        opens.put(RuntimeEnvironment.getApplication().getString(R.string.league_cup), "leaguecup.LeagueCupBaseActivity");
        opens.put("Venues", "venues.VenuesActivity");
        opens.put("Clubs", "clubs.ClubActivity");
        opens.put("Polls", "polls.PollsActivity");
        opens.put("News Feed", "dashboard.FeedActivity");
        opens.put("Rules", "rules.RulesActivity");
        opens.put("Resources", "resources.ResourceActivity");
        opens.put("Tournaments", "tournaments.TournamentActivity");
        opens.put("Fair Play Award", "award.AwardActivity");
        opens.put("Gallery", "gallery.GalleryMainActivity");
        // Entries that open a web page expect the intent's URL rather than a class.
        opens.put("CSL Store", CSLConstants.shoppingCartUrl);
        opens.put("Privacy Policy", "https://www.league.example/page/show/privacy-policy");
        FeedActivity feed = settledFeed("parent@csl.test", "parent123", opens.keySet().toArray(new String[0]));
        assertEquals(new ArrayList<>(opens.keySet()), drawerTitles(feed));
        for (Map.Entry<String, String> e : opens.entrySet()) {
            Intent started = click(feed, e.getKey());
            // An intent without a component is compared by its data string, any other by class
            // name without the package prefix; the entry title is the failure message.
            assertEquals(e.getKey(), e.getValue(), started.getComponent() == null
                    ? started.getDataString() : started.getComponent().getClassName().replace("com.lanratro.csl.", ""));
        }

        // a scorekeeping team manager with one team: Team Manager, no My Schedules
        FeedActivity manager = settledFeed("manager@csl.test", "manager123", "Team Manager");
        assertTrue(!drawerTitles(manager).contains("My Schedules"));
        // Team Manager is clicked before the score-keeping entry.
        click(manager, "Team Manager");
        Intent scorekeeping = click(manager, manager.getString(R.string.score_keeping));
        assertEquals("com.lanratro.csl.scorekeeping.EditTeamMyTeamActivity", scorekeeping.getComponent().getClassName());
        // The from extra carries the score-keeping entry's title.
        assertEquals(manager.getString(R.string.score_keeping), scorekeeping.getStringExtra("from"));
    }

    @Test
    public void flashNewsRunsOnTheScreensThatShowIt() throws Exception {
        FeedTest.feedOf("parent@csl.test", "parent123");
        for (Intent i : new Intent[]{screen("clubs.ClubActivity"), screen("myteam.MyTeamActivity"),
                screen("myteam.MyTeamMySchedulesActivity"), screen("resources.ResourceActivity"),
                screen("standings.StandingsActivity", DIVISION), screen("schedule.ScheduleDetailActivity", DIVISION)}) {
            // The class is loaded by name from the intent's component, hence the unchecked cast.
            Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
            ScrollTextView line = a.findViewById(R.id.adTxt);
            await("the flash news on " + a.getLocalClassName(), () -> line.getText().toString().contains("Harvest Cup registration open"));
            assertTrue(line.getText().toString().contains("Pine Ridge Stadium closed this week"));
            // The line's text is opaque white and its layout's background a fixed ARGB colour.
            assertEquals(0xFFFFFFFF, line.getCurrentTextColor());
            assertEquals(View.VISIBLE, a.findViewById(R.id.flashLayout).getVisibility());
            assertEquals(0xFF1B5E20, ((ColorDrawable) a.findViewById(R.id.flashLayout).getBackground()).getColor());
            java.lang.reflect.Field speed = ScrollTextView.class.getDeclaredField("mRndDuration");
            speed.setAccessible(true);
            // mRndDuration is private and read by reflection; it has to equal five times the text
            // length, so a 40-character line gives 200.
            assertEquals(5 * line.getText().length(), speed.getInt(line));
        }
    }

    @Test
    public void adBannerScreensStartWithTheirAdView() throws Exception {
        String[] titles = {"My Teams", "Standings", "Schedules", RuntimeEnvironment.getApplication().getString(R.string.league_cup),
                "Venues", "Clubs", "Polls", "Tournaments", "Fair Play Award", "Gallery", "Team Manager"};
        FeedActivity feed = settledFeed("manager@csl.test", "manager123", titles);
        // The feed itself shows an ad banner too.
        assertNotNull(feed.findViewById(R.id.adView));
        List<Intent> screens = new ArrayList<>();
        // copyOf drops the last title, Team Manager, which only has to be present for settledFeed.
        for (String title : Arrays.copyOf(titles, titles.length - 1)) {
            screens.add(click(feed, title));
        }
        // Screens the drawer does not lead to are built directly from their class names and
        // extras.
        screens.add(screen("myteam.MyTeamMySchedulesActivity"));
        screens.add(screen("myteam.TeamProfileActivity", "teamid", "1001"));
        screens.add(screen("standings.StandingsActivity", DIVISION));
        screens.add(screen("schedule.ScheduleDetailActivity", DIVISION));
        screens.add(screen("scorekeeping.GetGameActivity"));
        for (Intent i : screens) {
            Activity a = Robolectric.buildActivity((Class<Activity>) Class.forName(i.getComponent().getClassName()), i).setup().get();
            // idle lets work posted during setup settle before the banner is looked up.
            idle();
            // The class name is the failure message, identifying which screen lacks an AdView.
            assertTrue(i.getComponent().getClassName(), a.findViewById(R.id.adView) instanceof AdView);
        }
    }
}
