package com.lanratro.csl.db;

import android.content.Context;
import android.database.Cursor;

/**
 * Small queries on the local tables, made through DBProvider.
 */
public class DBMethods {

    private Context mContext;

    public DBMethods(Context context) {
        this.mContext = context;
    }

    /**
     * Number of teams the user has saved, that is the rows of the "team" table which
     * TeamListingActivity and BaseNavigationActivity fill and MyTeamActivity lists.
     */
    public int getMyTeamCount() {
        Cursor cursor = mContext.getContentResolver().query(CSLTables.getInstance().TBL_TEAM_URI,
                null, null, null, null);
        if (cursor == null) {
            return 0;
        }
        int count = cursor.getCount();
        cursor.close();
        return count;
    }
}
