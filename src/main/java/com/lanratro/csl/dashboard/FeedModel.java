/*
 * Holds one feed entry's data as plain strings, each readable and writable through a getter and
 * setter pair that stores or returns the value unchanged.
 */
package com.lanratro.csl.dashboard;

public class FeedModel {
    /**
     * Public fields can be written directly as well as through their setters; since the setters do
     * no checks, both routes give the same result.
     */
    public String FeedDEscription;
    public String FeedId;
    public String FeedType;
    public String GameDate;
    public String Fieldnumber;
    public String TeamImageUrl1;
    public String TeamImageUrl2;
    public String team1Id;
    public String team2Id;
    public String GameTime;
    public String is_Home;
    public String Gameampm;
    /**
     * Goals, dates, times, coordinates, ids and flags such as is_Home are all kept as strings, so
     * any arithmetic, comparison or parsing is left to the caller.
     */
    public String GoalTeam1;
    public String GoalTeam2;
    public String feedTitle;
    public String clubname;
    public String clubnumb;
    /**
     * Private fields are reachable only through their accessors.
     */
    private String status;
    public String teamname;
    public String bracketname;
    public String year;
    public String gender;
    public String city;
    public String zip;
    private String gameDescription;
    /**
     * No numeric validation happens here; a value that is not a number is stored as given and only
     * fails where a caller parses it.
     */
    private String Latitude;
    private String Longitude;
    private String LocationId;
    private String LocationTitle;
    private String LocationAddress;
    /**
     * These two have package-private access, so classes in the same package may read them without
     * the getters.
     */
    String ImageUrl;
    String LinkToWeb;
    private String gameId;
    private String gameType;
    private String Team1;
    private String Team2;
    public String sendername;
    public String notes;

    public String getClubname() {
        return clubname;
    }

    /**
     * Setters accept null or empty strings as they are; every field stays null until something
     * sets it.
     */
    public void setClubname(String clubname) {
        this.clubname = clubname;
    }

    public String getClubnumb() {
        return clubnumb;
    }

    public void setClubnumb(String clubnumb) {
        this.clubnumb = clubnumb;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTeamname() {
        return teamname;
    }

    public void setTeamname(String teamname) {
        this.teamname = teamname;
    }

    public String getBracketname() {
        return bracketname;
    }

    public void setBracketname(String bracketname) {
        this.bracketname = bracketname;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }


    public String getLatitude() {
        return Latitude;
    }

    public void setLatitude(String latitude) {
        // No "this." is needed because the field is capitalised and the parameter is not; renaming
        // either to the same case would make the assignment write the parameter to itself.
        Latitude = latitude;
    }

    public String getLongitude() {
        return Longitude;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getGameDescription() {
        return gameDescription;
    }

    public void setGameDescription(String gameDescription) {
        this.gameDescription = gameDescription;
    }

    public String getFeedTitle() {
        return feedTitle;
    }

    public void setFeedTitle(String feedTitle) {
        this.feedTitle = feedTitle;
    }

    public String getFieldnumber() {
        return Fieldnumber;
    }

    public void setFieldnumber(String fieldnumber) {
        Fieldnumber = fieldnumber;
    }

    public String getGameDate() {
        return GameDate;
    }

    public void setGameDate(String gameDate) {
        GameDate = gameDate;
    }



    public String getTeam1Id() {
        return team1Id;
    }

    public void setTeam1Id(String team1Id) {
        this.team1Id = team1Id;
    }

    public String getTeam2Id() {
        return team2Id;
    }

    public void setTeam2Id(String team2Id) {
        this.team2Id = team2Id;
    }

    /**
     * Returns the raw string rather than a boolean, so callers must compare text.
     */
    public String getIs_Home() {
        return is_Home;
    }

    public void setIs_Home(String is_Home) {
        this.is_Home = is_Home;
    }

    public String getGameampm() {
        return Gameampm;
    }

    public void setGameampm(String gameampm) {
        Gameampm = gameampm;
    }

    public String getGoalTeam1() {
        return GoalTeam1;
    }

    public void setGoalTeam1(String goalTeam1) {
        GoalTeam1 = goalTeam1;
    }

    public String getGoalTeam2() {
        return GoalTeam2;
    }

    public void setGoalTeam2(String goalTeam2) {
        GoalTeam2 = goalTeam2;
    }

    public String getGameTime() {
        return GameTime;
    }

    public void setGameTime(String gameTime) {
        GameTime = gameTime;
    }

    public String getTeamImageUrl1() {
        return TeamImageUrl1;
    }

    public void setTeamImageUrl1(String teamImageUrl1) {
        TeamImageUrl1 = teamImageUrl1;
    }

    public String getTeamImageUrl2() {
        return TeamImageUrl2;
    }

    public void setTeamImageUrl2(String teamImageUrl2) {
        TeamImageUrl2 = teamImageUrl2;
    }

    public String getFeedId() {
        return FeedId;
    }

    public void setFeedId(String feedId) {
        FeedId = feedId;
    }

    public String getFeedType() {
        return FeedType;
    }

    public void setFeedType(String feedType) {
        FeedType = feedType;
    }

    public String getFeedDEscription() {
        return FeedDEscription;
    }

    public void setFeedDEscription(String feedDEscription) {
        FeedDEscription = feedDEscription;
    }



    public String getLocationId() {
        return LocationId;
    }

    public void setLocationId(String locationId) {
        LocationId = locationId;
    }

    public String getLocationTitle() {
        return LocationTitle;
    }

    public void setLocationTitle(String locationTitle) {
        LocationTitle = locationTitle;
    }

    public String getLocationAddress() {
        return LocationAddress;
    }

    public void setLocationAddress(String locationAddress) {
        LocationAddress = locationAddress;
    }

    public String getImageUrl() {
        return ImageUrl;
    }

    public void setImageUrl(String imageUrl) {
        ImageUrl = imageUrl;
    }

    public String getLinkToWeb() {
        return LinkToWeb;
    }

    public void setLinkToWeb(String linkToWeb) {
        LinkToWeb = linkToWeb;
    }

    public String getGameId() {
        return gameId;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getTeam1() {
        return Team1;
    }

    public void setTeam1(String team1) {
        Team1 = team1;
    }

    public String getTeam2() {
        return Team2;
    }

    public void setTeam2(String team2) {
        Team2 = team2;
    }

    public String getSendername() {
        return sendername;
    }

    public void setSendername(String sendername) {
        this.sendername = sendername;
    }
}
