/*
 * Keeps the app's per-user session data and settings in two private SharedPreferences files and
 * exposes them through one process-wide instance. initializeInstance must run once with a Context
 * before getInstance is used, or getInstance throws IllegalStateException. Most members are getter
 * and setter pairs that map one fixed key in the main file to a typed value, returning a fixed
 * default when the key is absent. A second file maps caller-chosen string keys to integer event
 * ids, read and changed by getEventId, checkEventId, setEventDetails and deleteEventDetails. The
 * password alone lives in a static field rather than in either file.
 */
package com.lanratro.csl.controller;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class AppSession {
	/**
	 * Name of the main preferences file; getPrefName returns it so other code can open the same
	 * file without an instance.
	 */
	private static final String PREF_NAME = "bfdsession_manger";
	/**
	 * Separate file that holds only integer event ids, keyed by strings the caller supplies rather
	 * than by constants in this class.
	 */
	private static final String EVENT_PREF_NAME = "calendarEvent_Pref";
	private static final String PROPERTY_APP_VERSION = "appVersion";
	/**
	 * These strings are the names values are stored under; renaming one leaves older stored values
	 * under the old name, so the matching getter falls back to its default.
	 */
	private static String USER_NAME = "user_name";
	private static String LAST_NAME = "last_name";
	private static String USER_EMAIL = "user_email";
	private static String USER_ID = "user_id";
	private static String Role_Id = "role_id";
	private static String LOGIN_FROM = "loginfrom";
	/**
	 * This key and PERMISSIONSTATUS are instance fields while the rest are static, but each still
	 * holds one fixed string.
	 */
	private String SHOW_TUR = "showtut";
	private static String FB_ID = "profile_id";
	private static String PRO_PIC = "pro_pic";
	private static String PHONE_NO = "phone";
	private static String ZIP = "zip";
	private static String MAC = "mac";
	private static String USER_IMAGE = "image";
	private static String SEASON_NAME = "season_name";
	private static String MIN_DATE = "min_date";
	private static String MySchedule = "Myschedule";
	private static String AllowPush = "allowpush";
	private static String REGISTRATION_ID = "REGISTRATION_ID";
	private static String REGISTRATION_TYPE = "REGISTRATION_TYPE";
	private static String FIRST_TIME_USER = "first_time_user";
	private static String SCORE_KEEPER = "scorekeeper";
	private static String TOURNAMENT = "tournament";
	private static String LEAGUECUPMENU = "leaguecupmenu";
	private static String LEAGUECUPSURVEY = "leaguecupsurvey";
	private static String CSLSTORE = "cslstore";

	private static String GPS_ON = "gpson";
	private static String PUSH_ON = "pushon";
	private static String DEVICE_ID = "deviceid";
	private static String UrgentNewsPushStatus = "UrgentNewsPushStatus";
	private static String MyBracketResults = "MyBracketResults";
	private static String MyGameReminders = "Mygamereminders";
	private static String Teamnews = "Teamnews";
	private static String MyScheduleChanges = "Myschedulechanges";
	private static String LeagueNews = "Leaguenews";
	private static String SpecialOffers = "Specialoffers";
	private static String Password = "password";
	private static String Mobile = "mobile";
	private static String Award = "award";
	private static String URL_Award = "url";
	private static String isAwardVisible = "visible";
	private static String isAward = "isAward";
	private static String isPoll = "isPoll";
	private static String isPollImg = "isPollImg";

    private static String pollcount = "pollcount";



	private static String Role = "role";
	private static String ACCESS_TOKEN = "accesstoken";
	private static String USER_LOGIN = "user_is_login";
	private static String B_UP_DATE = "b_up_date";
	private static String G_UP_DATE = "g_up_date";

	private static String ENG_OLD_DATE = "old";
	private static String ENG_NEW_DATE = "new";
	private static String SP_NEW_DATE = "spnew";
	private static String SP_OLD_DATE = "spold";


	private String PERMISSIONSTATUS = "permissionStatus";

	/**
	 * Backs nearly every accessor; final and set once in the constructor, so an instance never
	 * switches files.
	 */
	private final SharedPreferences mPref;
	private final SharedPreferences mEventPref;
	/**
	 * Set once by initializeInstance and never replaced; both static methods are synchronized on
	 * the class, so they cannot race each other.
	 */
	private static AppSession sInstance;

	/**
	 * The Context is used only to open the two files and is not kept; an object built here
	 * directly reads and writes the same named files as the shared instance.
	 */
	public AppSession(Context context) {
		mPref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
		mEventPref = context.getSharedPreferences(EVENT_PREF_NAME,
				Context.MODE_PRIVATE);
	}

	/**
	 * Once an instance exists, later calls do nothing, whatever Context they pass.
	 */
	public static synchronized void initializeInstance(Context context) {
		if (sInstance == null) {
			sInstance = new AppSession(context);
		}
	}

	public static synchronized AppSession getInstance() {
		if (sInstance == null) {
			throw new IllegalStateException(AppSession.class.getSimpleName()
					+ " is not initialized, call initializeInstance(..) method first.");
		}
		return sInstance;
	}

	/**
	 * String getters in this class return an empty string when the key has never been written.
	 */
	public String getSeasonName() {
		return mPref.getString(SEASON_NAME, "");
	}

	public void setSeasonName(String season_name) {
		mPref.edit().putString(SEASON_NAME, season_name).apply();
	}

	public String getMIN_DATE() {
		return mPref.getString(MIN_DATE, "");
	}

	public void setMIN_DATE(String min_date) {
		mPref.edit().putString(MIN_DATE, min_date).apply();
	}

	/**
	 * Boolean getters default to false except getFirstTimeUser, getisPollsExist and
	 * getisPollImgExist, which default to true.
	 */
	public boolean getMySchedule() {
		return mPref.getBoolean(MySchedule, false);
	}

	/**
	 * Takes a boxed Boolean, so passing null throws NullPointerException when it is unboxed for
	 * putBoolean; setPermissionstatus behaves the same.
	 */
	public void setMySchedule(Boolean min_date) {
		mPref.edit().putBoolean(MySchedule, min_date).apply();
	}

	public boolean getPermissionstatus() {
		return mPref.getBoolean(PERMISSIONSTATUS, false);
	}

	public void setPermissionstatus(Boolean min_date) {
		mPref.edit().putBoolean(PERMISSIONSTATUS, min_date).apply();
	}

	public String getB_UP_DATE() {
		return mPref.getString(B_UP_DATE, "");
	}

	public void setB_UP_DATE(String min_date) {
		mPref.edit().putString(B_UP_DATE, min_date).apply();
	}

	public String getG_UP_DATE() {
		return mPref.getString(G_UP_DATE, "");
	}

	public void setG_UP_DATE(String min_date) {
		mPref.edit().putString(G_UP_DATE, min_date).apply();
	}

	public boolean getAllowPush() {
		return mPref.getBoolean(AllowPush, false);
	}

	/**
	 * apply updates the in-memory map at once, so a getter called straight after sees the new
	 * value, while the disk write happens in the background.
	 */
	public void setAllowPush(boolean push) {
		mPref.edit().putBoolean(AllowPush, push).apply();
	}

	public boolean getUrgentNewsPushStatus() {
		return mPref.getBoolean(UrgentNewsPushStatus, false);
	}

	public void setUrgentNewsPushStatus(boolean push) {
		mPref.edit().putBoolean(UrgentNewsPushStatus, push).apply();
	}

	public boolean getMyBracketResults() {
		return mPref.getBoolean(MyBracketResults, false);
	}

	public void setMyBracketResults(boolean push) {
		mPref.edit().putBoolean(MyBracketResults, push).apply();
	}

	public boolean getMyGameReminders() {
		return mPref.getBoolean(MyGameReminders, false);
	}

	public void setMyGameReminders(boolean push) {
		mPref.edit().putBoolean(MyGameReminders, push).apply();
	}

	public boolean getTeamnews() {
		return mPref.getBoolean(Teamnews, false);
	}

	public void setTeamnews(boolean push) {
		mPref.edit().putBoolean(Teamnews, push).apply();
	}

	public boolean getMyScheduleChanges() {
		return mPref.getBoolean(MyScheduleChanges, false);
	}

	public void setMyScheduleChanges(boolean push) {
		mPref.edit().putBoolean(MyScheduleChanges, push).apply();
	}

	public boolean getLeagueNews() {
		return mPref.getBoolean(LeagueNews, false);
	}

	public void setLeagueNews(boolean push) {
		mPref.edit().putBoolean(LeagueNews, push).apply();
	}

	public void setSpecialOffers(boolean push) {
		mPref.edit().putBoolean(SpecialOffers, push).apply();
	}
	public boolean getSpecialOfferss() {
		return mPref.getBoolean(SpecialOffers, false);
	}

	public String getREGISTRATION_ID() {
		return mPref.getString(REGISTRATION_ID, "");
	}

	public void setREGISTRATION_ID(String registration_id) {
		mPref.edit().putString(REGISTRATION_ID, registration_id).apply();
	}

	public String getREGISTRATION_TYPE() {
		return mPref.getString(REGISTRATION_TYPE, "");
	}

	public void setREGISTRATION_TYPE(String type) {
		mPref.edit().putString(REGISTRATION_TYPE, type).apply();
	}

	/**
	 * Defaults to true, so a fresh install reports a first-time user until setFirstTimeUser(false)
	 * is stored.
	 */
	public boolean getFirstTimeUser() {
		return mPref.getBoolean(FIRST_TIME_USER, true);
	}

	public void setFirstTimeUser(boolean flag) {
		mPref.edit().putBoolean(FIRST_TIME_USER, flag).apply();
	}

	public boolean getIsUserLogin() {
		return mPref.getBoolean(USER_LOGIN, false);
	}

	public void setIsUserLogin(boolean flag) {
		mPref.edit().putBoolean(USER_LOGIN, flag).apply();
	}

	public boolean getIsScoreKeeper() {
		return mPref.getBoolean(SCORE_KEEPER, false);
	}

	public void setIsScoreKeeper(boolean flag) {
		mPref.edit().putBoolean(SCORE_KEEPER, flag).apply();
	}

	public boolean getIsTournament() {
		return mPref.getBoolean(TOURNAMENT, false);
	}

	public void setIsTournament(boolean flag) {
		mPref.edit().putBoolean(TOURNAMENT, flag).apply();
	}

	public boolean getLeagueCupMenu() {
		return mPref.getBoolean(LEAGUECUPMENU, false);
	}

	public void setLeagueCupMenu(boolean push) {
		mPref.edit().putBoolean(LEAGUECUPMENU, push).apply();
	}

	public boolean getLeagueCupSurvey() {
		return mPref.getBoolean(LEAGUECUPSURVEY, false);
	}

	public void setLeagueCupSurvey(boolean push) {
		mPref.edit().putBoolean(LEAGUECUPSURVEY, push).apply();
	}

	public boolean getIsCslstore() {
		return mPref.getBoolean(CSLSTORE, false);
	}

	public void setIsCslstore(boolean flag) {
		mPref.edit().putBoolean(CSLSTORE, flag).apply();
	}

	public boolean getIsGPSOn() {
		return mPref.getBoolean(GPS_ON, false);
	}

	public void setIsGPSOn(boolean flag) {
		mPref.edit().putBoolean(GPS_ON, flag).apply();
	}

	public boolean getIsPUSHON() {
		return mPref.getBoolean(PUSH_ON, false);
	}

	public void setIsPUSHON(boolean flag) {
		mPref.edit().putBoolean(PUSH_ON, flag).apply();
	}

	public String getUserEmail() {
		return mPref.getString(USER_EMAIL, "");
	}

	public void setUserEmail(String email) {
		mPref.edit().putString(USER_EMAIL, email).apply();
	}

	public String getLastName() {
		return mPref.getString(LAST_NAME, "");
	}

	public void setLastName(String last_name) {
		mPref.edit().putString(LAST_NAME, last_name).apply();
	}

	public String getUserName() {
		return mPref.getString(USER_NAME, "");
	}

	public void setUserName(String user_name) {
		mPref.edit().putString(USER_NAME, user_name).apply();
	}

	/**
	 * Writes the same USER_ID key that getUserId reads.
	 */
	public void setUSerId(String user_id) {
		mPref.edit().putString(USER_ID, user_id).apply();
	}

	public String getUserId() {
		return mPref.getString(USER_ID, "");
	}

	public String getRole_Id() {
		return mPref.getString(Role_Id, "");
	}

	public void setRole_Id(String role_id) {
		mPref.edit().putString(Role_Id, role_id).apply();
	}

	public String getLoginFrom() {
		return mPref.getString(LOGIN_FROM, "");
	}

	public void setLoginFrom(String email) {
		mPref.edit().putString(LOGIN_FROM, email).apply();
	}

	/**
	 * Reads and writes the key held in FB_ID, whose stored name is profile_id.
	 */
	public String getProfileId() {
		return mPref.getString(FB_ID, "");
	}

	public void setProfileId(String id) {
		mPref.edit().putString(FB_ID, id).apply();
	}

	public String getproPic() {
		return mPref.getString(PRO_PIC, "");
	}

	public void setProfilePic(String pick) {
		mPref.edit().putString(PRO_PIC, pick).apply();
	}

	public String getPhoneno() {
		return mPref.getString(PHONE_NO, "");
	}

	public void setPhoneno(String pick) {
		mPref.edit().putString(PHONE_NO, pick).apply();
	}

	public String getZip() {
		return mPref.getString(ZIP, "");
	}

	public void setZip(String pick) {
		mPref.edit().putString(ZIP, pick).apply();
	}

	public String getMAC() {
		return mPref.getString(MAC, "");
	}

	public void setMAC(String pick) {
		mPref.edit().putString(MAC, pick).apply();
	}

	public String getDeviceId() {
		return mPref.getString(DEVICE_ID, "");
	}

	public void setDeviceId(String mac) {
		mPref.edit().putString(DEVICE_ID, mac).apply();
	}

	/**
	 * Returns Integer.MIN_VALUE when no version has been stored, so any stored version, including
	 * 0, compares greater than the unset result.
	 */
	public int getAppVersion() {
		return mPref.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
	}
	public void setAppVersion(int version) {
		mPref.edit().putInt(PROPERTY_APP_VERSION, version).apply();
	}

	public String getUserImage() {
		return mPref.getString(USER_IMAGE, "");
	}

	public void setUserImage(String image) {
		mPref.edit().putString(USER_IMAGE, image).apply();
	}

	public String getAccessToken() {
		return mPref.getString(ACCESS_TOKEN, "");
	}

	public void setAccessToken(String token) {
		mPref.edit().putString(ACCESS_TOKEN, token).apply();
	}

	public void setIsShowTut(boolean flag) {
		mPref.edit().putBoolean(SHOW_TUR, flag).apply();
	}

	/**
	 * Reads the same SHOW_TUR key that setIsShowTut writes, defaulting to false.
	 */
	public boolean getIShowTut() {
		return mPref.getBoolean(SHOW_TUR, false);
	}

	/** The password stays in memory only, never in the preferences file. */
	private static String password = "";

	/**
	 * The field is static, so every instance shares one value, and it is lost when the process
	 * ends.
	 */
	public void setpassword(String pass) {
		password = pass;
	}

	public String getpassword() {
		return password;
	}

	public void setmobile(String mobile) {
		mPref.edit().putString(Mobile, mobile).apply();
	}

	public String getmobile() {
		return mPref.getString(Mobile, "");
	}

	public String getRole() {
		return mPref.getString(Role, "");
	}

	public void setRole(String Role1) {
		mPref.edit().putString(Role, Role1).apply();
	}

	public String getAwardTitle() {
		return mPref.getString(Award, "");
	}

	public void setAwardTitle(String Role1) {
		mPref.edit().putString(Award, Role1).apply();
	}
    public void setisAwardExist(boolean flag) {
        mPref.edit().putBoolean(isAward, flag).apply();
    }
    public boolean getisAwardExist() {
        return mPref.getBoolean(isAward, false);
    }
    public void setisPollsExist(boolean flag) {
        mPref.edit().putBoolean(isPoll, flag).apply();
    }
    public boolean getisPollsExist() {
        // Defaults to true, so polls count as existing until setisPollsExist(false) is stored.
        return mPref.getBoolean(isPoll, true);
    }
    public void setisPollImgExist(boolean flag) {
        // commit writes to disk on the calling thread and returns a success flag that is not used
        // here; the remaining setters from here to setNewSPDate also use commit.
        mPref.edit().putBoolean(isPollImg, flag).commit();
    }
    public boolean getisPollImgExist() {
        return mPref.getBoolean(isPollImg, true);
    }
    /**
     * Stores a boolean under the pollcount key; getpollcount defaults to false.
     */
    public void setpollcount(boolean flag) {
        mPref.edit().putBoolean(pollcount, flag).commit();
    }
    public boolean getpollcount() {
        return mPref.getBoolean(pollcount, false);
    }

	public String getAwardURL() {
		return mPref.getString(URL_Award, "");
	}

	public void setAwardURL(String url) {
		mPref.edit().putString(URL_Award, url).commit();
	}

	public void setisAwardVisible(boolean flag) {
		mPref.edit().putBoolean(isAwardVisible, flag).commit();
	}
	public boolean getisAwardVisible() {
		return mPref.getBoolean(isAwardVisible, false);
	}


	/**
	 * These four dates are kept as plain strings, with nothing here checking their format.
	 */
	public String getOldEngDate() {
		return mPref.getString(ENG_OLD_DATE, "");
	}

	public void setOldEngDate(String date) {
		mPref.edit().putString(ENG_OLD_DATE, date).commit();
	}

	public String getNewEngDate() {
		return mPref.getString(ENG_NEW_DATE, "");
	}

	public void setNewEngDate(String date) {
		mPref.edit().putString(ENG_NEW_DATE, date).commit();
	}

	public String getOldSPDate() {
		return mPref.getString(SP_OLD_DATE, "");
	}

	public void setOldSPDate(String date) {
		mPref.edit().putString(SP_OLD_DATE, date).commit();
	}

	public String getNewSPDate() {
		return mPref.getString(SP_NEW_DATE, "");
	}

	public void setNewSPDate(String date) {
		mPref.edit().putString(SP_NEW_DATE, date).commit();
	}
	/**
	 * Returns 0 when the key is absent, the same result as an id stored as 0.
	 */
	public int getEventId(String strPref){
		return mEventPref.getInt(strPref, 0);
	}

	/**
	 * Counts an entry as present only when its stored id is strictly positive; for example, a
	 * stored 5 returns true, while an absent key (read as 0) or a stored -3 returns false.
	 * strCalss is used only to build the log tags.
	 */
	public boolean checkEventId(String strCalss, String strPref){

		int strPref1 = mEventPref.getInt(strPref, 0);
		Log.d("checkEventId "+strCalss, "strPref1: "+strPref1);

		if(strPref1 > 0){
			Log.d("strPre"+strCalss, "strPref2: "+strPref1);
			return true;
		}else{
			Log.d("strPre"+strCalss, "strPref3: "+strPref1);
			return false;
		}

	}
	/**
	 * Overwrites any id already stored under the same key.
	 */
	public void setEventDetails(String strPref, int id) {
		mEventPref.edit().putInt(strPref, id).apply();
	}

	/**
	 * Removes the entry only when checkEventId reports it present, so a key holding 0 or a
	 * negative id stays in the file and the method returns false. The check also writes debug log
	 * lines under tags built from Appsession.
	 */
	public boolean deleteEventDetails(String strPref) {
		if (checkEventId("Appsession", strPref)) {
			mEventPref.edit().remove(strPref).apply();
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Static, so it works before initializeInstance has run.
	 */
	public static String getPrefName() {
		return PREF_NAME;
	}

}
