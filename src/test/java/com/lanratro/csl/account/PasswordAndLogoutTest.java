/*
 * Tests the forgotten-password screen and the two ways a user is logged out. A password reset for
 * an unknown email shows a toast. A known email shows a confirmation dialog, whose cancel button
 * sends the mail again and whose ok button returns to login. Logout is tested once from the drawer
 * footer's confirm dialog, and once from the feed itself when the server rejects the stored access
 * token.
 */
package com.lanratro.csl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.EmailConfirmDialogFragment;
import com.lanratro.csl.ForgotPasswordActivity;
import com.lanratro.csl.Introduction;
import com.lanratro.csl.LoginActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PasswordAndLogoutTest extends AppTest {

    /** The confirmation dialog showing on the screen, if any. */
    private static DialogFragment confirmation(ForgotPasswordActivity forgot) {
        // Returns the first EmailConfirmDialogFragment in the fragment manager, or null when there
        // is none. A resend shows a new instance, which the test tells apart from the old one by
        // reference.
        for (Fragment f : forgot.getSupportFragmentManager().getFragments()) {
            if (f instanceof EmailConfirmDialogFragment) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    @Test
    public void forgottenPasswordIsResetResentAndReturnsToLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.text_forget).performClick();
        Intent next = nextStarted(login);
        assertEquals(ForgotPasswordActivity.class.getName(), next.getComponent().getClassName());
        ForgotPasswordActivity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class, next).setup().get();
        EditText email = forgot.findViewById(R.id.email_edit);

        email.setText("nobody@csl.test");
        forgot.findViewById(R.id.container_layout).performClick();
        await("unknown email", () -> "This email is not registered with us.".equals(ShadowToast.getTextOfLatestToast()));

        // an address is valid with capital letters too
        email.setText("Coach@csl.test");
        forgot.findViewById(R.id.container_layout).performClick();
        await("confirmation", () -> confirmation(forgot) != null);
        DialogFragment first = confirmation(forgot);
        // In this dialog, btn_cancel sends the mail again; the wait ends once a fragment other
        // than the first is showing.
        first.getDialog().findViewById(R.id.btn_cancel).performClick();
        await("resent", () -> confirmation(forgot) != null && confirmation(forgot) != first);

        Dialog again = confirmation(forgot).getDialog();
        // The ok button starts the login screen and finishes the forgotten-password screen.
        again.findViewById(R.id.btn_ok).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted(forgot).getComponent().getClassName());
        assertTrue(forgot.isFinishing());
    }

    @Test
    public void logoutFromTheDrawerFooterReturnsToIntroduction() {
        nextStarted(loginAs("coach@csl.test", "coach123"));
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        feed.findViewById(R.id.tv_logout).performClick();
        // The logout text opens a confirm dialog; only its ok button logs out and starts
        // Introduction.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        assertEquals(Introduction.class.getName(), nextStarted(feed).getComponent().getClassName());
        assertFalse(AppSession.getInstance().getIsUserLogin());
        assertTrue(feed.isFinishing());
    }

    @Test
    public void feedWithAnInvalidTokenLogsOut() {
        nextStarted(loginAs("coach@csl.test", "coach123"));
        // The replacement server rejects this token, so the feed's first request fails and the app
        // logs out by itself. It clears the stored email to "" and starts Introduction.
        AppSession.getInstance().setAccessToken("expired-token");
        FeedActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        assertEquals(Introduction.class.getName(), nextStarted(feed).getComponent().getClassName());
        assertFalse(AppSession.getInstance().getIsUserLogin());
        assertEquals("", AppSession.getInstance().getUserEmail());
    }
}
