/*
 * Registration tests, plus the helpers the other account tests reuse. signUp fills the sign-up
 * form and clicks verify. finishRegistering then takes the InfoActivity intent that the previous
 * screen started, fills in the personal details, chooses a role and an optional verify code, and
 * submits. The tests cover an email sign-up with a manager code, a taken email, a first-time login
 * through the LoginTest.FacebookGraph shadow, and an OAuth provider login. For the provider path,
 * appleSignsIn swaps LoginActivity's private mAuth for AppleAuth by reflection before it clicks
 * the button, so sign-in returns a fixed Firebase user.
 */
package com.lanratro.csl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.OAuthProvider;
import com.lanratro.csl.AppTest;
import com.lanratro.csl.InfoActivity;
import com.lanratro.csl.LoginActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.RegisterActivity;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@Config(shadows = LoginTest.FacebookGraph.class)
public class RegisterTest extends AppTest {

    /**
     * Appends System.nanoTime, so unique("tm") gives tm followed by the current nanosecond count;
     * this keeps generated emails and ids apart from accounts made by earlier calls.
     */
    static String unique(String what) {
        return what + System.nanoTime();
    }

    /** Opens InfoActivity from the intent the previous screen started and fills it in. */
    static InfoActivity finishRegistering(Activity from, int role, String code) {
        // The from screen must already have started InfoActivity, or the assertion fails before
        // any field is filled.
        Intent next = nextStarted(from);
        assertEquals(InfoActivity.class.getName(), next.getComponent().getClassName());
        InfoActivity info = Robolectric.buildActivity(InfoActivity.class, next).setup().get();
        ((EditText) info.findViewById(R.id.ed_firstname)).setText("Robin");
        ((EditText) info.findViewById(R.id.ed_lname)).setText("Rivera");
        ((EditText) info.findViewById(R.id.ed_cell)).setText("9515550142");
        ((EditText) info.findViewById(R.id.ed_zip)).setText("92503");
        info.findViewById(R.id.tv_settings).performClick();
        info.findViewById(role).performClick();
        // A null code leaves the verify code field as it was.
        if (code != null) {
            ((TextView) info.findViewById(R.id.ed_verifycode)).setText(code);
        }
        info.findViewById(R.id.arrowcontainer).performClick();
        // Submitting leads to the feed, and the ten digits typed into the cell field are stored
        // grouped three, three and four with dashes.
        assertEquals(FeedActivity.class.getName(), nextStarted(info).getComponent().getClassName());
        assertEquals("951-555-0142", AppSession.getInstance().getPhoneno());
        return info;
    }

    static RegisterActivity signUp(String email) {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) reg.findViewById(R.id.user_email)).setText(email);
        ((EditText) reg.findViewById(R.id.user_pass)).setText("pass123");
        ((EditText) reg.findViewById(R.id.user_confirm_pass)).setText("pass123");
        // The verify click sends the sign-up; the activity is returned so callers can read the
        // intent it started.
        reg.findViewById(R.id.verify).performClick();
        return reg;
    }

    @Test
    public void teamManagerRegistersWithEmailAndReachesTheFeed() {
        // a plus sign and a long top-level domain are valid in an address
        String email = "a+" + unique("tm") + "@csl.example";
        RegisterActivity reg = signUp(email);
        InfoActivity info = finishRegistering(reg, R.id.tv_admin, "CSL1001");
        // With the manager role chosen, the verify code field stays visible.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ed_verifycode).getVisibility());
        assertEquals(email, AppSession.getInstance().getUserEmail());
        // The tv_admin role is stored as role id 4, and the entered code is kept by AppSession
        // under getMAC.
        assertEquals("4", AppSession.getInstance().getRole_Id());
        assertEquals("CSL1001", AppSession.getInstance().getMAC());
        // the new account logs in with its password
        loginAs(email, "pass123");
    }

    @Test
    public void takenEmailShowsTheMessage() {
        // This address already has an account, so sign-up answers with the taken-email toast.
        RegisterActivity reg = signUp("parent@csl.test");
        await("toast", () -> "User already exist".equals(ShadowToast.getTextOfLatestToast()));
        // idle flushes pending work so any late screen start would show up; none is expected.
        idle();
        assertEquals(null, org.robolectric.Shadows.shadowOf(reg).getNextStartedActivity());
        assertFalse(AppSession.getInstance().getIsUserLogin());
    }

    @Test
    public void unregisteredFacebookUserFinishesRegisteringAndReachesTheFeed() throws Exception {
        // The token doubles as the graph id, and both id and email are fresh, so the login finds
        // no account and routes to InfoActivity.
        String token = unique("fb-");
        String email = unique("fbnew") + "@csl.test";
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginTest.facebookSignsIn(login, token, new JSONObject()
                .put("id", token).put("name", "Nina New").put("email", email));
        InfoActivity info = finishRegistering(login, R.id.tv_parent, null);
        // The email field is hidden because the graph response already supplied the address.
        assertEquals(View.GONE, info.findViewById(R.id.ed_email).getVisibility());
        assertEquals(email, AppSession.getInstance().getUserEmail());
        assertEquals("facebook", AppSession.getInstance().getREGISTRATION_TYPE());
    }

    /** Apple's sign-in done: the stand-in answers with this Firebase user. */
    static class AppleAuth extends FirebaseAuth {
        /**
         * The uid and email that the returned Firebase user reports.
         */
        final String uid;
        final String email;

        AppleAuth(String uid, String email) {
            this.uid = uid;
            this.email = email;
        }

        @Override
        public Task<AuthResult> startActivityForSignInWithProvider(Activity activity, OAuthProvider provider) {
            FirebaseUser user = new FirebaseUser() {
                public String getUid() { return uid; }
                public String getEmail() { return email; }
                public String getDisplayName() { return null; }
                public String getPhoneNumber() { return null; }
            };
            return Tasks.forResult(() -> user);
        }
    }

    private static LoginActivity appleSignsIn(String uid, String email) throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // mAuth is private, so it is replaced by reflection after setup, overwriting the instance
        // the activity created.
        Field auth = LoginActivity.class.getDeclaredField("mAuth");
        auth.setAccessible(true);
        auth.set(login, new AppleAuth(uid, email));
        login.findViewById(R.id.apple_login).performClick();
        return login;
    }

    @Test
    public void appleUserRegistersThenSignsInToTheFeed() throws Exception {
        String uid = unique("apple-");
        String email = unique("apple") + "@csl.example";
        LoginActivity first = appleSignsIn(uid, email);
        InfoActivity info = finishRegistering(first, R.id.fan, null);
        // The email field is prefilled from the provider's user.
        assertEquals(email, ((EditText) info.findViewById(R.id.ed_email)).getText().toString());
        assertEquals(email, AppSession.getInstance().getUserEmail());

        // After a logout, the same uid signs in again and goes straight to the feed, so the first
        // sign-in's registration is found for that user.
        AppSession.getInstance().setIsUserLogin(false);
        LoginActivity again = appleSignsIn(uid, email);
        assertEquals(FeedActivity.class.getName(), nextStarted(again).getComponent().getClassName());
        assertEquals(email, AppSession.getInstance().getUserEmail());
    }
}
