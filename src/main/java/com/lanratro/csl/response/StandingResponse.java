/*
 * Holds a standings table: a status plus one row per team with club, team, age, gender, state,
 * logo URL, division, placement and match, goal and point totals.
 */
package com.lanratro.csl.response;

import java.util.List;

public class StandingResponse {

    public String status;

    public List<Result> result;

    public class Result {

    public String ApplicationID;
    public String ClubName;
    public String TeamName;
    public String Age;
    public String Gender;
    public String State;
    public String ClubLogoURL;
    public String DivisionID;
    public String GroupPlayPlacement;
    /**
     * All counts and points are Strings. Sorting them as text puts "10" before "9", so parse them
     * before ranking.
     */
    public String MatchesPlayed;
    public String Wins;
    public String Draws;
    public String Losses;
    public String GoalsFor;
    public String GoalsAgainst;
    public String GroupPlayPoints;

    }
}
