/*
 * Immutable game record built by one fourteen-argument constructor, not from JSON annotations, and
 * it has no setters. Teams, numbers, clubs, goals, date and status are kept exactly as the strings
 * passed in, with no parsing or checks.
 */
package com.lanratro.csl.model;

/**
 * One game of the scorekeeper's game list.
 */
public class GetGames {

    private String hometeam;
    private String awayteam;
    private String homenumber;
    private String awaynumber;
    /**
     * Date text as passed; its format is not checked here.
     */
    private String date;
    /**
     * Goals are text, so comparing scores needs parsing first.
     */
    private String homegoals;
    private String awaygoals;
    private String homeclub;
    private String awayclub;
    private String number;
    private String city;
    private String street;
    private String field;
    private String status;

    /**
     * Arguments give home before away for each pair (team, number, goals, club). All fourteen are
     * Strings, so swapping a home and away value compiles and silently reverses the game.
     */
    public GetGames(String hometeam, String awayteam, String homenumber, String awaynumber, String date,
                    String homegoals, String awaygoals, String homeclub, String awayclub, String number, String city,
                    String street, String field, String status) {
        this.hometeam = hometeam;
        this.awayteam = awayteam;
        this.homenumber = homenumber;
        this.awaynumber = awaynumber;
        this.date = date;
        this.homegoals = homegoals;
        this.awaygoals = awaygoals;
        this.homeclub = homeclub;
        this.awayclub = awayclub;
        this.number = number;
        this.city = city;
        this.street = street;
        this.field = field;
        this.status = status;
    }

    public String getHometeam() {
        return hometeam;
    }

    public String getAwayteam() {
        return awayteam;
    }

    public String getHomenumber() {
        return homenumber;
    }

    public String getAwaynumber() {
        return awaynumber;
    }

    public String getDate() {
        return date;
    }

    public String getHomegoals() {
        return homegoals;
    }

    public String getAwaygoals() {
        return awaygoals;
    }

    public String getHomeclub() {
        return homeclub;
    }

    public String getAwayclub() {
        return awayclub;
    }

    public String getNumber() {
        return number;
    }

    public String getStreet() {
        return street;
    }

    public String getField() {
        return field;
    }

    public String getStatus() {
        return status;
    }
}
