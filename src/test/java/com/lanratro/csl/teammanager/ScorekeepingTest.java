/*
 * Robolectric test of score entry for game 3105. A manager types scores through the detail
 * screen's own keyboard, submits, ticks cards on the penalty screen and confirms, which saves the
 * score. The game is then reopened, edited and submitted again, with the send delayed until the
 * screen resumes, and the test checks that the resubmission is refused and the saved score shown.
 * Helpers open the game's row, type through the KeyboardView listener and tick a card box on the
 * first roster player.
 */
package com.lanratro.csl.teammanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.lanratro.csl.R;
import com.lanratro.csl.scorekeeping.EditTeamMyTeamActivity;
import com.lanratro.csl.scorekeeping.PenaltyBaseActivity;
import com.lanratro.csl.scorekeeping.ScoreKeepingActivity;
import com.lanratro.csl.scorekeeping.ScorekeepingDetail;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

public class ScorekeepingTest extends TeamManagerBase {

    /**
     * The row text that openGame looks for.
     */
    static final String GAME = "Game #3105";

    @Test
    public void scoreCardsAndSubmitOnceThenAlreadyEntered() throws Exception {
        Intent myTeams = open(drawerAs("manager@csl.test", "manager123"), "Scorekeeping");
        EditTeamMyTeamActivity teams = start(EditTeamMyTeamActivity.class, myTeams);
        // The Scorekeeping entry starts the team list, which itself starts the games screen
        // without a click, so the next started intent is taken directly.
        Intent gamesIntent = nextStarted(teams);
        ScoreKeepingActivity games = start(ScoreKeepingActivity.class, gamesIntent);
        ScorekeepingDetail detail = start(ScorekeepingDetail.class, openGame(games));

        // Fields 1, 2 and 4 receive 2, 1 and 3. These are the values checked again after the
        // refusal.
        type(detail, R.id.detailscore1, '2');
        type(detail, R.id.detailscore2, '1');
        type(detail, R.id.detailscore4, '3');
        detail.findViewById(R.id.submit).performClick();
        Intent cardsIntent = nextStarted(detail);
        PenaltyBaseActivity cards = start(PenaltyBaseActivity.class, cardsIntent);
        // A card is ticked, button2 is clicked, and then checkBox3 is ticked on the first player
        // of the list shown after that click.
        card(cards, R.id.checkBox1);
        cards.findViewById(R.id.button2).performClick();
        card(cards, R.id.checkBox3);
        // The title view acts as the save action. It opens a confirm dialog, and that dialog's
        // btn_ok sends the score.
        cards.findViewById(R.id.base_actionbar_tilte1).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        await("the score to be saved", cards::isFinishing);
        // Robolectric does not pass the card screen's result back to a separately built detail
        // screen, so it is delivered by hand. After that, the detail shows container12 and locks
        // the score field.
        shadowOf(detail).receiveResult(cardsIntent, shadowOf(cards).getResultCode(), shadowOf(cards).getResultIntent());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.container12).getVisibility());
        assertTrue(!detail.findViewById(R.id.detailscore1).isEnabled());

        // Opened again, the game keeps its draft; a second submit is refused with the saved score.
        ScorekeepingDetail again = start(ScorekeepingDetail.class, openGame(start(ScoreKeepingActivity.class, gamesIntent)));
        assertEquals("2", ((EditText) again.findViewById(R.id.detailscore1)).getText().toString());
        // Types 4 into the first field. After the refusal, the field must show the saved 2 rather
        // than this 4.
        type(again, R.id.detailscore1, '4');
        again.findViewById(R.id.submit).performClick();
        Intent second = nextStarted(again);
        PenaltyBaseActivity cards2 = start(PenaltyBaseActivity.class, second);
        cards2.findViewById(R.id.base_actionbar_tilte1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The user leaves before the score is sent: it is sent when the screen comes back.
        java.util.List<Runnable> held = new java.util.ArrayList<>();
        // AsyncTasks queued while the new screen is set up, paused and stopped are collected in
        // held instead of running. The default executor is restored before the held tasks run, and
        // only then is the screen started and resumed.
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // The detail screen is rebuilt from the intent that the second card screen started after
        // its confirm.
        ActivityController<ScorekeepingDetail> screen = Robolectric.buildActivity(ScorekeepingDetail.class, nextStarted(cards2)).setup();
        screen.pause().stop();
        ShadowPausedAsyncTask.overrideExecutor(null);
        held.forEach(Runnable::run);
        ScorekeepingDetail refused = screen.start().resume().get();
        // The refusal disables the score field, shows score_already_entered, and shows 2, 1 and 3
        // rather than the typed 4.
        await("the refusal", () -> !refused.findViewById(R.id.detailscore1).isEnabled());
        assertEquals(refused.getString(R.string.score_already_entered), ShadowToast.getTextOfLatestToast());
        assertEquals("2", ((EditText) refused.findViewById(R.id.detailscore1)).getText().toString());
        assertEquals("1", ((EditText) refused.findViewById(R.id.detailscore2)).getText().toString());
        assertEquals("3", ((EditText) refused.findViewById(R.id.detailscore4)).getText().toString());
    }

    /**
     * Waits for the games adapter, builds each row directly and clicks linearlayout1 on the row
     * that shows Game #3105. It throws if no row matches.
     */
    static Intent openGame(ScoreKeepingActivity games) {
        ListView list = games.findViewById(R.id.lv_scores);
        await("the games", () -> list.getAdapter() != null);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (shows(row, GAME)) {
                row.findViewById(R.id.linearlayout1).performClick();
                return nextStarted(games);
            }
        }
        throw new AssertionError(GAME + " not listed");
    }

    /**
     * Focuses the field, then calls the keyboard listener's onKey with the digit char as the key
     * code; for example, '2' gives code 50. getOnKeyboardActionListener is protected in
     * KeyboardView, so reflection is needed to reach it.
     */
    static void type(ScorekeepingDetail d, int field, char digit) throws Exception {
        d.findViewById(field).requestFocus();
        KeyboardView kv = d.findViewById(R.id.keyboard_view);
        java.lang.reflect.Method m = KeyboardView.class.getDeclaredMethod("getOnKeyboardActionListener");
        m.setAccessible(true);
        ((KeyboardView.OnKeyboardActionListener) m.invoke(kv)).onKey(digit, null);
    }

    /** Ticks the given card box on the first player of the team on screen. */
    static void card(PenaltyBaseActivity cards, int box) {
        // Only position 0 is built, without layout, and the click goes to the given checkbox
        // inside that row.
        ListView list = cards.findViewById(R.id.listView1);
        await("the roster", () -> list.getAdapter() != null);
        ((CheckBox) list.getAdapter().getView(0, null, list).findViewById(box)).performClick();
    }
}
