/*
 * Gson model of the scorekeeping games reply: a status, a message that ScoreKeepingActivity shows
 * when no games come back, and the list of games.
 */
package com.lanratro.csl.scorekeeping;

import java.io.Serializable;
import java.util.List;

public class ScoreKeepingResponse {

    public String status;
    public String message;

    /**
     * ScorekeepingAdapter reads its row count and rows from this list.
     */
    public List<ScoreKeepGames> result;



    /**
     * Serializable so the adapter can put a game into a Bundle for ScorekeepingDetail; every
     * value, goals and times included, is kept as a String.
     */
    public class ScoreKeepGames implements Serializable {

        public String yearOfBirth;
        public String DivisionName;
        public String genderDesc;
        public String age;
        public String number;
        public String homenumber;
        public String hometeam;
        public String awaynumber;
        public String awayteam;
        public String type;
        public String field_number;
        public String time;
        public String date;
        public String year;
        public String gender;
        public String status;
        public String city;
        public String street;
        public String zip;
        public String homeclub;
        public String awayclub;
        public String id;
        public String field;
        public String homegoals;
        public String awaygoals;
        public String filename;
        public String gamestarttime;
        public String gameendtime;
        public String starttime;
    }
}
