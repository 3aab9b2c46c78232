/*
 * Holds a team list with status and message. Each Result carries a team's identity, club logo URL
 * and standings figures (wins, losses, draws, goals, points, placement). All of these are strings
 * that callers must parse before doing arithmetic.
 */
package com.lanratro.csl.response;

import java.io.Serializable;
import java.util.List;

public class AllTeamsResponseNew {
    public String status;
    public String message;
    public List<Result> result = null;

    public class Result implements Serializable {
        public String ApplicationID;
        public String TeamName;
        public String State;
        public String Age;
        public String Gender;
        public String DivisionID;
        public String Wins;
        public String Losses;
        public String Draws;
        public String GoalsFor;
        public String GoalsAgainst;
        public String GroupPlayPoints;
        public String GroupPlayPlacement;
        public String MatchesPlayed;
        public String ClubName;
        public String ClubLogoURL;
        public String selected;
    }

}
