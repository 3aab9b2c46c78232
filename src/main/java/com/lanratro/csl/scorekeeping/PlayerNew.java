package com.lanratro.csl.scorekeeping;

/**
 * A card given to a player, kept in ScorekeepingDetail.cardList until the score is saved. The
 * application id holds the team number and the division id the game number.
 */
public class PlayerNew {

    private String playerID;
    private String cardValue;
    private String applicationID;
    private String divisionID;

    public String getPlayerID() {
        return playerID;
    }

    public void setPlayerID(String playerID) {
        this.playerID = playerID;
    }

    public String getCardValue() {
        return cardValue;
    }

    public void setCardValue(String cardValue) {
        this.cardValue = cardValue;
    }

    public String getApplicationID() {
        return applicationID;
    }

    public void setApplicationID(String applicationID) {
        this.applicationID = applicationID;
    }

    public String getDivisionID() {
        return divisionID;
    }

    public void setDivisionID(String divisionID) {
        this.divisionID = divisionID;
    }
}
