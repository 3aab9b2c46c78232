/*
 * Holds a date-grouped game schedule: a status, a showon string, and Result entries, each pairing
 * a date with its dategames list. Schedule keeps every value as a String, including goals,
 * Latitude and Longitude, and start and end times, so callers convert them. Both nested classes
 * are non-static inner classes and need an enclosing instance to be created directly.
 */
package com.lanratro.csl.response;

import java.util.List;

public class AllGame_DetailsResponse {
    public String status;
    public List<Result> result = null;
    public String showon;

    public class Result {
        public String date;
        /**
         * Named dategames here, unlike date_shedule in AllGameDetailsResponse, so the two response
         * types cannot be swapped for each other.
         */
        public List<Schedule> dategames = null;

    }


   public class Schedule {
        public String city;
        public String GameStartformat;
       public String awaynumber;
        public String awayteam;
        public String id;
        public String field;
        public String awayclub;
        public String field_number;
        public String is_goal_set;
        public String playedstatus;
        public String type;
        public String Latitude;
        public String homegoals;
        public String fieldname;
        public String fieldnum;
        public String Longitude;
        public String daytype;
        public String date;
        public String gamenumber;
        public String gameendtime;
        public String filename;
        public String game_bracket;
        public String awaygoals;
        public String notes;
        public String age_group;
        public String time;
        public String homeclub;
        public String homenumber;
        public String hometeam;
        public String year;
        public String gender;
        public String gamestartdate;
        public String street;
        public String zip;
        public String status;

    }

}
