/*
 * Holds one game's schedule entry: game identity and timing, field location, and two parallel team
 * groups with the prefixes H and A. Each group has an ID, description, club, team name, logo,
 * state and score. All fields are public strings, so callers can read them directly or through the
 * getter and setter pairs, which store values as given with no checks. GameOver sits apart from
 * GameStatus and is set independently.
 */
package com.lanratro.csl.model;

public class Shedules {

    /**
     * Because the fields are public, a direct write and a setter call have the same effect.
     */
    public String GameID;
    public String GameType;
    public String GameDescription;
    public String GameStatus;
    public String GameNumber;
    public String GameDate;
    public String GameStartTime;
    public String GameEndTime;
    public String FieldID;
    public String FieldName;
    public String FieldNumber;
    public String FieldCity;
    public String FieldState;
    /**
     * The zip is kept as text, so leading zeros are preserved.
     */
    public String FieldZip;
    public String FieldAddress;
    /**
     * The H fields and the A fields below form matching groups, and each getter or setter touches
     * only its own field.
     */
    public String HApplicationID;
    public String HDescription;
    public String HClubName;
    /**
     * The logo fields use a lowercase teamlogo, so their accessors are getHteamlogo and
     * getAteamlogo, unlike the other H and A accessors.
     */
    public String Hteamlogo;
    public String HTeamName;
    public String HState;
    /**
     * Scores are strings and stay null until set, so a caller computing a result must check for
     * null and then parse.
     */
    public String HScore;
    public String AApplicationID;
    public String ADescription;
    public String AClubName;
    public String ATeamName;
    public String Ateamlogo;
    public String AState;
    public String AScore;
    /**
     * GameOver is separate from GameStatus, and neither setter updates the other.
     */
    public String GameOver;
    public String getGameOver() {
        return GameOver;
    }

    public void setGameOver(String gameOver) {
        GameOver = gameOver;
    }


    public String getGameID() {
        return GameID;
    }

    public void setGameID(String gameID) {
        GameID = gameID;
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

    public String getFieldID() {
        return FieldID;
    }

    public void setFieldID(String fieldID) {
        FieldID = fieldID;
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

    public String getFieldState() {
        return FieldState;
    }

    public void setFieldState(String fieldState) {
        FieldState = fieldState;
    }

    public String getFieldZip() {
        return FieldZip;
    }

    public void setFieldZip(String fieldZip) {
        FieldZip = fieldZip;
    }

    public String getFieldAddress() {
        return FieldAddress;
    }

    public void setFieldAddress(String fieldAddress) {
        FieldAddress = fieldAddress;
    }

    public String getHApplicationID() {
        return HApplicationID;
    }

    /**
     * The parameter shares the field name, so this is required. Without it, the parameter would be
     * assigned to itself and the field would stay unchanged.
     */
    public void setHApplicationID(String HApplicationID) {
        this.HApplicationID = HApplicationID;
    }

    public String getHDescription() {
        return HDescription;
    }

    public void setHDescription(String HDescription) {
        this.HDescription = HDescription;
    }

    public String getHClubName() {
        return HClubName;
    }

    public void setHClubName(String HClubName) {
        this.HClubName = HClubName;
    }

    public String getHteamlogo() {
        return Hteamlogo;
    }

    public void setHteamlogo(String hteamlogo) {
        Hteamlogo = hteamlogo;
    }

    public String getHTeamName() {
        return HTeamName;
    }

    public void setHTeamName(String HTeamName) {
        this.HTeamName = HTeamName;
    }

    public String getHState() {
        return HState;
    }

    /**
     * The parameter is named state, so HState is assigned without this, unlike the H setters
     * around it.
     */
    public void setHState(String state) {
        HState = state;
    }

    public String getHScore() {
        return HScore;
    }

    public void setHScore(String HScore) {
        this.HScore = HScore;
    }

    public String getAApplicationID() {
        return AApplicationID;
    }

    public void setAApplicationID(String AApplicationID) {
        this.AApplicationID = AApplicationID;
    }

    public String getADescription() {
        return ADescription;
    }

    public void setADescription(String ADescription) {
        this.ADescription = ADescription;
    }

    public String getAteamlogo() {
        return Ateamlogo;
    }

    /**
     * The parameter shares the field name, so this is needed to reach the field.
     */
    public void setAteamlogo(String Ateamlogo) {
        this.Ateamlogo = Ateamlogo;
    }

    public String getAClubName() {
        return AClubName;
    }

    public void setAClubName(String AClubName) {
        this.AClubName = AClubName;
    }

    public String getATeamName() {
        return ATeamName;
    }

    public void setATeamName(String ATeamName) {
        this.ATeamName = ATeamName;
    }

    public String getAState() {
        return AState;
    }

    public void setAState(String AState) {
        this.AState = AState;
    }

    public String getAScore() {
        return AScore;
    }

    public void setAScore(String AScore) {
        this.AScore = AScore;
    }

}
