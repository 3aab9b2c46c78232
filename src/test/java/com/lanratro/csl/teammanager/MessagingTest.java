/*
 * Robolectric test that registers a new role-5 user on team 1001 and, as the manager, makes that
 * user interim team manager through the league API. It then logs in as the new user and sends a
 * team message from the Messages entry. The test checks that the recipient checkboxes are shown
 * and that a send with none ticked is refused until checkbox2 is ticked.
 */
package com.lanratro.csl.teammanager;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.scorekeeping.EditTeamMyTeamActivity;
import com.lanratro.csl.scorekeeping.TeamAdminMessageActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MessagingTest extends TeamManagerBase {

    @Test
    public void clubOfficialMessagesChosenRecipients() throws Exception {
        // nanoTime keeps the email new on each run, so registration is not refused as an existing
        // user.
        String email = "official" + System.nanoTime() + "@csl.test";
        String id = newFollower(email, "5", "Cleo");
        loginAs("manager@csl.test", "manager123");
        // Posted with the manager's access token from AppSession, so loginAs must run first.
        post(CSLConstants.URL + "InterimTeamManagerSave", "verifytoken", AppSession.getInstance().getAccessToken(),
                "appuser_teammanager", id, "team_number", "1001", "season", "fall");

        EditTeamMyTeamActivity teams = start(EditTeamMyTeamActivity.class,
                open(drawerAs(email, "pass123"), "Messages"));
        TeamAdminMessageActivity message = start(TeamAdminMessageActivity.class,
                clickRow(teams, R.id.myteam_recycler, "Riverside FC B2015"));
        assertEquals(View.VISIBLE, message.findViewById(R.id.checkboxLayout).getVisibility());
        ((EditText) message.findViewById(R.id.edSedMessage)).setText("Picture day is Saturday");
        message.findViewById(R.id.rv_sendmessage_button).performClick();
        // With no recipient ticked, the send is refused with this toast, and the screen stays open
        // for a second try.
        assertEquals("Please select at least one option", ShadowToast.getTextOfLatestToast());
        ((CheckBox) message.findViewById(R.id.checkbox2)).setChecked(true);
        message.findViewById(R.id.rv_sendmessage_button).performClick();
        await("the message to be sent", message::isFinishing);
        assertEquals(" Message sent to the team", ShadowToast.getTextOfLatestToast());
    }
}
