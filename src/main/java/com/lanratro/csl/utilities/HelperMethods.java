package com.lanratro.csl.utilities;

import android.content.ContentResolver;
import android.content.Context;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.lanratro.csl.R;
import com.lanratro.csl.controller.AppSession;
import com.lanratro.csl.db.CSLTables;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Role names and icons, date conversions, and the sign-out helpers shared by many screens.
 */
public class HelperMethods {

    private static final String TAG = "HelperMethods";

    /**
     * Role display name for a user_role_id: 1 Player, 2 Parent, 3 Coach, 4 Team Manager,
     * 5 Club Official, 6 Fan, 7 Referee, 13 League Admin. Any other id gives "".
     */
    public static String getRole(String roleId) {
        if (roleId == null) {
            return "";
        }
        switch (roleId.trim()) {
            case "1":
                return "Player";
            case "2":
                return "Parent";
            case "3":
                return "Coach";
            case "4":
                return "Team Manager";
            case "5":
                return "Club Official";
            case "6":
                return "Fan";
            case "7":
                return "Referee";
            case "13":
                return "League Admin";
            default:
                return "";
        }
    }

    /**
     * Drawer header icon for a role display name (as getRole returns it), or null for a role
     * that has no icon of its own; the caller then keeps the image the view already shows.
     */
    public static Integer getRoleImage(String role) {
        if (role == null) {
            return null;
        }
        if (role.equalsIgnoreCase("Player")) {
            return R.drawable.player_male;
        } else if (role.equalsIgnoreCase("Coach")) {
            return R.drawable.coach;
        } else if (role.equalsIgnoreCase("Referee")) {
            return R.drawable.ref_pressd;
        }
        return null;
    }

    /**
     * Account screen icon for a role display name, or null for a role without one. The account
     * screen tints the icon itself, so the same images as the drawer are used.
     */
    public static Integer getRole_Image(String role) {
        return getRoleImage(role);
    }

    /**
     * Re-formats a date string: date is parsed with inputFormat and written with outputFormat,
     * for example ("2016-09-10", "yyyy-MM-dd", "MMMM d, EEEE") gives "September 10, Saturday".
     * A date that does not parse gives "".
     */
    public static String getDesiredDate(String date, String inputFormat, String outputFormat) {
        try {
            Date parsed = new SimpleDateFormat(inputFormat).parse(date);
            return new SimpleDateFormat(outputFormat).format(parsed);
        } catch (ParseException e) {
            Log.e(TAG, "getDesiredDate: cannot parse " + date + " as " + inputFormat);
            return "";
        }
    }

    /**
     * Parses date with format.
     */
    public static Date getStringDate(String date, String format) throws ParseException {
        return new SimpleDateFormat(format).parse(date);
    }

    /**
     * Compares two dates written in the same format: below 0 when newDate is earlier than
     * oldDate, 0 when they are the same moment, above 0 when later. Dates that do not parse are
     * compared as text, so equal strings still give 0.
     */
    public static int CompareGameDate(String newDate, String format, String oldDate) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            return sdf.parse(newDate).compareTo(sdf.parse(oldDate));
        } catch (ParseException e) {
            return newDate.compareTo(oldDate);
        }
    }

    /**
     * Wipes everything kept for the signed-in user after the server rejected the access token:
     * the session preferences (login flag, token, profile, settings) and the rows of every local
     * table. Calendar event ids are kept, since the events stay in the device calendar.
     */
    public static void clearAllData(Context context) {
        context.getSharedPreferences(AppSession.getPrefName(), Context.MODE_PRIVATE)
                .edit().clear().commit();

        ContentResolver resolver = context.getContentResolver();
        CSLTables tables = CSLTables.getInstance();
        resolver.delete(tables.TBL_LOCATION_URI, null, null);
        resolver.delete(tables.TBL_TEAM_URI, null, null);
        resolver.delete(tables.TBL_GAME_URI, null, null);
        resolver.delete(tables.TBL_GAME_DETAILS_URI, null, null);
        resolver.delete(tables.TBL_ZONE_URI, null, null);
        resolver.delete(tables.TBL_CATEGORY_URI, null, null);
        resolver.delete(tables.TBL_FEED_URI, null, null);
        resolver.delete(tables.TBL_SCHEDULE_URI, null, null);
        resolver.delete(tables.TBL_STANDING_URI, null, null);
        resolver.delete(tables.TBL_MY_TEAM_URI, null, null);
        resolver.delete(tables.TBL_LEAGUE_CUP_URI, null, null);
        resolver.delete(tables.TBL_LEAGUE_CUP_RESULTS_URI, null, null);
        resolver.delete(tables.TBL_PENALTY_URI, null, null);
        resolver.delete(tables.TBL_SCORE_KEEPING_URI, null, null);
    }

    /**
     * Signs out of Facebook: clears the current access token and profile. When the Facebook SDK
     * was never initialised in this process there is no Facebook session, and nothing is done.
     */
    public static void callFacebookLogout(Context context) {
        if (!FacebookSdk.isInitialized()) {
            Log.d(TAG, "callFacebookLogout: Facebook SDK not initialised, no session to end");
            return;
        }
        LoginManager.getInstance().logOut();
    }
}
