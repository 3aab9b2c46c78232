package com.lanratro.csl.teammanager;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.BaseNavigationActivity;
import com.lanratro.csl.dashboard.FeedActivity;
import com.lanratro.csl.network.CSLConstants;
import com.lanratro.csl.network.MultipartUtility;

import org.robolectric.Robolectric;

/** The feed's drawer after a login, and its "Team Manager" entries. */
abstract class TeamManagerBase extends AppTest {

    /** Logs in, opens the feed and waits for the drawer to offer "Team Manager". */
    static FeedActivity drawerAs(String email, String password) {
        Intent feed = nextStarted(loginAs(email, password));
        FeedActivity a = Robolectric.buildActivity(FeedActivity.class, feed).setup().get();
        await("the Team Manager entry", () -> indexOf(a, "Team Manager") >= 0);
        return a;
    }

    static int indexOf(Activity a, String title) {
        ListView list = ((BaseNavigationActivity) a).mRecyclerView;
        for (int i = 1; i < list.getAdapter().getCount(); i++) {
            if (title.equals(list.getAdapter().getItem(i - 1))) {
                return i;
            }
        }
        return -1;
    }

    static void click(Activity a, String title) {
        ListView list = ((BaseNavigationActivity) a).mRecyclerView;
        int i = indexOf(a, title);
        assertTrue("drawer offers " + title, i > 0);
        list.performItemClick(list.getAdapter().getView(i, null, list), i, 0);
    }

    /** Expands "Team Manager", picks one of its entries and returns the screen it starts. */
    static Intent open(FeedActivity a, String entry) {
        click(a, "Team Manager");
        click(a, entry);
        return nextStarted(a);
    }

    /** Waits for a list row showing the text and clicks it; returns the screen it starts. */
    static Intent clickRow(Activity a, int listId, String text) {
        RecyclerView rv = a.findViewById(listId);
        View[] row = new View[1];
        await("a row showing " + text, () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 1000, 4000);
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (shows(rv.getChildAt(i), text)) {
                    row[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        row[0].performClick();
        return nextStarted(a);
    }

    /** Posts the fields to the league API as the app does; returns the reply. */
    static org.json.JSONObject post(String url, String... fields) throws Exception {
        MultipartUtility m = new MultipartUtility(url);
        for (int i = 0; i < fields.length; i += 2) {
            m.addFormField(fields[i], fields[i + 1]);
        }
        return new org.json.JSONObject(m.finish());
    }

    /** Registers a fresh user of the role who follows team 1001; returns its id. */
    static String newFollower(String email, String role, String firstName) throws Exception {
        org.json.JSONObject r = post(CSLConstants.URL + "EmailRegistration", "user_email", email,
                "password", "pass123", "first_name", firstName, "last_name", "Official", "phone_no", "951-555-7100",
                "zip_code", "92501", "user_role_id", role, "season", "fall", "device_type", "android");
        String id = r.getJSONArray("result").getJSONObject(0).getString("id");
        post(CSLConstants.URL_new + "AddMyTeam", "verifytoken", r.getString("accesstoken"), "userid", id,
                "teamnumb", "1001", "season", "fall", "role_id", role);
        return id;
    }

    static <T extends Activity> T start(Class<T> c, Intent i) {
        return Robolectric.buildActivity(c, i).setup().get();
    }
}
