/*
 * Holds one scheduled game as strings with getter and setter pairs: game identity and timing,
 * field location, and two parallel team groups prefixed Team1 and Team2. Setters store values as
 * given, with no parsing, trimming or checks, and getters return null until a value is set. Two
 * fields break the pattern. GameDate1 is a public boxed Long that sits beside the string GameDate,
 * and GAMETYPE is an int kept apart from the string GameType.
 */
package com.lanratro.csl.model;

public class Club_schedule {

    /**
     * Scores, IDs and numbers are kept as strings, so any arithmetic or comparison needs a parse
     * by the caller. A non-numeric value only fails at that parse, not when it is stored here.
     */
    private String TYPE, DAYTYPE, time, GameID, FieldAddress, FieldID, GameType, GameDescription, GameStatus, GameNumber, GameDate, GameStartTime, GameEndTime, FieldName, FieldNumber, FieldCity, FieldZip, Team1ApplicationID, Team1Description, Team1ClubName, Team1ClubLogoURL, Team1TeamName, Team1State, Team1Score, Team2ApplicationID, Team2Description, Team2ClubName, Team2ClubLogoURL, Team2TeamName, Team2State, Team2Score;
    /**
     * Latitude and longitude stay as text. Game_Start_format is a separate value from
     * GameStartTime, and neither setter updates the other.
     */
    private String FieldLatitude, FieldLongitude, FieldState, FieldStreet, Game_Start_format, Home_number, Away_number;
    /**
     * Year, age group, gender and bracket are free text, and nothing here checks them against the
     * team models.
     */
    private String year, age_group, gender, game_bracket, notes, played_status;
    /**
     * This field is public, so it can be written without setGameDate1. As a Long it may be null,
     * and unboxing null to a long throws NullPointerException.
     */
    public Long GameDate1;
    /**
     * Stored as a string rather than a boolean, so callers must compare its text to decide whether
     * a goal is set.
     */
    private String is_goal_set;

    /**
     * Defaults to 0 until setGAMETYPE is called, and it is never derived from the string GameType.
     */
    private int GAMETYPE;


    public int getGAMETYPE() {
        return GAMETYPE;
    }

    public void setGAMETYPE(int GAMETYPE) {
        this.GAMETYPE = GAMETYPE;
    }

    /**
     * TYPE, DAYTYPE and GameType are three independent strings, and setting one leaves the others
     * unchanged.
     */
    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGame_bracket() {
        return game_bracket;
    }

