package com.lanratro.csl.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookCallback;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphRequestAsyncTask;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Set;

@Config(shadows = LoginTest.FacebookGraph.class)
public class LoginTest extends AppTest {

    /** Facebook's Graph servers can't be had: the "me" request answers with the given profile. */
    @Implements(GraphRequest.class)
    public static class FacebookGraph {
        static JSONObject me;
        @RealObject
        GraphRequest request;

        @Implementation
        protected GraphRequestAsyncTask executeAsync() {
            request.getCallback().onCompleted(new GraphResponse(request, null, me.toString(), me));
            return null;
        }
    }

    private static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /**
     * Facebook's sign-in done: the SDK stores the token and hands the LoginButton's callback (as
     * LoginActivity registered it with its CallbackManager) a LoginResult.
     */
    @SuppressWarnings("unchecked")
    static void facebookSignsIn(LoginActivity login, String token, JSONObject me) throws Exception {
        FacebookGraph.me = me;
        AccessToken at = new AccessToken(token, FacebookSdk.getApplicationId(), me.getString("id"),
                null, null, null, AccessTokenSource.FACEBOOK_APPLICATION_WEB, null, null, null);
        AccessToken.setCurrentAccessToken(at);
        Map<Integer, Object> callbacks = (Map<Integer, Object>) field(field(login, "callbackManager"), "callbacks");
        FacebookCallback<LoginResult> callback =
                (FacebookCallback<LoginResult>) field(callbacks.values().iterator().next(), "val$callback");
        callback.onSuccess(new LoginResult(at, Set.of("public_profile", "email"), Set.of()));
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
        for (String bad : new String[]{"", "parent@csl"}) {
            mail.setText(bad);
            login.findViewById(R.id.login_layout).performClick();
            idle();
            assertNull("no request for '" + bad + "'", ShadowDialog.getLatestDialog());
        }
        mail.setText("parent@csl.test");
        login.findViewById(R.id.login_layout).performClick();
        await("toast", () -> "Invalid username or password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppSession.getInstance().getIsUserLogin());
    }

    @Test
    public void registeredFacebookUserReachesTheFeed() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        facebookSignsIn(login, "fb-token-5", new JSONObject("{\"id\":\"5\",\"name\":\"Frank Fan\",\"email\":\"fan@csl.test\"}"));
        assertEquals(FeedActivity.class.getName(), nextStarted(login).getComponent().getClassName());
        assertEquals("fan@csl.test", AppSession.getInstance().getUserEmail());
        assertEquals("facebook", AppSession.getInstance().getREGISTRATION_TYPE());
    }
}
