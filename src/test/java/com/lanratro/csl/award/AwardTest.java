/*
 * Opens the award screen through DrawerEntry.open as the parent user picking the Fair Play Award
 * entry. It then checks that AppSession's award badge flag is cleared and that the web view loaded
 * the server's award page.
 */
package com.lanratro.csl.award;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.DrawerEntry;
import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.network.CSLConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

public class AwardTest extends AppTest {

    @Test
    public void awardEntryShowsTheAwardPageAndClearsItsBadge() {
        AwardActivity award = Robolectric.buildActivity(AwardActivity.class,
                DrawerEntry.open("parent@csl.test", "parent123", "Fair Play Award")).setup().get();
        assertFalse(AppSession.getInstance().getisAwardVisible());
        WebView web = award.findViewById(R.id.webView1);
        assertEquals(CSLConstants.SERVER + "award", shadowOf(web).getLastLoadedUrl());
    }
}
