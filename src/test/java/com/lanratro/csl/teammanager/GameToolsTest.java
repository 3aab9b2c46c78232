/*
 * Robolectric tests of two manager game tools reached from the drawer. The first emails the match
 * report of played game 3102 to an address. The second rates game 3101's team and referee and
 * saves the ratings. Rows of the adapter-backed lists are built directly through getView rather
 * than taken from laid-out views.
 */
package com.lanratro.csl.teammanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import com.lanratro.csl.R;
import com.lanratro.csl.scorekeeping.EditTeamMyTeamActivity;
import com.lanratro.csl.scorekeeping.GetGameActivity;
import com.lanratro.csl.scorekeeping.RatingsActivity;
import com.lanratro.csl.scorekeeping.TeamAdminSendMRFragment;
import com.lanratro.csl.view.HelpPopup;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class GameToolsTest extends TeamManagerBase {

    @Test
    public void managerEmailsAMatchReport() {
        EditTeamMyTeamActivity teams = start(EditTeamMyTeamActivity.class,
                open(drawerAs("manager@csl.test", "manager123"), "Send Match Report"));
        TeamAdminSendMRFragment games = start(TeamAdminSendMRFragment.class,
                clickRow(teams, R.id.myteam_recycler, "Riverside FC B2015"));
        StickyListHeadersListView list = games.findViewById(R.id.RecyclerViewscheduleDetail);
        // The list is awaited until it has an adapter with at least one game, because the loop
        // below reads the adapter straight away.
        await("the played games", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        View row = null;
        // Builds rows from position 0 until one shows #3102, passing the wrapped ListView as
        // parent; the test counts on that game being in the list.
        for (int i = 0; row == null || !shows(row, "#3102"); i++) {
            row = list.getAdapter().getView(i, null, list.getWrappedList());
        }
        row.findViewById(R.id.ll_main).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        ((EditText) report.findViewById(R.id.edmailid)).setText("coach1001@csl.test");
        report.findViewById(R.id.rv_button).performClick();
        // Waits for any toast, then checks its exact text, which names game 3102 and the typed
        // address.
        await("the report", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Match report of game 3102 sent to coach1001@csl.test", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void managerRatesTeamAndReferee() {
        GetGameActivity games = start(GetGameActivity.class,
                open(drawerAs("manager@csl.test", "manager123"), "Ratings"));
        RatingsActivity rate = start(RatingsActivity.class, clickRow(games, R.id.club_recycler, "#3101"));
        await("the questions", () -> shows(rate.getWindow().getDecorView(), "Knowledge of the laws"));
        rate.findViewById(R.id.help).performClick();
        // The help button must open a HelpPopup; it is dismissed before the ratings are set.
        assertTrue(ShadowDialog.getLatestDialog() instanceof HelpPopup);
        ShadowDialog.getLatestDialog().dismiss();
        // All six bars, three for the team and three for the referee, are set to 4 before saving.
        for (int id : new int[]{R.id.ratingBar1, R.id.ratingBar2, R.id.ratingBar3,
                R.id.referee_ratingBar1, R.id.referee_ratingBar2, R.id.referee_ratingBar3}) {
            ((RatingBar) rate.findViewById(id)).setRating(4);
        }
        // saveratBtn is clicked twice, and the test still expects the screen to finish with the
        // rating_successful toast.
        rate.findViewById(R.id.saveratBtn).performClick();
        rate.findViewById(R.id.saveratBtn).performClick();
        await("the rating to be saved", rate::isFinishing);
        assertEquals(rate.getString(R.string.rating_successful), ShadowToast.getTextOfLatestToast());
    }
}
