package com.lanratro.csl.utilities;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.util.Log;

import com.lanratro.csl.controller.AppSession;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/**
 * Adds games to the device calendar and removes them again. Each event's id is kept in
 * AppSession's event preferences under a key the caller chooses, the game number followed by the
 * game year (for example "1234" + "2010"), so the schedule screens can tell whether a game is in
 * the calendar with AppSession.checkEventId. The callers hold the calendar permissions.
 */
public class CalenderEventUtil {

    private static final String TAG = "CalenderEventUtil";
    /** Game start times arrive as "yyyy-MM-dd HH:mm:ss". */
    private static final String DATE_FORMAT = "yyyy-MM-dd HH:mm:ss";
    /** Games get a one hour slot. */
    private static final long EVENT_LENGTH_MILLIS = 60 * 60 * 1000L;

    private Context mContext;

    public CalenderEventUtil(Context context) {
        this.mContext = context;
    }

    /**
     * Adds one game to the calendar and records its event id under gameNumYear. Nothing is
     * recorded when the date is missing or does not parse, or the device has no calendar.
     */
    public void addEvent(String gameDate, String title, String location, String gameNumYear) {
        insertEvent(gameDate, title, location, gameNumYear);
    }

    /**
     * The "add all games" variant: called once per unplayed game, count being the number of games
     * handled so far. Each game is added exactly as addEvent adds it.
     */
    public void addAllEvent(String gameDate, String title, String location, String gameNumYear, int count) {
        Log.d(TAG, "addAllEvent #" + count + " " + gameNumYear);
        insertEvent(gameDate, title, location, gameNumYear);
    }

    /**
     * The stored event id for gameNumYear as text, or "" when the game is not in the calendar.
     */
    public String getEventIdWithGameNumber(String gameNumYear) {
        if (AppSession.getInstance().checkEventId(TAG, gameNumYear)) {
            return String.valueOf(AppSession.getInstance().getEventId(gameNumYear));
        }
        return "";
    }

    /**
     * Removes the game's event, looked up through getEventIdWithGameNumber, and forgets its id.
     */
    public void deleteEvent(String gameNumYear) {
        String eventId = getEventIdWithGameNumber(gameNumYear);
        if (!eventId.equals("")) {
            removeEvent(Long.parseLong(eventId));
            AppSession.getInstance().deleteEventDetails(gameNumYear);
        }
    }

    /**
     * Removes the event whose id is stored under gameNumYear and deletes that preference.
     */
    public void deleteEventWithPref(String gameNumYear) {
        if (AppSession.getInstance().checkEventId(TAG, gameNumYear)) {
            removeEvent(AppSession.getInstance().getEventId(gameNumYear));
            AppSession.getInstance().deleteEventDetails(gameNumYear);
        }
    }

    /**
     * First half of moving a rescheduled game: the old event and its stored id go, and
     * updateSchedule then adds the game at its new time under the same key.
     */
    public void deleteEventWithPrefScheduleChanges(String gameNumYear) {
        deleteEventWithPref(gameNumYear);
    }

    /**
     * Second half of moving a rescheduled game: adds it at newDateTime and records the new event
     * id under gameNumYear.
     */
    public void updateSchedule(String newDateTime, String title, String location, String gameNumYear) {
        insertEvent(newDateTime, title, location, gameNumYear);
    }

    private void insertEvent(String gameDate, String title, String location, String gameNumYear) {
        long start;
        if (gameDate == null) {
            Log.e(TAG, "insertEvent: no game date for " + gameNumYear);
            return;
        }
        try {
            start = new SimpleDateFormat(DATE_FORMAT).parse(gameDate).getTime();
        } catch (ParseException e) {
            Log.e(TAG, "insertEvent: cannot parse game date " + gameDate);
            return;
        }

        long calendarId = getCalendarId();
        if (calendarId < 0) {
            Log.e(TAG, "insertEvent: no calendar on this device");
            return;
        }

        ContentValues values = new ContentValues();
        values.put(CalendarContract.Events.CALENDAR_ID, calendarId);
        values.put(CalendarContract.Events.TITLE, title);
        values.put(CalendarContract.Events.EVENT_LOCATION, location);
        values.put(CalendarContract.Events.DTSTART, start);
        values.put(CalendarContract.Events.DTEND, start + EVENT_LENGTH_MILLIS);
        values.put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());

        Uri uri = mContext.getContentResolver().insert(CalendarContract.Events.CONTENT_URI, values);
        if (uri == null) {
            Log.e(TAG, "insertEvent: calendar refused the event for " + gameNumYear);
            return;
        }
        int eventId = (int) ContentUris.parseId(uri);
        AppSession.getInstance().setEventDetails(gameNumYear, eventId);
        Log.d(TAG, "insertEvent: event " + eventId + " stored for " + gameNumYear);
    }

    private void removeEvent(long eventId) {
        Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
        int rows = mContext.getContentResolver().delete(uri, null, null);
        Log.d(TAG, "removeEvent: " + eventId + " rows deleted " + rows);
    }

    /**
     * The primary calendar if one is marked so, else the first calendar; -1 when there is none.
     */
    private long getCalendarId() {
        ContentResolver resolver = mContext.getContentResolver();
        Cursor cursor = resolver.query(CalendarContract.Calendars.CONTENT_URI,
                new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.IS_PRIMARY},
                null, null, CalendarContract.Calendars._ID + " ASC");
        if (cursor == null) {
            return -1;
        }
        long calendarId = -1;
        try {
            while (cursor.moveToNext()) {
                if (calendarId < 0) {
                    calendarId = cursor.getLong(0);
                }
                if (cursor.getInt(1) == 1) {
                    calendarId = cursor.getLong(0);
                    break;
                }
            }
        } finally {
            cursor.close();
        }
        return calendarId;
    }
}
