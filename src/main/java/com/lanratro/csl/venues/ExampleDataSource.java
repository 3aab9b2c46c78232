/*
 * Turns each location-table row into an ExampleContactItem, keeping the query's order, so the
 * venue adapter can group the items into letter sections.
 */
package com.lanratro.csl.venues;

import android.database.Cursor;

import com.lanratro.csl.db.CSLTables;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the venues that LocationAsynctask stored in the location table, in A-Z order of their
 * titles (case ignored).
 */
public class ExampleDataSource {

    private VenuesActivity mContext;

    public ExampleDataSource(VenuesActivity context) {
        mContext = context;
    }

    /**
     * Returns a new list on each call, empty when the table has no rows. The query has no
     * projection and no selection, so every stored venue comes back with all its columns.
     */
    public List<ContactItemInterface> getSampleContactList() {
        List<ContactItemInterface> list = new ArrayList<ContactItemInterface>();
        // Column names as LocationAsynctask writes them.
        Cursor c = mContext.getContentResolver().query(CSLTables.getInstance().TBL_LOCATION_URI,
                null, null, null, "title COLLATE NOCASE ASC");
        while (c.moveToNext()) {
            list.add(new ExampleContactItem(
                    c.getString(c.getColumnIndex("title")),
                    c.getString(c.getColumnIndex("address")),
                    c.getString(c.getColumnIndex("latitude")),
                    c.getString(c.getColumnIndex("longitude")),
                    c.getString(c.getColumnIndex("status")),
                    c.getString(c.getColumnIndex("zip")),
                    c.getString(c.getColumnIndex("city")),
                    c.getString(c.getColumnIndex("field_number")),
                    c.getString(c.getColumnIndex("note"))));
        }
        // Closing after the loop releases the cursor. The items keep the Strings already read out,
        // so the list stays usable afterwards.
        c.close();
        return list;
    }
}
