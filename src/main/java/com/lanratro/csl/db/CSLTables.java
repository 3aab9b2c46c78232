package com.lanratro.csl.db;

import android.net.Uri;

/**
 * Names of the local tables and their columns, the content URIs DBProvider serves them under
 * (content://com.lanratro.csl.db.DatabaseProvider/table, the path being the table name), and the
 * CREATE TABLE statements DBProvider runs. Everything is a constant; callers read it through
 * getInstance(), and POST_DATE and DAY_TYPE also through the class.
 *
 * Every table has an _id row key. Columns are TEXT, so a number stored in the feed "type" column
 * still matches a selection such as "type=6".
 */
public class CSLTables {

    /**
     * The only instance. It has no instance fields, so every member read through it is a static
     * constant, and reading a static through an instance resolves to the class anyway.
     */
    private static final CSLTables INSTANCE = new CSLTables();

    public static CSLTables getInstance() {
        return INSTANCE;
    }

    /**
     * The constructor is private, so no second instance can be created.
     */
    private CSLTables() {
    }

    private static final String AUTHORITY = "com.lanratro.csl.db.DatabaseProvider";
    /**
     * The trailing slash means each table URI is this prefix plus the bare table name, e.g.
     * TBL_SCORE_KEEPING_URI ends in "/score_keeping".
     */
    private static final String CONTENT = "content://" + AUTHORITY + "/";

    // table names; each is also its URI path
    private static final String TABLE_LOCATION = "location";
    private static final String TABLE_TEAM = "team";
    private static final String TABLE_GAME = "game";
    private static final String TABLE_GAME_DETAILS = "game_details";
    private static final String TABLE_ZONE = "zone";
    private static final String TABLE_CATEGORY = "category";
    private static final String TABLE_FEED = "feed";
    private static final String TABLE_SCHEDULE = "schedule";
    private static final String TABLE_STANDING = "standing";
    private static final String TABLE_MY_TEAM = "my_team";
    private static final String TABLE_LEAGUE_CUP = "league_cup";
    private static final String TABLE_LEAGUE_CUP_RESULTS = "league_cup_results";
    private static final String TABLE_PENALTY = "penalty";
    private static final String TABLE_SCORE_KEEPING = "score_keeping";

    /**
     * Uri.parse runs once, when the class initialises; after that each URI is a shared immutable
     * value, and its last path segment equals the table name.
     */
    public static final Uri TBL_LOCATION_URI = Uri.parse(CONTENT + TABLE_LOCATION);
    public static final Uri TBL_TEAM_URI = Uri.parse(CONTENT + TABLE_TEAM);
    public static final Uri TBL_GAME_URI = Uri.parse(CONTENT + TABLE_GAME);
    public static final Uri TBL_GAME_DETAILS_URI = Uri.parse(CONTENT + TABLE_GAME_DETAILS);
    public static final Uri TBL_ZONE_URI = Uri.parse(CONTENT + TABLE_ZONE);
    public static final Uri TBL_CATEGORY_URI = Uri.parse(CONTENT + TABLE_CATEGORY);
    public static final Uri TBL_FEED_URI = Uri.parse(CONTENT + TABLE_FEED);
    public static final Uri TBL_SCHEDULE_URI = Uri.parse(CONTENT + TABLE_SCHEDULE);
    public static final Uri TBL_STANDING_URI = Uri.parse(CONTENT + TABLE_STANDING);
    public static final Uri TBL_MY_TEAM_URI = Uri.parse(CONTENT + TABLE_MY_TEAM);
    public static final Uri TBL_LEAGUE_CUP_URI = Uri.parse(CONTENT + TABLE_LEAGUE_CUP);
    public static final Uri TBL_LEAGUE_CUP_RESULTS_URI = Uri.parse(CONTENT + TABLE_LEAGUE_CUP_RESULTS);
    public static final Uri TBL_PENALTY_URI = Uri.parse(CONTENT + TABLE_PENALTY);
    public static final Uri TBL_SCORE_KEEPING_URI = Uri.parse(CONTENT + TABLE_SCORE_KEEPING);

    /**
     * This is private because callers reach the key only through the KEY clause used in every
     * CREATE statement.
     */
    private static final String ID = "_id";

    // shared by several tables
    public static final String TYPE = "type";
    /**
     * This holds the same string as TYPE, so "type=6" matches whichever of the two names a caller
     * used.
     */
    public static final String type = TYPE;
    public static final String TITLE = "title";
    public static final String FIELD_NUMBER = "field_number";
    public static final String ADDRESS = "address";
    public static final String LATITUDE = "latitude";
    public static final String LONGITUDE = "longitude";
    public static final String NOTE = "note";
    public static final String LOC_ID = "loc_id";
    public static final String gender = "gender";
    public static final String year = "year";

