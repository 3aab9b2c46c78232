/*
 * Opens the Rules screen, waits for the English PDF fragment to finish loading, then switches to
 * Spanish. Both language fragments sit under the tag "fragment", so each lookup gets whichever
 * language is showing.
 */
package com.lanratro.csl.rules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.DrawerEntry;
import com.lanratro.csl.R;
import com.lanratro.csl.network.CSLConstants;

import org.junit.Test;
import org.robolectric.Robolectric;

public class RulesTest extends AppTest {

    @Test
    public void englishAndSpanishRulesAreFetchedFromTheServerAndHandedToThePdfView() {
        RulesActivity rules = Robolectric.buildActivity(RulesActivity.class,
                DrawerEntry.open("parent@csl.test", "parent123", "Rules")).setup().get();
        await("the language buttons", () -> rules.btn2.getVisibility() == View.VISIBLE);
        RulesEnglishFragment english = (RulesEnglishFragment) rules.getSupportFragmentManager().findFragmentByTag("fragment");
        assertTrue(english.download_file_url.startsWith(CSLConstants.SERVER));
        // `tv_load` is hidden once the English PDF has been handed to the view.
        await("the English PDF", () -> english.getView().findViewById(R.id.tv_load).getVisibility() == View.GONE);

        rules.btn2.performClick();
        // Idling lets the fragment replacement commit before the tag lookup.
        idle();
        RulesSpanishFragment spanish = (RulesSpanishFragment) rules.getSupportFragmentManager().findFragmentByTag("fragment");
        assertEquals(CSLConstants.SERVER + "mobile/CSL-Rules-SP.pdf", spanish.download_file_url);
        await("the Spanish PDF", () -> spanish.frame1.getVisibility() == View.VISIBLE);
    }
}
