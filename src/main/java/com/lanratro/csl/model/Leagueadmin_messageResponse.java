/*
 * Holds a message-list reply: a status string, a message string, and a result list with one Result
 * per message entry.
 */
package com.lanratro.csl.model;

import java.util.List;

public class Leagueadmin_messageResponse {
    String message, status;
    public List<Result> result;

    public class Result {
        public String message, sender_id, created_date, teamnumb, sendername, teamname, club, clubnumb, age, year, bracket, bracketname, gender, is_club_official, last_send_id, sendStatus, id, approval;

    }

}
