package com.lanratro.csl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;

import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;

import org.junit.Test;
import org.robolectric.Robolectric;

public class IntroductionTest extends AppTest {

    private static int rows(android.app.Activity activity, android.net.Uri table) {
        try (Cursor c = activity.getContentResolver().query(table, null, null, null, null)) {
            return c == null ? 0 : c.getCount();
        }
    }

    @Test
    public void appStartsStoresSeasonAndDivisionsAndOffersLoginAndSignUp() {
        Introduction intro = Robolectric.buildActivity(Introduction.class).setup().get();
        await("divisions", () -> rows(intro, CSLTables.getInstance().TBL_ZONE_URI) > 0);

        assertEquals("fall", AppSession.getInstance().getSeasonName());
        assertTrue(rows(intro, CSLTables.getInstance().TBL_CATEGORY_URI) > 0);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.btn_intro_login).getVisibility());
        assertEquals(View.VISIBLE, intro.findViewById(R.id.btn_intro_signup).getVisibility());

        intro.findViewById(R.id.btn_intro_signup).performClick();
        assertEquals(RegisterActivity.class.getName(), nextStarted(intro).getComponent().getClassName());
    }
}
