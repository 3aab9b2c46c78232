/*
 * Exposes one SQLite database, csl.db, holding fourteen tables, through a content provider whose
 * URIs carry a single path segment naming the table. A static UriMatcher turns that segment into a
 * code (1 to 13, then 15), and delete, insert, update, query and bulkInsert each branch on the
 * code before touching the database. Insert and update map each code to a fixed table name, while
 * delete and query take the table name from the URI path itself. Every method first re-opens a
 * handle from the nested DbHelper into the shared mSqldb field or a local variable, and writes
 * notify observers of the URI so that cursors registered in query can refresh. DbHelper builds the
 * tables from CSLTables SQL strings and, on any version change, drops and rebuilds them all.
 */
package com.lanratro.csl.db;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.util.Log;

/**
 * Content provider whose operations work on whole tables only: matched URIs have one path segment,
 * so there is no per-row id path, and row selection comes from the where or selection arguments.
 */
public class DBProvider extends ContentProvider {

    /**
     * Built with NO_MATCH as the root code, so match() returns -1 for any URI not registered
     * below, which sends delete, update and query to their IllegalArgumentException, makes insert
     * return null, and makes bulkInsert return 0.
     */
    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "location", 1);
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "team", 2);
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "game", 3);
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "game_details", 4);
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "zone", 5);
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "category", 6);
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "feed", 7);
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "schedule", 8);
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "standing", 9);
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "my_team", 10);
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "league_cup", 11);
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "league_cup_results", 12);
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "penalty", 13);
        // Code 14 is never registered, so the codes run 1 to 13 and then jump to 15; the branches
        // in every method follow the same numbering.
        uriMatcher.addURI("com.lanratro.csl.db.DatabaseProvider", "score_keeping", 15);

    }

    /**
     * Created in onCreate and reused by every operation to open the database.
     */
    private DbHelper mDbHelper;
    /**
     * Reassigned at the start of delete, insert, update and query, so it always holds the handle
     * fetched by the most recent of those calls.
     */
    private SQLiteDatabase mSqldb;

    @Override
    public boolean onCreate() {
        Context context = getContext();
        Log.v("TABLES/oncreate", "CREATEDDDDDDDDDDDDDD" + context);
        mDbHelper = new DbHelper(context);
        // Opening a writable database here runs DbHelper.onCreate on first use, or onUpgrade when
        // the stored version differs from 7, before any client call arrives; the result tells the
        // platform whether the provider started.
        mSqldb = mDbHelper.getWritableDatabase();
        return (mSqldb == null) ? false : true;
    }

    /**
     * Returns the number of deleted rows; where and whereArgs pass straight to SQLite, so a null
     * where removes every row of the table.
     */
    @Override
    public int delete(Uri uri, String where, String[] whereArgs) {

        mSqldb = mDbHelper.getWritableDatabase();
        // The matcher code is kept in count and then overwritten by the row count, so count means
        // two different things over the method.
        int count = uriMatcher.match(uri);
        String id;


        // For location only, a null where is replaced by "1"; SQLiteDatabase.delete only reports
        // the number of removed rows for a delete-all when given such a clause, so this branch
        // returns a real count, e.g. 12 rows removed returns 12.
        if (count == 1) {


            // For a matched URI the first path segment is the registered table name, so the table
            // deleted from is the one named in the URI.
            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where != null ? where : "1", whereArgs);
        } else if (count == 2) {


            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        } else if (count == 3) {

            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        } else if (count == 4) {

            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        } else if (count == 5) {

            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        } else if (count == 6) {

            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        } else if (count == 7) {

            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        } else if (count == 8) {

            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        } else if (count == 9) {

            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        }  else if (count == 10) {

            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        } else if (count == 11) {

            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        } else if (count == 12) {

            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        } else if (count == 13) {

            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        }else if (count == 15) {

            id = (String) uri.getPathSegments().get(0);
            count = mSqldb.delete(id, where, whereArgs);
        } else {

            throw new IllegalArgumentException(
                    "Unknown URI " + uri);
        }

        // Sent after every matched delete, even when no row was removed, so observers of the URI
        // re-query each time.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }




    /**
     * Returns the new row's URI, throws SQLException when SQLite reports failure, and returns null
     * without any notification for an unmatched URI, since there is no final else.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {


        this.mSqldb = this.mDbHelper.getWritableDatabase();
        int choice1 = uriMatcher.match(uri);
        Log.d("save", "choice" + choice1);

        if (choice1 == 1) {


            // SQLiteDatabase.insert returns -1 on failure, so the rowId > 0 test treats only a
            // real new row id as success.
            long rowId = this.mSqldb.insert("location", "", values);

            if (rowId > 0) {
                // The returned URI is the table's CSLTables base URI with the id appended, for
                // example row 42 gives the location URI followed by /42. Observers are notified on
                // the incoming uri, not on this id URI.
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_LOCATION_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            // Reached only when insert returned -1 or 0, so callers see an exception instead of a
            // null URI for a failed row.
            throw new SQLException("Failed to insert row into " + uri);
        } else      if (choice1 == 2) {


            long rowId = this.mSqldb.insert("team", "", values);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_TEAM_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        } else      if (choice1 == 3) {


            long rowId = this.mSqldb.insert("game", "", values);
            Log.d("done", "TableCategoriesinserted: " + rowId);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_GAME_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        } else      if (choice1 == 4) {
            Log.d("done", "db");


            long rowId = this.mSqldb.insert("game_details", "", values);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_GAME_DETAILS_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        } else      if (choice1 == 5) {
            Log.d("done", "db");


            long rowId = this.mSqldb.insert("zone", "", values);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_ZONE_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        } else      if (choice1 == 6) {


            long rowId = this.mSqldb.insert("category", "", values);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_CATEGORY_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        } else      if (choice1 == 7) {


            long rowId = this.mSqldb.insert("feed", "", values);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_FEED_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        } else      if (choice1 == 8) {


            long rowId = this.mSqldb.insert("schedule", "", values);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_SCHEDULE_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);


        } else      if (choice1 == 9) {


            long rowId = this.mSqldb.insert("standing", "", values);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_STANDING_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        } else      if (choice1 == 10) {


            long rowId = this.mSqldb.insert("my_team", "", values);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_MY_TEAM_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        } else      if (choice1 == 11) {


            long rowId = this.mSqldb.insert("league_cup", "", values);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_LEAGUE_CUP_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        } else      if (choice1 == 12) {


            long rowId = this.mSqldb.insert("league_cup_results", "", values);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_LEAGUE_CUP_RESULTS_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        } else      if (choice1 == 13) {


            long rowId = this.mSqldb.insert("penalty", "", values);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_PENALTY_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        } else      if (choice1 == 15) {


            long rowId = this.mSqldb.insert("score_keeping", "", values);

            if (rowId > 0) {
                Uri _uri = ContentUris.withAppendedId(CSLTables.getInstance().TBL_SCORE_KEEPING_URI, rowId);
                getContext().getContentResolver().notifyChange(uri, null);
                return _uri;
            }

            throw new SQLException("Failed to insert row into " + uri);
        }



        return null;
    }

    /**
     * Returns null for every URI, so callers asking for a MIME type never get one.
     */
    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * The switch only checks that the URI is registered; the table to read is then taken from the
     * URI itself.
     */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor curser = null;
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        switch (uriMatcher.match(uri)) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 15:
                break;
            default:
                // Any unregistered URI, including one with an extra id segment, ends here before
                // the database is opened.
                throw new IllegalArgumentException("UnKnown URI " + uri);
        }

        Log.i("hello","Querying");

        // A readable handle is enough for a select and is stored in the shared field like the
        // writable ones.
        mSqldb = mDbHelper.getReadableDatabase();

        // the table is named by the last path segment of the matched uri
        queryBuilder.setTables(uri.getLastPathSegment());

        // Group-by and having are passed as null, so only projection, selection, selectionArgs and
        // sortOrder shape the result; a null projection returns every column.
        curser = queryBuilder.query(mSqldb, projection, selection, selectionArgs, null, null, sortOrder);

        // Registering the query URI on the cursor links it to the notifyChange calls in delete,
        // insert, update and bulkInsert, so an open cursor learns when that table changes.
        if (curser != null)
            curser.setNotificationUri(getContext().getContentResolver(), uri);


        return curser;
    }

    @Override

    public int bulkInsert(Uri uri, ContentValues[] contentValues) {
        // Each batch runs inside one transaction. Only match codes 1, 2, 4, 5, 6, 7 and 9 have a
        // case here; every other code reaches default. Observers of the URI are notified when at
        // least one row was inserted.
        int uriType = uriMatcher.match(uri);

        // Counts only inserts that returned a positive row id; an insert that returns -1 is
        // silently not counted.
        int result = 0;

        SQLiteDatabase sqldb;

        try {

            // Opened inside the outer try, so a failure to open the database also ends in a return
            // of the count, which is 0 at that point.
            sqldb = mDbHelper.getWritableDatabase();

            switch (uriType) {

                case 1:

                    try {

                        // All rows of the batch share this transaction, so one commit covers them
                        // instead of one per row.
                        sqldb.beginTransaction();

                        for (ContentValues cv : contentValues) {

                            // A null nullColumnHack here, unlike the single insert's empty string,
                            // means an empty ContentValues gives a failed insert instead of a row
                            // of nulls.
                            long insert = sqldb.insert("location", null, cv);

                            if (insert > 0)
                                result++;
                        }

                        // Reached only when the loop finishes without an exception; endTransaction
                        // in the finally block then commits, otherwise it rolls back.
                        sqldb.setTransactionSuccessful();

                    } catch (Exception e) {
                        // the rows inserted so far are counted, the transaction is rolled back
                    } finally {

                        // Runs on every path out of the try, so the transaction is always closed
                        // before the switch continues.
                        sqldb.endTransaction();
                    }

                    break;

                case 2:

                    try {

                        sqldb.beginTransaction();

                        for (ContentValues cv : contentValues) {

                            long insert = sqldb.insert("team", null, cv);

                            if (insert > 0)
                                result++;
                        }

                        sqldb.setTransactionSuccessful();

                    } catch (Exception e) {
                        // the rows inserted so far are counted, the transaction is rolled back
                    } finally {

                        sqldb.endTransaction();
                    }

                    break;

                case 4:

                    try {

                        sqldb.beginTransaction();

                        for (ContentValues cv : contentValues) {

                            // Only game_details wraps each single insert in its own try, so a row
                            // breaking a constraint does not end the loop and the remaining rows
                            // are still attempted.
                            try {

                                long insert = sqldb.insert("game_details", null, cv);

                                if (insert > 0)
                                    result++;
                            } catch (SQLiteConstraintException e) {
                                // rows that break a constraint are skipped
                            }
                        }

                        // Marked successful even when some rows were skipped by the inner catch,
                        // so the rows that did insert are committed.
                        sqldb.setTransactionSuccessful();

                    } catch (Exception e) {
                        // the rows inserted so far are counted, the transaction is rolled back
                    } finally {

                        sqldb.endTransaction();
                    }

                    break;

                case 5:

                    try {

                        sqldb.beginTransaction();

                        for (ContentValues cv : contentValues) {

                            long insert = sqldb.insert("zone", null, cv);

                            if (insert > 0)
                                result++;
                        }

                        sqldb.setTransactionSuccessful();

                    } catch (Exception e) {
                        // the rows inserted so far are counted, the transaction is rolled back
                    } finally {

                        sqldb.endTransaction();
                    }

                    break;

                case 6:

                    try {

                        sqldb.beginTransaction();

                        for (ContentValues cv : contentValues) {

                            long insert = sqldb.insert("category", null, cv);

                            if (insert > 0)
                                result++;
                        }

                        sqldb.setTransactionSuccessful();

                    } catch (Exception e) {
                        // the rows inserted so far are counted, the transaction is rolled back
                    } finally {

                        sqldb.endTransaction();
                    }

                    break;

                case 7:

                    try {

                        sqldb.beginTransaction();

                        for (ContentValues cv : contentValues) {

                            long insert = sqldb.insert("feed", null, cv);

                            if (insert > 0)
                                result++;
                        }

                        sqldb.setTransactionSuccessful();

                    } catch (Exception e) {
                        // the rows inserted so far are counted, the transaction is rolled back
                    } finally {

                        sqldb.endTransaction();
                    }

                    break;

                case 9:

                    try {

                        sqldb.beginTransaction();

                        for (ContentValues cv : contentValues) {

                            long insert = sqldb.insert("standing", null, cv);

                            if (insert > 0)
                                result++;
                        }

                        sqldb.setTransactionSuccessful();

                    } catch (Exception e) {
                        // the rows inserted so far are counted, the transaction is rolled back
                    } finally {

                        sqldb.endTransaction();
                    }

                    break;

                default:

                    // Codes 3, 8 and 10 to 15 land here although they are registered; the outer
                    // catch swallows this exception, so bulkInsert on those tables returns 0
                    // instead of throwing.
                    throw new IllegalArgumentException("Unknown URI: " + uri);
            }

            // Skipped when nothing was counted, so an empty array or a batch where every insert
            // failed sends no notification.
            if (result > 0)
                getContext().getContentResolver().notifyChange(uri, null);

        } catch (Exception e) {
            // any failure, an unknown uri included, returns the count reached so far
        }

        return result;
    }

    /**
     * Returns the number of rows changed in the table chosen by the matched code; a null where
     * updates every row of that table.
     */
    @Override
    public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {

        this.mSqldb = this.mDbHelper.getWritableDatabase();
        // As in delete, count first holds the matcher code and is then overwritten with the number
        // of updated rows.
        int count = uriMatcher.match(uri);




        if (count == 1) {

            // Table names are fixed per code here rather than read from the URI; the values, where
            // and whereArgs pass to SQLite unchanged.
            count = this.mSqldb.update("location", values, where, whereArgs);
            Log.d("update", "zero" + count);

        }
        else if (count == 2) {

            count = this.mSqldb.update("team", values, where, whereArgs);
            Log.d("update", "zero" + count);
        }
        else if (count == 3) {

            count = this.mSqldb.update("game", values, where, whereArgs);
            Log.d("update", "zero" + count);
        }
        else if (count == 4) {

            count = this.mSqldb.update("game_details", values, where, whereArgs);
            Log.d("update", "zero" + count);
        }
        else if (count == 5) {

            count = this.mSqldb.update("zone", values, where, whereArgs);
            Log.d("update", "zero" + count);
        }
        else if (count == 6) {

            count = this.mSqldb.update("category", values, where, whereArgs);
            Log.d("update", "zero" + count);
        }
        else if (count == 7) {

            count = this.mSqldb.update("feed", values, where, whereArgs);
            Log.d("update", "zero" + count);
        }
        else if (count == 8) {

            count = this.mSqldb.update("schedule", values, where, whereArgs);
            Log.d("update", "zero" + count);
        }

        else if (count == 9) {

            count = this.mSqldb.update("standing", values, where, whereArgs);
            Log.d("update", "zero" + count);
        } else if (count == 10) {

            count = this.mSqldb.update("my_team", values, where, whereArgs);
            Log.d("update", "zero" + count);
        } else if (count == 11) {

            count = this.mSqldb.update("league_cup", values, where, whereArgs);
            Log.d("update", "zero" + count);
        }else if (count == 12) {

            count = this.mSqldb.update("league_cup_results", values, where, whereArgs);
            Log.d("update", "zero" + count);
        } else if (count == 13) {

            count = this.mSqldb.update("penalty", values, where, whereArgs);
            Log.d("update", "zero" + count);
        } else if (count == 15) {

            count = this.mSqldb.update("score_keeping", values, where, whereArgs);
            Log.d("update", "zero" + count);

        } else {
            throw new IllegalArgumentException(
                    "Unknown URI " + uri);
        }

        // Sent after every matched update, including one that changed no rows, so observers always
        // re-query.
        getContext().getContentResolver().notifyChange(uri, null);

        return count;
    }

    /**
     * Owns the schema: the name and version passed to the parent decide when onCreate or onUpgrade
     * runs, and both read their SQL from the CSLTables singleton.
     */
    public static class DbHelper extends SQLiteOpenHelper {

        private Context mContext;

        public DbHelper(Context context) {

            // The database file is csl.db at version 7; raising that number makes the next open
            // run onUpgrade, which removes all stored rows.
            super(context, "csl.db", null, 7);
            Log.i("TABLES", "CREATEDDDDDDDDDDDDDD" + context);
            mContext = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {


            // Runs only when csl.db does not yet exist, or from onUpgrade after the drops; each
            // statement creates one of the fourteen tables the matcher exposes.
            db.execSQL(CSLTables.getInstance().SQL_CREATE_TABLE_LOCATION);
            db.execSQL(CSLTables.getInstance().SQL_CREATE_TABLE_TEAM);
            db.execSQL(CSLTables.getInstance().SQL_CREATE_TABLE_GAME);
            db.execSQL(CSLTables.getInstance().SQL_CREATE_TABLE_GAME_DETAILS);
            db.execSQL(CSLTables.getInstance().SQL_CREATE_TABLE_ZONE);
            db.execSQL(CSLTables.getInstance().sQL_CREATE_TABLE_CATEGORY);
            db.execSQL(CSLTables.getInstance().sQL_CREATE_TABLE_FEED);
            db.execSQL(CSLTables.getInstance().sQL_CREATE_TABLE_SCHEDULE);
            db.execSQL(CSLTables.getInstance().sQL_CREATE_TABLE_STANDING);
            db.execSQL(CSLTables.getInstance().sQL_CREATE_TABLE_MY_TEAM);
            db.execSQL(CSLTables.getInstance().sQL_CREATE_TABLE_LEAGUE_CUP);
            db.execSQL(CSLTables.getInstance().sQL_CREATE_TABLE_LEAGUE_CUP_RESULTS);
            db.execSQL(CSLTables.getInstance().sQL_CREATE_TABLE_PENALTY);
            db.execSQL(CSLTables.getInstance().sQL_CREATE_TABLE_SCORE_KEEPING);

        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // Every table is dropped whatever the old and new versions are, so an upgrade discards
            // all stored rows; IF EXISTS keeps the drop from failing when a table was never
            // created.
            db.execSQL("DROP TABLE IF EXISTS " + "location");
            db.execSQL("DROP TABLE IF EXISTS " + "team");
            db.execSQL("DROP TABLE IF EXISTS " + "game");
            db.execSQL("DROP TABLE IF EXISTS " + "game_details");
            db.execSQL("DROP TABLE IF EXISTS " + "zone");
            db.execSQL("DROP TABLE IF EXISTS " + "category");
            db.execSQL("DROP TABLE IF EXISTS " + "feed");
            db.execSQL("DROP TABLE IF EXISTS " + "schedule");
            db.execSQL("DROP TABLE IF EXISTS " + "standing");
            db.execSQL("DROP TABLE IF EXISTS " + "my_team");
            db.execSQL("DROP TABLE IF EXISTS " + "league_cup");
            db.execSQL("DROP TABLE IF EXISTS " + "league_cup_results");
            db.execSQL("DROP TABLE IF EXISTS " + "penalty");
            db.execSQL("DROP TABLE IF EXISTS " + "score_keeping");

            // Rebuilding through onCreate keeps one schema definition for both a fresh install and
            // an upgrade.
            onCreate(db);
        }
    }
}
