package com.lanratro.csl;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CalendarContract;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The device calendar for tests (Robolectric has none): one primary calendar, events kept in the
 * order they were added, ids from 1, and the URIs the app deleted.
 */
public class TestCalendar extends ContentProvider {
    public static final Map<Long, ContentValues> events = new LinkedHashMap<>();
    public static final List<Uri> deleted = new ArrayList<>();
    private static long next;

    /** Registers an empty calendar for the running test. */
    public static void install() {
        events.clear();
        deleted.clear();
        next = 1;
        Robolectric.buildContentProvider(TestCalendar.class).create(CalendarContract.AUTHORITY);
    }

    @Override public boolean onCreate() { return true; }

    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
        MatrixCursor c = new MatrixCursor(new String[]{CalendarContract.Calendars._ID, CalendarContract.Calendars.IS_PRIMARY});
        c.addRow(new Object[]{7L, 1});
        return c;
    }

    @Override public Uri insert(Uri uri, ContentValues v) {
        events.put(next, v);
        return ContentUris.withAppendedId(uri, next++);
    }

    @Override public int delete(Uri uri, String s, String[] a) {
        deleted.add(uri);
        return events.remove(ContentUris.parseId(uri)) == null ? 0 : 1;
    }

    @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

    @Override public String getType(Uri uri) { return null; }
}
