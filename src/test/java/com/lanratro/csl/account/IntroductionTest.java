/*
 * Checks the launcher screen against the league API replacement. It covers a first start, which
 * stores the season and fills the division tables, and the fingerprint dialog shown to a logged-in
 * user. It also covers a season change, which logs the user out. The logged-in tests first log in
 * through the login screen and take that screen's feed start off its queue, so each test starts
 * from AppTest's fresh session.
 */
package com.lanratro.csl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.hardware.fingerprint.FingerprintManager;
import android.view.View;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.Introduction;
import com.lanratro.csl.LoginActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.RegisterActivity;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;
import com.lanratro.csl.db.CSLTables;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;

public class IntroductionTest extends AppTest {

    /**
     * Counts a table's rows through the activity's content resolver. A null cursor counts as zero,
     * so await keeps polling instead of throwing.
     */
    private static int rows(android.app.Activity activity, android.net.Uri table) {
        try (Cursor c = activity.getContentResolver().query(table, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void appStartsStoresSeasonAndDivisionsAndOffersLoginAndSignUp() {
        Introduction intro = Robolectric.buildActivity(Introduction.class).setup().get();
        // Only the zone table is waited for. The category table is then checked with no further
        // wait, so the test counts on it being filled by the time zones are.
        await("divisions", () -> rows(intro, CSLTables.getInstance().TBL_ZONE_URI) > 0);

        assertEquals("fall", AppSession.getInstance().getSeasonName());
        assertTrue(rows(intro, CSLTables.getInstance().TBL_CATEGORY_URI) > 0);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.btn_intro_login).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.btn_intro_signup).getVisibility());

        intro.findViewById(R.id.btn_intro_signup).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
    }

    @Test
    public void loggedInUserPassesTheFingerprintDialogToTheFeed() {
        // Takes the feed start made by the login off the login screen's queue.
        nextStarted(loginAs("parent@csl.test", "parent123"));
        FingerprintManager fm = (FingerprintManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.FINGERPRINT_SERVICE);
        ShadowFingerprintManager finger = Shadow.extract(fm);
        // Reports fingerprint hardware and one enrolled fingerprint, the device state under which
        // the dialog appears.
        finger.setIsHardwareDetected(true);
        finger.setDefaultFingerprints(1);
        Introduction intro = Robolectric.buildActivity(Introduction.class).setup().get();
        await("fingerprint dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's text is the emailtxt string, a space, then the logged-in email.
        assertTrue(shows(dialog.getWindow().getDecorView(), intro.getString(R.string.emailtxt) + " parent@csl.test"));

        // Fires the success callback of the pending authentication. idle runs the posted work,
        // after which the dialog is closed and the feed started.
        finger.authenticationSucceeds();
        idle();
        assertFalse(dialog.isShowing());
        assertEquals(FeedActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
    }

    @Test
    public void changedSeasonRedirectsToLoginAndLogsOut() {
        nextStarted(loginAs("parent@csl.test", "parent123"));
        // A stored season that differs from the server's "fall" is the trigger. Introduction
        // stores the server's season again (checked below) and shows the redirect dialog.
        AppSession.getInstance().setSeasonName("spring");
        Introduction intro = Robolectric.buildActivity(Introduction.class).setup().get();
        await("redirect dialog", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("fall", AppSession.getInstance().getSeasonName());

        ShadowDialog.getLatestDialog().findViewById(R.id.cancelTxt).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
        // The logout is awaited because it finishes after the login screen has been started.
        await("logout", () -> !AppSession.getInstance().getIsUserLogin());
    }
}
