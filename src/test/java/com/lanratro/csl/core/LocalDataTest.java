/*
 * Checks local data against Robolectric's content resolver and TestCalendar. A feed row is
 * bulk-inserted into the CSLTables feed URI, read back ordered by post date and deleted with a
 * type filter. CalenderEventUtil adds a game to the calendar while AppSession records the event id
 * under a key, and one call then removes both. HelperMethods.getDesiredDate is checked with a good
 * input and one that fails to parse.
 */
package com.lanratro.csl.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.provider.CalendarContract;

import com.lanratro.csl.AppTest;
import com.lanratro.csl.TestCalendar;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;
import com.lanratro.csl.utilities.CalenderEventUtil;
import com.lanratro.csl.utilities.HelperMethods;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/** The feed table, the device calendar and the date conversion the schedule screens use. */
public class LocalDataTest extends AppTest {

    @Test
    public void feedRowIsStoredAndReadBack() {
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        CSLTables tables = CSLTables.getInstance();
        // a league admin message row as Leaguadmin_messageTask stores it
        ContentValues row = new ContentValues();
        row.put("type", "6");
        row.put("feed_id", "m-1");
        row.put("description", "Fields closed");
        row.put(CSLTables.POST_DATE, "2026-09-05 10:00:00");
        row.put(tables.SENDERNAME, "North Club Administrators");
        // bulkInsert returns the number of rows written, here the single row.
        assertEquals(1, resolver.bulkInsert(tables.TBL_FEED_URI, new ContentValues[]{row}));

        // read as FeedActivity reads it
        try (Cursor c = resolver.query(tables.TBL_FEED_URI, null, null, null, CSLTables.POST_DATE + " DESC ")) {
            assertTrue(c.moveToFirst());
            assertEquals("6", c.getString(c.getColumnIndex(tables.TYPE)));
            assertEquals("Fields closed", c.getString(c.getColumnIndex(tables.DESCRIPTION)));
            assertEquals("North Club Administrators", c.getString(c.getColumnIndex(tables.SENDERNAME)));
        }
        // the task's own delete before it refreshes the rows
        assertEquals(1, resolver.delete(tables.TBL_FEED_URI, "type" + "=6", null));
    }

    @Test
    public void gameIsAddedToAndRemovedFromTheCalendar() {
        TestCalendar.install();
        CalenderEventUtil util = new CalenderEventUtil(RuntimeEnvironment.getApplication());

        // The last argument is the key AppSession stores the new event's id under.
        util.addEvent("2026-09-12 09:30:00", "CSL - Lions vs Tigers", "Field 3,1 Park Rd", "12342026");
        assertTrue(AppSession.getInstance().checkEventId("test", "12342026"));
        // getEventId gives the calendar row id that TestCalendar's event map is keyed by.
        assertEquals("CSL - Lions vs Tigers", TestCalendar.events.get((long) AppSession.getInstance().getEventId("12342026"))
                .getAsString(CalendarContract.Events.TITLE));

        // One call removes both the calendar event and the stored id for that key.
        util.deleteEventWithPref("12342026");
        assertTrue(TestCalendar.events.isEmpty());
        assertFalse(AppSession.getInstance().checkEventId("test", "12342026"));
    }

    @Test
    public void datesAreConvertedAndABadDateGivesEmptyText() {
        // Input written day/month/year is parsed and rewritten as full month name, unpadded day,
        // then full weekday name.
        assertEquals("September 12, Saturday", HelperMethods.getDesiredDate("12/09/2026", "dd/MM/yyyy", "MMMM d, EEEE"));
        // A dash-separated input fails the dd/MM/yyyy parse, and the method returns empty text
        // instead of throwing.
        assertEquals("", HelperMethods.getDesiredDate("2026-09-12", "dd/MM/yyyy", "ddMMyyyy"));
    }

}
