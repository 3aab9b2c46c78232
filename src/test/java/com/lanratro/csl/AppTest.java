package com.lanratro.csl;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanratro.csl.controller.AppSession;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

import leagueapi.LeagueServer;

/**
 * Base of the app's job tests: the league API replacement runs, the app's session is fresh, and
 * the screens' server tasks are waited for as the main looper runs.
 */
@RunWith(LeagueTestRunner.class)
public abstract class AppTest {

    @Before
    public void startServer() throws Exception {
        LeagueServer.start();
        // The session singleton outlives a test's application: start each test with this one's.
        java.lang.reflect.Field instance = AppSession.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        AppSession.initializeInstance(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the condition holds (tasks run on real background threads). */
    public static void await(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** The next activity the given one started, waiting for it. */
    public static Intent nextStarted(Activity activity) {
        Intent[] found = new Intent[1];
        await("an activity to start", () -> (found[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return found[0];
    }

    /** Whether some visible TextView in the view tree shows exactly this text. */
    public static boolean shows(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Logs in through the login screen as its user would; returns that screen. */
    public static LoginActivity loginAs(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.email_edit)).setText(email);
        ((EditText) login.findViewById(R.id.password_edit)).setText(password);
        login.findViewById(R.id.login_layout).performClick();
        // The session's email tells this login from an earlier one in the same test.
        await("login", () -> AppSession.getInstance().getIsUserLogin()
                && email.equalsIgnoreCase(AppSession.getInstance().getUserEmail()));
        return login;
    }

    /** Lays the activity's window out on a 480x800 screen, as it is drawn before it is touched. */
    public static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