    public void setGame_bracket(String game_bracket) {
        this.game_bracket = game_bracket;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getAge_group() {
        return age_group;
    }

    public void setAge_group(String age_group) {
        this.age_group = age_group;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getGameType() {
        return GameType;
    }

    public void setGameType(String gameType) {
        // Capitalized fields can be assigned without this because the parameter name differs in
        // case from the field, so the parameter does not hide it.
        GameType = gameType;
    }

    public String getDAYTYPE() {
        return DAYTYPE;
    }

    public void setDAYTYPE(String DAYTYPE) {
        this.DAYTYPE = DAYTYPE;
    }

    /**
     * played_status is kept apart from GameStatus, and no setter copies one into the other.
     */
    public String getPlayed_status() {
        return played_status;
    }

    public void setPlayed_status(String played_status) {
        this.played_status = played_status;
    }

    public String getIs_goal_set() {
        return is_goal_set;
    }

    public void setIs_goal_set(String is_goal_set) {
        this.is_goal_set = is_goal_set;
    }

    /**
     * Home_number and Away_number are stored independently of the Team1 and Team2 groups, and
     * nothing here links them.
     */
    public String getHome_number() {
        return Home_number;
    }

    public void setHome_number(String home_number) {
        this.Home_number = home_number;
    }

    public String getAway_number() {
        return Away_number;
    }

    public void setAway_number(String away_number) {
        this.Away_number = away_number;
    }

    public String getFieldLatitude() {
        return FieldLatitude;
    }

    public void setFieldLatitude(String fieldLatitude) {
        FieldLatitude = fieldLatitude;
    }

    public String getFieldLongitude() {
        return FieldLongitude;
    }

    public void setFieldLongitude(String fieldLongitude) {
        FieldLongitude = fieldLongitude;
    }

    public String getFieldState() {
        return FieldState;
    }

    public void setFieldState(String fieldState) {
        FieldState = fieldState;
    }

    public String getFieldStreet() {
        return FieldStreet;
    }

    public void setFieldStreet(String fieldStreet) {
        FieldStreet = fieldStreet;
    }

    /**
     * Returns the separately stored formatted start value, not a value computed from
     * GameStartTime.
     */
    public String getGame_Start_format() {
        return Game_Start_format;
    }

    public void setGame_Start_format(String game_Start_format) {
        Game_Start_format = game_Start_format;
    }


    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
    }

    public String getFieldAddress() {
        return FieldAddress;
    }

    public void setFieldAddress(String fieldAddress) {
        FieldAddress = fieldAddress;
    }

    public String getFieldID() {
        return FieldID;
    }

    public void setFieldID(String fieldID) {
        FieldID = fieldID;
    }


    public String getGameDescription() {
        return GameDescription;
    }

    public void setGameDescription(String gameDescription) {
        GameDescription = gameDescription;
    }

    public String getGameStatus() {
        return GameStatus;
    }

    public void setGameStatus(String gameStatus) {
        GameStatus = gameStatus;
    }

    public String getGameNumber() {
        return GameNumber;
    }

    public void setGameNumber(String gameNumber) {
        GameNumber = gameNumber;
    }

    /**
     * GameDate is not kept in sync with GameDate1, so code that sets one must set the other
     * itself.
     */
    public String getGameDate() {
        return GameDate;
    }

    public void setGameDate(String gameDate) {
        GameDate = gameDate;
    }

    public String getGameStartTime() {
        return GameStartTime;
    }

    public void setGameStartTime(String gameStartTime) {
        GameStartTime = gameStartTime;
    }

    public String getGameEndTime() {
        return GameEndTime;
    }

    public void setGameEndTime(String gameEndTime) {
        GameEndTime = gameEndTime;
    }

    public String getFieldName() {
        return FieldName;
    }

    public void setFieldName(String fieldName) {
        FieldName = fieldName;
    }

    public String getFieldNumber() {
        return FieldNumber;
    }

    public void setFieldNumber(String fieldNumber) {
        FieldNumber = fieldNumber;
    }

    public String getFieldCity() {
        return FieldCity;
    }

    public void setFieldCity(String fieldCity) {
        this.FieldCity = fieldCity;
    }

    /**
     * The zip is kept as text, so leading zeros are preserved.
     */
    public String getFieldZip() {
        return FieldZip;
    }

    public void setFieldZip(String fieldZip) {
        FieldZip = fieldZip;
    }

    /**
     * The Team1 accessors mirror the Team2 accessors further down, one for one.
     */
    public String getTeam1Description() {
        return Team1Description;
    }

    public void setTeam1Description(String team1Description) {
        Team1Description = team1Description;
    }

    public String getTeam1ApplicationID() {
        return Team1ApplicationID;
    }

    public void setTeam1ApplicationID(String team1ApplicationID) {
        Team1ApplicationID = team1ApplicationID;
    }

    public String getTeam1ClubName() {
        return Team1ClubName;
    }

    public void setTeam1ClubName(String team1ClubName) {
        Team1ClubName = team1ClubName;
    }

    public String getTeam1ClubLogoURL() {
        return Team1ClubLogoURL;
    }

    public void setTeam1ClubLogoURL(String team1ClubLogoURL) {
        Team1ClubLogoURL = team1ClubLogoURL;
    }

    public String getTeam1TeamName() {
        return Team1TeamName;
    }

    public void setTeam1TeamName(String team1TeamName) {
        Team1TeamName = team1TeamName;
    }

    public String getTeam1State() {
        return Team1State;
    }

    public void setTeam1State(String team1State) {
        this.Team1State = team1State;
    }

    /**
     * The score stays null until setTeam1Score is called, so check for null before parsing it.
     */
    public String getTeam1Score() {
        return Team1Score;
    }

    public void setTeam1Score(String team1Score) {
        Team1Score = team1Score;
    }

    public String getTeam2ApplicationID() {
        return Team2ApplicationID;
    }

    public void setTeam2ApplicationID(String team2ApplicationID) {
        Team2ApplicationID = team2ApplicationID;
    }

    public String getTeam2Description() {
        return Team2Description;
    }

    public void setTeam2Description(String team2Description) {
        Team2Description = team2Description;
    }

    public String getTeam2ClubName() {
        return Team2ClubName;
    }

    public void setTeam2ClubName(String team2ClubName) {
        Team2ClubName = team2ClubName;
    }

    public String getTeam2ClubLogoURL() {

        return Team2ClubLogoURL;
    }

    public void setTeam2ClubLogoURL(String team2ClubLogoURL) {
        Team2ClubLogoURL = team2ClubLogoURL;
    }

    public String getTeam2TeamName() {
        return Team2TeamName;
    }

    public void setTeam2TeamName(String team2TeamName) {
        Team2TeamName = team2TeamName;
    }

    public String getTeam2State() {
        return Team2State;
    }

    public void setTeam2State(String team2State) {
        Team2State = team2State;
    }

    /**
     * Same rule as Team1Score: this is a null-until-set string that the caller must parse.
     */
    public String getTeam2Score() {
        return Team2Score;
    }

    public void setTeam2Score(String team2Score) {
        Team2Score = team2Score;
    }


    /**
     * Returns the boxed value, so a null passes through to the caller unchanged.
     */
    public Long getGameDate1() {
        return GameDate1;
    }

    /**
     * Writes the same field that the public GameDate1 exposes directly, with no checks added.
     */
    public void setGameDate1(Long gameDate1) {
        GameDate1 = gameDate1;
    }
}
