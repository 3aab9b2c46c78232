/*
 * Votes in the two polls shown to a newly registered user: a text poll whose answer limit is
 * enforced, and an image poll. Each vote is checked through the voted container becoming visible
 * after the progress dialog closes. The session's image-poll flag must be set while the image poll
 * is open and cleared once it is voted.
 */
package com.lanratro.csl.polls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.DrawerEntry;
import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class PollsTest extends AppTest {

    /** A voter of its own, so other tests' poll flags stay as the seed has them. */
    private static String newVoter() throws Exception {
        // The nano-time stamp makes each run's address new, so registration does not collide with
        // an existing account.
        String email = "voter" + System.nanoTime() + "@csl.test";
        MultipartUtility form = new MultipartUtility(CSLConstants.URL + "EmailRegistration");
        for (String[] f : new String[][]{{"user_email", email}, {"password", "vote123"}, {"first_name", "Val"},
                {"last_name", "Voter"}, {"user_role_id", "2"}, {"season", "fall"}}) {
            form.addFormField(f[0], f[1]);
        }
        // The registration form goes to the server directly; a reply without "success" stops the
        // test here.
        assertTrue(form.finish().contains("success"));
        return email;
    }

    /**
     * A poll counts as voted when its `votecontainer1` view is visible.
     */
    private static boolean voted(PollsActivity polls, int poll) {
        return polls.lLayout.getChildAt(poll).findViewById(R.id.votecontainer1).getVisibility() == View.VISIBLE;
    }

    @Test
    public void textAndImagePollsTakeAVoteWithinTheirMaximumAndShowAsVoted() throws Exception {
        PollsActivity polls = Robolectric.buildActivity(PollsActivity.class,
                DrawerEntry.open(newVoter(), "vote123", "Polls")).setup().get();
        // Two polls are expected: the text poll at index 0 and the image poll at index 1.
        await("the polls", () -> polls.lLayout.getChildCount() == 2);
        assertTrue(AppSession.getInstance().getisPollImgExist());

        ViewGroup answers = polls.lLayout.getChildAt(0).findViewById(R.id.answers);
        CheckBox first = answers.getChildAt(0).findViewById(R.id.rb_Choice);
        CheckBox second = answers.getChildAt(1).findViewById(R.id.rb_Choice);
        first.performClick();
        second.performClick();
        // After one answer the limit is reached, so the second box stays unchecked and the
        // max-answers toast is shown.
        assertFalse(second.isChecked());
        assertEquals(polls.getString(R.string.already_selected_max_answers), ShadowToast.getTextOfLatestToast());
        polls.lLayout.getChildAt(0).findViewById(R.id.votecontainer).performClick();
        await("the text poll voted", () -> !polls.pDialog.isShowing() && voted(polls, 0));

        HorizontalListView images = polls.lLayout.getChildAt(1).findViewById(R.id.listView1);
        images.getAdapter().getView(2, null, images).performClick();
        // Choosing an image sets its vote status to "y" in the static poll list.
        await("the image chosen", () -> PollsActivity.listPoles.get(1).getImages().get(2).getVote_status().equals("y"));
        polls.lLayout.getChildAt(1).findViewById(R.id.votecontainer).performClick();
        // The text poll is checked again, so voting the image poll must not reset the text poll's
        // voted state.
        await("the image poll voted", () -> !polls.pDialog.isShowing() && voted(polls, 1) && voted(polls, 0));
        await("the poll flag cleared", () -> !AppSession.getInstance().getisPollImgExist());
    }
}
