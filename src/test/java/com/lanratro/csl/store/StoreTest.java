/*
 * Checks that the "CSL Store" drawer entry starts a VIEW intent for the shop URL, which opens in
 * the browser rather than in an in-app screen.
 */
package com.lanratro.csl.store;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.DrawerEntry;
import com.lanratro.csl.network.CSLConstants;

import org.junit.Test;

public class StoreTest extends AppTest {

    @Test
    public void storeEntryOpensTheShopInTheBrowser() {
        // The entry's intent carries only an action and a URL, so it is checked without building
        // any activity.
        Intent shop = DrawerEntry.open("parent@csl.test", "parent123", "CSL Store");
        assertEquals(Intent.ACTION_VIEW, shop.getAction());
        assertEquals(CSLConstants.shoppingCartUrl, shop.getDataString());
    }
}
