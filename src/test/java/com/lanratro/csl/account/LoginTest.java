/*
 * Tests login by email and password, refusal of bad addresses, and Facebook sign-in. Facebook has
 * no network here: a Robolectric shadow on GraphRequest answers the profile request synchronously.
 * facebookSignsIn builds the SDK's own login result by reflection and delivers it to
 * LoginActivity.onActivityResult, so the app's real callback path runs. The profile in
 * FacebookGraph.me is static, so each sign-in sets it first.
 */
package com.lanratro.csl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcelable;
import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.lanratro.csl.AppTest;
import com.lanratro.csl.LoginActivity;
import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.dashboard.FeedActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * Puts the GraphRequest shadow in place for every test of this class.
 */
@Config(shadows = LoginTest.FacebookGraph.class)
public class LoginTest extends AppTest {

    /** Facebook's Graph servers can't be had: the "me" request answers with the given profile. */
    @Implements(GraphRequest.class)
    public static class FacebookGraph {
        /**
         * Must be set before any Graph request runs, since executeAsync calls toString on it.
         */
        static JSONObject me;
        @RealObject
        GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() {
            // The callback runs on the calling thread before executeAsync returns. The response
            // has no connection, only the raw JSON text and the parsed object.
            request.getCallback().onCompleted(new GraphResponse(request, null, me.toString(), me));
            return null;
        }
    }

    /**
     * Facebook's sign-in done: a tap on the app's Facebook layout has the SDK start FacebookActivity,
     * which answers LoginActivity.onActivityResult with the token for the request it was given.
     */
    static void facebookSignsIn(LoginActivity login, String token, JSONObject me) throws Exception {
        FacebookGraph.me = me;
        // Clears the current token so no token from an earlier sign-in is current when this login
        // starts.
        AccessToken.setCurrentAccessToken(null);
        login.findViewById(R.id.login_fb_layout).performClick();
        ShadowActivity.IntentForResult started = shadowOf(login).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), started.intent.getComponent().getClassName());
        // The SDK stores the request in a bundle inside the start intent under these internal
        // keys. The result below is built for that same object.
        Parcelable request = started.intent.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // The token grants public_profile and email for the profile's "id". Expiry and the other
        // optional fields stay null.
        AccessToken at = new AccessToken(token, FacebookSdk.getApplicationId(), me.getString("id"),
                Set.of("public_profile", "email"), null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        // createTokenResult is not public, so it is looked up by reflection with the request's
        // runtime class and made accessible.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        Intent data = new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, at));
        // Delivers RESULT_OK with the result intent, as if FacebookActivity had finished.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    @Test
    public void emailLoginReachesTheFeed() {
        LoginActivity login = loginAs("parent@csl.test", "parent123");
        assertEquals(FeedActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("parent@csl.test", AppSession.getInstance().getUserEmail());
    }

    @Test
    public void wrongPasswordShowsTheMessageAndEmptyOrMalformedEmailIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText mail = login.findViewById(R.id.email_edit);
        ((EditText) login.findViewById(R.id.password_edit)).setText("secret");
        // Both an empty email and one whose domain has no dot are refused before any request: no
        // dialog is shown after the click.
        for (String bad : new String[]{"", "parent@csl"}) {
            mail.setText(bad);
            login.findViewById(R.id.login_layout).performClick();
            idle();
            assertNull("no request for '" + bad + "'", ShadowDialog.getLatestDialog());
        }
        mail.setText("parent@csl.test");
        login.findViewById(R.id.login_layout).performClick();
        // The server's failure text arrives as a toast, and the session stays logged out.
        await("toast", () -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppSession.getInstance().getIsUserLogin());
    }

    @Test
    public void registeredFacebookUserReachesTheFeed() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The replacement server knows this profile's email as a registered user, so the login
        // ends in the feed with registration type "facebook".
        facebookSignsIn(login, "fb-token-5", new JSONObject("{\"id\":\"5\",\"name\":\"Frank Fan\",\"email\":\"fan@csl.test\"}"));
        assertEquals(FeedActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("fan@csl.test", AppSession.getInstance().getUserEmail());
        assertEquals("facebook", AppSession.getInstance().getREGISTRATION_TYPE());
    }
}
