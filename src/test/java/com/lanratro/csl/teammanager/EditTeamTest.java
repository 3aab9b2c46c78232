/*
 * Robolectric tests for a team manager's edit-team screen, reached through the drawer's Edit Team
 * entry and the Riverside FC B2015 row. The first test takes a coach through a refused add, a
 * valid add, an edit and a delete, and finds roster rows through row(). The second uploads a team
 * photo, answers the league cup question and picks a newly registered follower as interim manager.
 * Dialogs are fetched with ShadowDialog.getLatestDialog, so each lookup has to come right after
 * the click that opened that dialog.
 */
package com.lanratro.csl.teammanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import androidx.appcompat.app.AlertDialog;
import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.R;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.scorekeeping.AssignScorekeeperActivity;
import com.lanratro.csl.scorekeeping.EditTeamActivity;
import com.lanratro.csl.scorekeeping.EditTeamMyTeamActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowDialog;

public class EditTeamTest extends TeamManagerBase {

    @Test
    public void addRefusedThenAddEditAndDeleteACoach() {
        EditTeamMyTeamActivity teams = start(EditTeamMyTeamActivity.class,
                open(drawerAs("manager@csl.test", "manager123"), "Edit Team"));
        EditTeamActivity edit = start(EditTeamActivity.class, clickRow(teams, R.id.myteam_recycler, "Riverside FC B2015"));
        View root = edit.getWindow().getDecorView();
        await("the roster", () -> shows(root, "Liam Lopez"));

        // imageView1 opens a chooser dialog, and its head coach button opens the add form, which
        // then becomes the latest dialog.
        edit.findViewById(R.id.imageView1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.head_coach_btn).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        // An empty form must be refused on the first name before any other field is checked.
        add.findViewById(R.id.rv_button).performClick();
        assertEquals("Enter First name", field(add, R.id.et_name).getError().toString());
        field(add, R.id.et_name).setText("Rita");
        field(add, R.id.et_lastname).setText("Quinn");
        field(add, R.id.et_phonenum).setText("12345");
        // a plus sign, a hyphen and a digit are valid in an address, when added and when edited
        field(add, R.id.et_email).setText("rita+coach@csl-club1.org");
        // The second submit has a valid name and address but the five-digit phone 12345. The error
        // must land on the phone field and the dialog must stay open, so the same fields can be
        // corrected and sent again.
        add.findViewById(R.id.rv_button).performClick();
        assertEquals(edit.getString(R.string.enter_valid_phone_num), field(add, R.id.et_phonenum).getError().toString());
        assertTrue(add.isShowing());
        field(add, R.id.et_phonenum).setText("951-555-0199");
        add.findViewById(R.id.rv_button).performClick();
        await("the new coach", () -> shows(root, "Head Coach Rita Quinn"));

        // row() lays the roster out so that the edit icon of this exact row can be clicked. Only
        // the last name is replaced, so the expected "Rita Quincy" depends on the change dialog
        // keeping the other fields.
        row(edit, "Head Coach Rita Quinn").findViewById(R.id.iv_edit).performClick();
        Dialog change = ShadowDialog.getLatestDialog();
        field(change, R.id.et_lastname).setText("Quincy");
        change.findViewById(R.id.rv_button).performClick();
        await("the edited coach", () -> shows(root, "Head Coach Rita Quincy"));

        row(edit, "Head Coach Rita Quincy").findViewById(R.id.iv_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Liam Lopez must still be listed, so the wait cannot pass on an empty or unloaded roster.
        await("the coach to go", () -> !shows(root, "Head Coach Rita Quincy") && shows(root, "Liam Lopez"));
    }

    @Test
    public void teamPhotoCupInterestAndInterimManager() throws Exception {
        // The nanoTime remainder modulo 100000 adds up to five digits, for example Ivy42317. This
        // keeps the follower's email new on each run, because registration refuses an email that
        // is already in use.
        String name = "Ivy" + (System.nanoTime() % 100000);
        // Registers the follower with role 2 on team 1001, the same team number that is later
        // queried for the photo.
        newFollower(name + "@csl.test", "2", name);
        EditTeamMyTeamActivity teams = start(EditTeamMyTeamActivity.class,
                open(drawerAs("manager@csl.test", "manager123"), "Edit Team"));
        EditTeamActivity edit = start(EditTeamActivity.class, clickRow(teams, R.id.myteam_recycler, "Riverside FC B2015"));
        await("the roster", () -> shows(edit.getWindow().getDecorView(), "Liam Lopez"));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        edit.findViewById(R.id.fab_addimg).performClick();
        // No real picker runs under Robolectric, so the started intent is captured and its result
        // is fed back by hand through receiveResult.
        Intent pick = nextStarted(edit);
        File photo = new File(edit.getCacheDir(), "team.jpg");
        // Writes a five-byte file to the cache directory, whose file Uri is returned as the picked
        // image.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Confirms the upload against the league API directly: team 1001's profile img stops
        // reading invalidImage once the image is stored. Checked exceptions cannot leave this
        // lambda, so they are rethrown as AssertionError.
        await("the photo upload", () -> {
            try {
                return !post(CSLConstants.EditTeam_url + "getTeamProfile", "teamnumb", "1001")
                        .getJSONObject("result").getString("img").equals("invalidImage");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // Answers the cup question with change_alertBtn, then the yes button, then
        // rv_leaguecup_btn_correct. The wait ends when change_alertBtn is visible again.
        edit.findViewById(R.id.change_alertBtn).performClick();
        edit.findViewById(R.id.rv_leaguecup_btn_yes).performClick();
        edit.findViewById(R.id.rv_leaguecup_btn_correct).performClick();
        await("the cup answer", () -> edit.findViewById(R.id.change_alertBtn).getVisibility() == View.VISIBLE);

        edit.findViewById(R.id.imageView1).performClick();
        // team_manager_btn starts AssignScorekeeperActivity, which lists the followers that can be
        // chosen.
        ShadowDialog.getLatestDialog().findViewById(R.id.team_manager_btn).performClick();
        AssignScorekeeperActivity assign = start(AssignScorekeeperActivity.class, nextStarted(edit));
        RecyclerView rv = assign.findViewById(R.id.rv_teammember);
        // A one-element array lets the lambda hand the found row back out to the test.
        View[] row = new View[1];
        await("the followers", () -> {
            // The list is measured and laid out, 8000 px tall, on every try so that rows bound
            // after the data arrives become children to search. Each row reads as name, the last
            // name Official set by newFollower, and the email in brackets.
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 8000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (shows(rv.getChildAt(i), name + " Official(" + name + "@csl.test)")) {
                    row[0] = rv.getChildAt(i);
                }
            }
            return row[0] != null;
        });
        // Selects the row's body, then confirms. The toast is wrapped in String.valueOf so that a
        // missing toast keeps the wait going instead of throwing.
        row[0].findViewById(R.id.rlv_body).performClick();
        assign.findViewById(R.id.confirmBtn).performClick();
        await("the interim manager", () -> (name + " Official is now the interim team manager")
                .equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    static EditText field(Dialog d, int id) {
        return d.findViewById(id);
    }

    /**
     * Lays the edit screen's roster out 4000 px tall and returns the first child that shows the
     * text. It does not wait, so callers must already have awaited the row's text.
     */
    static View row(EditTeamActivity a, String text) {
        RecyclerView rv = a.findViewById(R.id.editteam_recycler);
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 4000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows(rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not listed");
    }
}
