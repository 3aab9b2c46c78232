/*
 * A team manager goes from login through the drawer and the team list to the cup survey of team
 * 1001, answers no and then yes, and reopens the survey to check that the server kept the answer.
 * drawer finds the drawer's ListView with drawerList, a depth-first search of the view tree, and
 * clicks the entry that has a given title. answer clicks an answer button and then the confirm
 * button, and waits until the screen shows the saved answer.
 */
package com.lanratro.csl.leaguecup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;
import com.lanratro.csl.leaguecupsurvey.LeagueCupSurveyActivity;
import com.lanratro.csl.scorekeeping.EditTeamMyTeamActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class LeagueCupSurveyTest extends AppTest {

    /** Clicks the drawer entry with this title. */
    static void drawer(BaseNavigationActivity screen, String title) {
        ListView list = drawerList(screen.findViewById(R.id.drawer_layout));
        // The title is read from adapter item i-1, but the view and the position clicked are i,
        // one further on. Starting at 1 keeps i-1 from being negative, and the last adapter item
        // is never compared.
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i - 1))) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
                return;
            }
        }
        throw new AssertionError("no drawer entry " + title);
    }

    /**
     * Returns the first ListView found depth-first under v, v itself included, or null. A view
     * that is not a ViewGroup skips the loop and gives null unless it is a ListView.
     */
    static ListView drawerList(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = drawerList(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static String text(View screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    static void answer(LeagueCupSurveyActivity survey, int button, String stored) {
        survey.findViewById(button).performClick();
        survey.findViewById(R.id.rv_leaguecup_btn_correct).performClick();
        // A saved answer shows as text in tv_leaguecup that starts with the stored phrase,
        // together with a visible change button, so the wait needs both.
        await("answer kept", () -> text(survey.getWindow().getDecorView(), R.id.tv_leaguecup).startsWith(stored)
                && survey.findViewById(R.id.change_alertBtn).getVisibility() == View.VISIBLE);
    }

    @Test
    public void teamManagerAnswersTheCupSurveyAndTheServerKeepsIt() {
        Intent feedIntent = nextStarted(loginAs("manager@csl.test", "manager123"));
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class, feedIntent).setup().get();
        // Waits until AppSession reports the league cup survey setting as true before the drawer
        // is used.
        await("settings", () -> AppSession.getInstance().getLeagueCupSurvey());
        // "Team Manager" is clicked before "League Cups", and the second click must start a screen
        // whose "from" extra is "League Cups".
        drawer(feed, "Team Manager");
        drawer(feed, "League Cups");
        Intent teamsIntent = nextStarted(feed);
        assertEquals("League Cups", teamsIntent.getStringExtra("from"));
        EditTeamMyTeamActivity teams = Robolectric.buildActivity(EditTeamMyTeamActivity.class, teamsIntent).setup().get();
        RecyclerView list = teams.findViewById(R.id.myteam_recycler);
        View team = LeagueCupTest.row(list, "Riverside FC B2015");
        team.performClick();
        Intent surveyIntent = nextStarted(teams);
        // The Riverside FC B2015 row must pass team id "1001" to the survey.
        assertEquals("1001", surveyIntent.getStringExtra("teamid"));

        LeagueCupSurveyActivity survey = Robolectric.buildActivity(LeagueCupSurveyActivity.class, surveyIntent).setup().get();
        await("team profile", () -> "Riverside FC B2015".equals(text(survey.getWindow().getDecorView(), R.id.tv_team_name)));
        assertEquals("Boys", text(survey.getWindow().getDecorView(), R.id.tv_gender));
        if (survey.findViewById(R.id.change_alertBtn).getVisibility() == View.VISIBLE) {
            survey.findViewById(R.id.change_alertBtn).performClick(); // answered before: change it
        }
        // Answering no and then changing to yes covers both answers and leaves yes stored,
        // whatever answer the team had at the start.
        answer(survey, R.id.rv_leaguecup_btn_no, "NO, my team WILL NOT");
        survey.findViewById(R.id.change_alertBtn).performClick();
        answer(survey, R.id.rv_leaguecup_btn_yes, "YES, my team WILL");

        // Kept by the server: a fresh screen shows the stored answer.
        LeagueCupSurveyActivity again = Robolectric.buildActivity(LeagueCupSurveyActivity.class, surveyIntent).setup().get();
        await("stored answer", () -> text(again.getWindow().getDecorView(), R.id.tv_leaguecup).startsWith("YES, my team WILL"));
        assertTrue(again.findViewById(R.id.change_alertBtn).getVisibility() == View.VISIBLE);
    }
}
