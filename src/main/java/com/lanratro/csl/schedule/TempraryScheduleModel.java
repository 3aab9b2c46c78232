/*
 * Data holder with the same properties and accessor names as ScheduleModel: game date and times,
 * field location parts and coordinates, each team's club name, team name, logo address, state,
 * score and description, plus gender, age, bracket, year and type. Every setter stores its
 * argument and every getter returns it unchanged. A value held by a ScheduleModel can therefore be
 * moved across by calling each getX there and the matching setX here. gameStartDate is private in
 * this class, leaving its accessors as the only route, while GameDate1 stays public as in
 * ScheduleModel.
 */
package com.lanratro.csl.schedule;

public class TempraryScheduleModel {

    /**
     * Almost all properties are Strings that no accessor parses. Dates, times and scores keep
     * whatever text the caller set.
     */
    private String GameDate;
    private String FieldState;
    private String Game_Start_format;
    private String Team1ClubName;
    private String gender;
    private String age;
    private String bracket;
    private String notes;
    private String mindate;
    /**
     * Text, not a boolean, so a caller tests its contents as a string.
     */
    private String is_goal_set;
    private String Home_number;
    private String Away_number;
    /**
     * Latitude and longitude stay as text until a caller parses them, and a malformed value only
     * fails at that point.
     */
    private String FieldLatitude;
    private String FieldLongitude;
    private String FieldStreet;
    private String played_status;
    private String DAYTYPE;
    private String GameEndTime;
    private String GameNumber;
    /**
     * Public and boxed, so it starts as null and can change without going through setGameDate1.
     * Unboxing it while null throws NullPointerException.
     */
    public Long GameDate1;
    private String FieldNumber;
    private String FieldAddress;
    /**
     * Defaults to 0, while the String GameType defaults to null; setting one leaves the other as
     * it was.
     */
    private int GAMETYPE;
    private String Team2Description;
    private String Team2Score;
    private String Team2State;
    private String Team2TeamName;
    private String Team2ClubLogoURL;
    private String Team2ClubName;
    private String Team1Score;
    private String Team2ApplicationID;
    private String GameType;


    /**
     * Stored as given, with no link to played_status or the score fields.
     */
    private String GameStatus;

    private String Team1State;
    private String Team1TeamName;
    private String Team1ClubLogoURL;
    /**
     * Declared with the other fields here, whereas ScheduleModel declares FieldID among its
     * accessors. Placement makes no difference in Java.
     */
    private String FieldID;
    private String Team1ApplicationID;
    private String Team1Description;
    private String FieldZip;
    private String FieldCity;
    private String FieldName;
    private String GameStartTime;
    private String GameID;
    private String GameDescription;
    private String TYPE;
    /**
     * Capitalised here, while ScheduleModel names the same property year. Both classes expose it
     * as getYear and setYear.
     */
    private String Year;
    /**
     * Private, unlike ScheduleModel's public gameStartDate, so only getGameStartDate and
     * setGameStartDate reach it.
     */
    private String gameStartDate;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBracket() {
        return bracket;
    }

    public void setBracket(String bracket) {
        this.bracket = bracket;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getMindate() {
        return mindate;
    }

    public void setMindate(String mindate) {
        this.mindate = mindate;
    }

    public String getIs_goal_set() {
        return is_goal_set;
    }

    public void setIs_goal_set(String is_goal_set) {
        this.is_goal_set = is_goal_set;
    }

    public String getHome_number() {
        return Home_number;
    }

    /**
     * Assigns without this. because home_number and Home_number differ in case. The same holds for
     * the other setters whose parameter starts lowercase.
     */
    public void setHome_number(String home_number) {
        Home_number = home_number;
    }

    public String getAway_number() {
        return Away_number;
    }

    public void setAway_number(String away_number) {
        Away_number = away_number;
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
     * Nothing in this class sets it from other values; it changes only through setPlayed_status.
     */
    public String getPlayed_status() {
        return played_status;
    }

    public void setPlayed_status(String played_status) {
        this.played_status = played_status;
    }

    public String getDAYTYPE() {
        return DAYTYPE;
    }

    public void setDAYTYPE(String DAYTYPE) {
        this.DAYTYPE = DAYTYPE;
    }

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


    public String getGameType() {
        return GameType;
    }

    public void setGameType(String gameType) {
        GameType = gameType;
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
        FieldCity = fieldCity;
    }

    public String getFieldZip() {
        return FieldZip;
    }

    public void setFieldZip(String fieldZip) {
        FieldZip = fieldZip;
    }

    public String getTeam1Description() {
        return Team1Description;
    }

    public void setTeam1Description(String team1Description) {
        Team1Description = team1Description;
    }

    public String getTeam1ApplicationID() {
        return Team1ApplicationID;
    }

    /**
     * team1ClubId is stored in Team1ApplicationID. No separate club-id field exists.
     */
    public void setTeam1ApplicationID(String team1ClubId) {
        Team1ApplicationID = team1ClubId;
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
        Team1State = team1State;
    }

    /**
     * Kept as text. A caller ordering by score must parse first, since as strings "10" comes
     * before "9".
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

    /**
     * team2ClubId is stored in Team2ApplicationID, mirroring the Team1 setter.
     */
    public void setTeam2ApplicationID(String team2ClubId) {
        Team2ApplicationID = team2ClubId;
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

    public String getTeam2Score() {
        return Team2Score;
    }

    public void setTeam2Score(String team2Score) {
        Team2Score = team2Score;
    }

    /**
     * Returns 0 for an instance where setGAMETYPE was never called.
     */
    public int getGAMETYPE() {
        return GAMETYPE;
    }

    public void setGAMETYPE(int GAMETYPE) {
        this.GAMETYPE = GAMETYPE;
    }

    /**
     * Accepts null. Since the field is public, direct writes elsewhere also change what
     * getGameDate1 returns.
     */
    public  void setGameDate1(Long GameDate1)
    {
        this.GameDate1 = GameDate1;
    }

    public  Long getGameDate1()
    {
        return GameDate1;
    }

	 public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    /**
     * The only way to read gameStartDate from outside, because the field is private here.
     */
    public String getGameStartDate() {
        return gameStartDate;
    }

    public void setGameStartDate(String gameStartDate) {
        this.gameStartDate = gameStartDate;
    }

    public String getYear() {
        return Year;
    }

    /**
     * Stores into the capitalised Year field; the parameter's lowercase name is why no this. is
     * needed.
     */
    public void setYear(String year) {
        Year = year;
    }
}