    // feed: one row per news feed item; type "0".."8" or "news_feed" says which feed it came from
    public static final String FEED_ID = "feed_id";
    /**
     * This alias, like description, category_id and zone_id below, holds exactly the same column
     * string as its upper-case twin.
     */
    public static final String feed_id = FEED_ID;
    /**
     * The constant is spelled FEED_TITEL, but the column it names is "feed_title".
     */
    public static final String FEED_TITEL = "feed_title";
    public static final String DESCRIPTION = "description";
    public static final String description = DESCRIPTION;
    public static final String IMAGE_URL = "image_url";
    public static final String LINK_TO_WEBPAGE = "link_to_webpage";
    /** Sort key of the feed, "yyyy-MM-dd HH:mm:ss". */
    public static final String POST_DATE = "post_date";
    public static final String TEAMNAME = "teamname";
    public static final String BRACKETNAME = "bracketname";
    public static final String SENDERNAME = "sendername";
    // feed rows for game reminders (type 3) and game results (type 5)
    public static final String game_id = "game_id";
    /**
     * The column string has no underscore ("gamenumber"), so queries must use this constant rather
     * than a name guessed from the field.
     */
    public static final String game_number = "gamenumber";
    public static final String GAMEDESC = "gamedesc";
    public static final String GAME_TIME = "game_time";
    /** "am " or "pm " of a reminder's start time. */
    public static final String DAY_TYPE = "day_type";
    public static final String team1_id = "team1_id";
    public static final String team2_id = "team2_id";
    public static final String team1_title = "team1_title";
    public static final String team2_title = "team2_title";
    public static final String team1_score = "team1_score";
    public static final String team2_score = "team2_score";
    public static final String game_status = "game_status";
    public static final String IMAGE_1 = "image1";
    public static final String IMAGE_2 = "image2";

    // category (age groups) and zone (brackets of a category)
    public static final String CATEGORY_ID = "category_id";
    public static final String category_id = CATEGORY_ID;
    public static final String CATEGORY_TITLE = "category_title";
    public static final String CATEGORY_TYPE = "category_type";
    public static final String CATEGORY_YEAR = "category_year";
    public static final String ZONE_ID = "zone_id";
    public static final String zone_id = ZONE_ID;
    public static final String ZONE_NAME = "zone_name";
    /**
     * This is private and appears only in the zone table, so the zone_code column can be filled
     * only through a literal name.
     */
    private static final String ZONE_CODE = "zone_code";
    public static final String CODE = "code";
    public static final String FILE_CODE = "file_code";

    // score_keeping: the scores and cards entered for one game
    public static final String refs = "refs";
    public static final String cards = "cards";
    public static final String cards_value = "cards_value";

    // team: the user's saved teams
    private static final String TEAM_NUMBER = "team_number";
    private static final String NAME = "name";
    private static final String AGE = "age";
    private static final String IMAGE = "image";
    private static final String LIKE_STATUS = "like_status";
    private static final String FILENAME = "filename";

    // location: the fields games are played on
    private static final String LOC_ALPHA = "loc_alpha";
    private static final String STATUS = "status";
    private static final String ZIP = "zip";
    private static final String CITY = "city";

    /**
     * IF NOT EXISTS makes a statement a no-op when the table already exists. Adding a column here
     * therefore does not change a table already created on a device.
     */
    private static final String CREATE = "CREATE TABLE IF NOT EXISTS ";
    /**
     * With AUTOINCREMENT, SQLite never reuses the _id of a deleted row, so a new row always gets
     * an id higher than any given before.
     */
    private static final String KEY = ID + " INTEGER PRIMARY KEY AUTOINCREMENT";

    /**
     * Coordinates are stored as TEXT, like every other column, so they come back as the strings
     * that were stored.
     */
    public static final String SQL_CREATE_TABLE_LOCATION = CREATE + TABLE_LOCATION + " ("
            + KEY + ", "
            + LOC_ALPHA + " TEXT, "
            + LOC_ID + " TEXT, "
            + TITLE + " TEXT, "
            + FIELD_NUMBER + " TEXT, "
            + LATITUDE + " TEXT, "
            + LONGITUDE + " TEXT, "
            + ADDRESS + " TEXT, "
            + STATUS + " TEXT, "
            + ZIP + " TEXT, "
            + CITY + " TEXT, "
            + NOTE + " TEXT)";

    /**
     * The lower-case gender and year constants are shared with the feed table, so both tables use
     * the same column names for them.
     */
    public static final String SQL_CREATE_TABLE_TEAM = CREATE + TABLE_TEAM + " ("
            + KEY + ", "
            + TEAM_NUMBER + " TEXT, "
            + NAME + " TEXT, "
            + ZONE_NAME + " TEXT, "
            + ZONE_ID + " TEXT, "
            + AGE + " TEXT, "
            + gender + " TEXT, "
            + IMAGE + " TEXT, "
            + LIKE_STATUS + " TEXT, "
            + FILENAME + " TEXT, "
            + year + " TEXT)";

