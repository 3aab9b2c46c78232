/*
 * Holds a schedule response: a status, a showon string, and a list of Result entries, each pairing
 * a date with its Schedule games. Every Schedule field is a String, so goals, times and the lat
 * and log coordinates arrive as text, and callers must parse them. Result and Schedule are
 * non-static inner classes, so creating one directly needs an enclosing AllGameDetailsResponse
 * instance.
 */
package com.lanratro.csl.response;

import java.util.List;

public class AllGameDetailsResponse {
    public String status;
    public List<Result> result = null;
    public String showon;

    public class Result {
        public String date;
        /**
         * Stays null when no games were assigned for the date; callers must check before
         * iterating.
         */
        public List<Schedule> date_shedule = null;

    }

    public class Schedule {
        public String city;
        public String awaynumber;
        public String awayteam;
        public String id;
        public String field;
        public String awayclub;
        public String field_number;
        public String is_goal_set;
        public String playedstatus;
        public String type;
        public String homegoals;
        public String fieldname;
        public String log;
        public String lat;
        public String bracket;
        public String date;
        public String number;
        public String gameendtime;
        public String filename;
        public String awaygoals;
        public String notes;
        public String gamestarttime;
        public String sessiontype;
        public String homeclub;
        public String homenumber;
        public String hometeam;
        public String timeH;
        public String time;
        public String year;
        public String gender;
        public String street;
        public String zip;
        public String status;
        public String isactive;
        public String age;

    }

}
