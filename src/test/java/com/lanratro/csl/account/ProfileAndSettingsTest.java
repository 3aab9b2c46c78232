/*
 * Drives the account screens end to end under Robolectric. openAccount registers a new email user
 * through RegisterTest's sign-up helpers, opens the feed, clicks the drawer's header row and
 * builds AccountActivity from the intent that click started. The first test waits for the profile
 * to load, returns a picked image to the photo chooser and saves a new first name. It then changes
 * the password and logs in with the new one. The second test clicks the notification switches and
 * the season switch, and checks what AppSession holds after each; AppSession is the singleton both
 * the screens and the tests read.
 */
package com.lanratro.csl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

public class ProfileAndSettingsTest extends AppTest {

    /** A fresh email user, registered through the sign-up screens, opens Account from the drawer header. */
    private static AccountActivity openAccount() {
        // The nanoTime suffix gives an address no earlier test used, so sign-up goes down the
        // new-account path rather than the taken-email one.
        String email = RegisterTest.unique("acct") + "@csl.test";
        // R.id.tv_parent chooses the role, and a null code leaves the verify code field untouched.
        RegisterTest.finishRegistering(RegisterTest.signUp(email), R.id.tv_parent, null);
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        // Adapter position 0 is the drawer header; its view is built and clicked at position 0 so
        // the list's item listener handles it as the header.
        View header = feed.mAdapter.getView(0, null, feed.mRecyclerView);
        feed.mRecyclerView.performItemClick(header, 0, 0);
        Intent next = nextStarted(feed);
        assertEquals(AccountActivity.class.getName(), next.getComponent().getClassName());
        // The started intent is passed to the builder, so AccountActivity receives whatever extras
        // the drawer put on it.
        return Robolectric.buildActivity(AccountActivity.class, next).setup().get();
    }

    @Test
    public void profileIsEditedWithAPhotoAndThePasswordChanged() throws Exception {
        AccountActivity account = openAccount();
        assertTrue(shows(account.getWindow().getDecorView(), "Robin Rivera"));
        account.findViewById(R.id.tv_account_profile).performClick();
        UserDetailActivity detail = Robolectric.buildActivity(UserDetailActivity.class, nextStarted(account)).setup().get();
        EditText first = detail.findViewById(R.id.ed_firstname);
        // The profile fields fill only after the load completes, so the first name is awaited
        // before the zip code entered at registration is read.
        await("profile", () -> "Robin".contentEquals(first.getText()));
        assertEquals("92503", ((EditText) detail.findViewById(R.id.ed_zip)).getText().toString());

        // The camera permission is granted before the photo click, and the next line expects that
        // click to have started an activity for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        detail.findViewById(R.id.imgLayout).performClick();
        Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("photo", ".png");
        // A small file that begins with the PNG signature bytes is enough for the picked image to
        // be processed.
        Files.write(photo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        // The result is delivered against the same intent the screen started, which is how the
        // activity ties it to its request.
        shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // idle runs the pending work so the picked photo is handled before the save.
        idle();

        first.setText("Robyn");
        detail.findViewById(R.id.lldone).performClick();
        // The screen finishing is the sign that the update call returned.
        await("update", detail::isFinishing);
        assertEquals("Robyn", AppSession.getInstance().getUserName());
        // A stored picture path containing cropped_ shows the picked file went through the crop
        // step before being saved.
        assertTrue(AppSession.getInstance().getproPic().contains("cropped_"));

        // A fresh detail screen with no extras; for this email-registered user the change-password
        // link is visible.
        detail = Robolectric.buildActivity(UserDetailActivity.class).setup().get();
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_change).getVisibility());
        detail.findViewById(R.id.tv_change).performClick();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class, nextStarted(detail)).setup().get();
        ((EditText) change.findViewById(R.id.ed_old_password)).setText("pass123");
        ((EditText) change.findViewById(R.id.ed_new_password)).setText("newpass9");
        ((EditText) change.findViewById(R.id.ed_confirm_password)).setText("newpass9");
        change.findViewById(R.id.btn_change_password).performClick();
        await("password changed", change::isFinishing);
        String email = AppSession.getInstance().getUserEmail();
        // Clearing the login flag first means the new password alone has to let loginAs through.
        AppSession.getInstance().setIsUserLogin(false);
        loginAs(email, "newpass9");
    }

    @Test
    public void notificationSwitchesAndSeasonAreSaved() {
        AccountActivity account = openAccount();
        Switch urgent = account.findViewById(R.id.sw_notify_urgent);
        Switch all = account.findViewById(R.id.sw_notify_all);
        urgent.performClick();
        await("urgent saved", () -> AppSession.getInstance().getUrgentNewsPushStatus());
        assertTrue(urgent.isChecked());
        // the other types were never turned on
        assertFalse(all.isChecked());

        all.performClick();
        await("all saved", () -> AppSession.getInstance().getAllowPush());
        // Turning on all notifications also sets the special-offers flag and checks its switch.
        assertTrue(AppSession.getInstance().getSpecialOfferss());
        assertTrue(((Switch) account.findViewById(R.id.sw_notify_offers)).isChecked());

        account.findViewById(R.id.sw_season).performClick();
        await("season", () -> "spring".equals(AppSession.getInstance().getSeasonName()));
        // Changing the season restarts the feed and shows a toast naming the new season.
        assertEquals(FeedActivity.class.getName(), nextStarted(account).getComponent().getClassName());
        assertEquals("Season changed to spring", ShadowToast.getTextOfLatestToast());
    }
}
