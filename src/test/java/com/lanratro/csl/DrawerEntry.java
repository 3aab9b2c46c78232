package com.lanratro.csl;

import android.content.Intent;
import android.view.View;

import com.lanratro.csl.dashboard.FeedActivity;

import org.robolectric.Robolectric;

/** Opens a drawer entry from the news feed, the screen a logged-in user starts from. */
public final class DrawerEntry {

    private DrawerEntry() {
    }

    /** Logs in, waits for the feed's drawer to list the title, clicks it; returns what it started. */
    public static Intent open(String email, String password, String title) {
        AppTest.loginAs(email, password);
        BaseNavigationActivity feed = Robolectric.buildActivity(FeedActivity.class).setup().get();
        AppTest.await("drawer entry " + title, () -> row(feed, title) > 0);
        int position = row(feed, title);
        View view = feed.mAdapter.getView(position, null, feed.mRecyclerView);
        feed.mRecyclerView.performItemClick(view, position, 0);
        return AppTest.nextStarted(feed);
    }

    private static int row(BaseNavigationActivity feed, String title) {
        for (int i = 1; i < feed.mAdapter.getCount(); i++) {
            if (title.equals(feed.mAdapter.getItem(i - 1))) {
                return i;
            }
        }
        return -1;
    }
}