    // game, game_details, schedule, standing, my_team, league_cup, league_cup_results and
    // penalty are registered with DBProvider but no screen reads or writes them yet
    public static final String SQL_CREATE_TABLE_GAME = CREATE + TABLE_GAME + " (" + KEY + ")";

    /**
     * Like the other key-only tables, this one has nothing but _id, so any insert of other columns
     * would name a column the table lacks.
     */
    public static final String SQL_CREATE_TABLE_GAME_DETAILS = CREATE + TABLE_GAME_DETAILS + " (" + KEY + ")";

    /**
     * Each zone row links a ZONE_ID to the CATEGORY_ID it belongs to. The year and type columns
     * use the shared constants, so they are named "year" and "type".
     */
    public static final String SQL_CREATE_TABLE_ZONE = CREATE + TABLE_ZONE + " ("
            + KEY + ", "
            + ZONE_ID + " TEXT, "
            + CATEGORY_ID + " TEXT, "
            + CATEGORY_TYPE + " TEXT, "
            + ZONE_NAME + " TEXT, "
            + CODE + " TEXT, "
            + ZONE_CODE + " TEXT, "
            + year + " TEXT, "
            + TYPE + " TEXT, "
            + FILE_CODE + " TEXT)";

    /**
     * The category table shares the category_id and category_type column names with the zone
     * table, which is what lets the two tables be matched on category_id.
     */
    public static final String sQL_CREATE_TABLE_CATEGORY = CREATE + TABLE_CATEGORY + " ("
            + KEY + ", "
            + CATEGORY_ID + " TEXT, "
            + CATEGORY_TITLE + " TEXT, "
            + CATEGORY_TYPE + " TEXT, "
            + CATEGORY_YEAR + " TEXT)";

    /**
     * The feed table holds the columns of every kind of feed row. Columns that a given row's type
     * does not use stay NULL.
     */
    public static final String sQL_CREATE_TABLE_FEED = CREATE + TABLE_FEED + " ("
            + KEY + ", "
            + FEED_ID + " TEXT, "
            + TYPE + " TEXT, "
            + FEED_TITEL + " TEXT, "
            + DESCRIPTION + " TEXT, "
            + IMAGE_URL + " TEXT, "
            + LINK_TO_WEBPAGE + " TEXT, "
            + POST_DATE + " TEXT, "
            + TEAMNAME + " TEXT, "
            + BRACKETNAME + " TEXT, "
            + SENDERNAME + " TEXT, "
            + gender + " TEXT, "
            + year + " TEXT, "
            + game_id + " TEXT, "
            + game_number + " TEXT, "
            + GAMEDESC + " TEXT, "
            + GAME_TIME + " TEXT, "
            + DAY_TYPE + " TEXT, "
            + team1_id + " TEXT, "
            + team2_id + " TEXT, "
            + team1_title + " TEXT, "
            + team2_title + " TEXT, "
            + team1_score + " TEXT, "
            + team2_score + " TEXT, "
            + TITLE + " TEXT, "
            + FIELD_NUMBER + " TEXT, "
            + LOC_ID + " TEXT, "
            + ADDRESS + " TEXT, "
            + LATITUDE + " TEXT, "
            + LONGITUDE + " TEXT, "
            + game_status + " TEXT, "
            + IMAGE_1 + " TEXT, "
            + IMAGE_2 + " TEXT, "
            + NOTE + " TEXT, UNIQUE(" + FEED_ID + ", " + TYPE + "))";

    /**
     * Like the other key-only statements below, this creates a table whose only column is _id.
     */
    public static final String sQL_CREATE_TABLE_SCHEDULE = CREATE + TABLE_SCHEDULE + " (" + KEY + ")";

    public static final String sQL_CREATE_TABLE_STANDING = CREATE + TABLE_STANDING + " (" + KEY + ")";

    public static final String sQL_CREATE_TABLE_MY_TEAM = CREATE + TABLE_MY_TEAM + " (" + KEY + ")";

    public static final String sQL_CREATE_TABLE_LEAGUE_CUP = CREATE + TABLE_LEAGUE_CUP + " (" + KEY + ")";

    public static final String sQL_CREATE_TABLE_LEAGUE_CUP_RESULTS = CREATE + TABLE_LEAGUE_CUP_RESULTS + " (" + KEY + ")";

    public static final String sQL_CREATE_TABLE_PENALTY = CREATE + TABLE_PENALTY + " (" + KEY + ")";

    /**
     * game_id carries no UNIQUE constraint, so the table can hold more than one row for the same
     * game. Scores, cards, cards_value and refs are all stored as text.
     */
    public static final String sQL_CREATE_TABLE_SCORE_KEEPING = CREATE + TABLE_SCORE_KEEPING + " ("
            + KEY + ", "
            + game_id + " TEXT, "
            + team1_score + " TEXT, "
            + team2_score + " TEXT, "
            + cards + " TEXT, "
            + cards_value + " TEXT, "
            + refs + " TEXT, "
            + CATEGORY_ID + " TEXT, "
            + ZONE_ID + " TEXT)";
}
