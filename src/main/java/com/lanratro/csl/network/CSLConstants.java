package com.lanratro.csl.network;

import android.os.Build;

/**
 * Addresses of the league web API and the words its JSON uses. Every address is built from one
 * setting, the system property "csl.server" (the server's base address, ending in "/"), which
 * points at the league API replacement on this machine unless it is set.
 */
public class CSLConstants {

    public static final String SERVER = System.getProperty("csl.server", "http://localhost:8765/");

    // API bases: the endpoint's name is appended.
    public static final String URL = SERVER + "api/";
    public static final String URL_new = SERVER + "api/v2/";
    public static final String URL2 = SERVER + "api/v3/";
    public static final String GET_NEW_API = SERVER + "feed/";
    public static final String EditTeam_url = SERVER + "editteam/";
    public static final String Leaguecup = SERVER + "leaguecup/";
    public static final String Leaguecup_url = SERVER + "leaguecupsurvey/";
    public static final String TeamAdmin_url = SERVER + "teamadmin/";
    public static final String TeamAdmin_matchreport = SERVER + "matchreport/";
    public static final String showProfile_url = SERVER + "profile/";
    public static final String resources_url = SERVER + "resources/";
    public static final String NotificationList = SERVER + "notifications/";

    // Complete endpoints.
    public static final String FLASH_NEWS_URL = SERVER + "flashnews";
    public static final String club_profile_url = SERVER + "clubs";
    public static final String gameList_url = SERVER + "ratings/gameList";
    public static final String getSettings_url = SERVER + "ratings/getSettings";
    public static final String saveRating_url = SERVER + "ratings/saveRating";
    public static final String shoppingCartUrl = SERVER + "store";

    // Image bases: a file name or id is appended.
    public static final String club_url = SERVER + "images/clubs/";
    public static final String Gallery_url = SERVER + "images/gallery/";
    public static final String PROFILE_IMGURL = SERVER + "images/profile/";
    public static final String NEWS_IMGURL = SERVER + "images/news/";
    public static final String OFFER_IMGURL = SERVER + "images/offers/";
    public static final String TEAM_ADMIN_IMGURL = SERVER + "images/clubs/";
    public static final String TOURNAMENT_MESSAGE_IMGURL = SERVER + "images/tournaments/";
    public static final String tournamentUrl = SERVER + "images/tournaments/";

    // JSON keys and status words.
    public static final String STATUS = "status";
    public static final String MESSAGE = "message";
    public static final String RESULT = "result";
    public static final String SUCCESS = "success";
    public static final String FAILED = "failed";
    public static final String USEREXISTS = "userexists";
    public static final String ALREADYEXISTS = "alreadyExists";
    public static final String NO_RESULT = "noresult";
    public static final String SERVERDOWN = "serverdown";

    public static final String US_FORMAT = "###-###-####";

    public static final String DeviceDetails = "Brand : " + Build.BRAND + " MODEL : " + Build.MODEL
            + " OS VERSION :" + Build.VERSION.RELEASE;
}
