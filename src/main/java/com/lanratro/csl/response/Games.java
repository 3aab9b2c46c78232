/*
 * Holds a status and a flat list of game Results, not grouped by date. is_goal_set is a Boolean
 * here, while the schedule responses keep it as a String, so code moving values between these
 * types must convert it. Being a wrapper type, it can also be null when unset, and unboxing it
 * into a boolean would then throw NullPointerException. The remaining fields, including goals,
 * coordinates and times, are strings.
 */
package com.lanratro.csl.response;

import java.util.List;

public class Games {
    public String status;
    public List<Result> result;

    public class Result {
        public Boolean is_goal_set;
        public String homeclub;
        public String hometeam;
        public String awayteam;
        public String awayclub;
        public String homegoals;
        public String awaygoals;
        public String field;
        public String id;
        public String type;
        public String field_number;
        public String number;
        public String date;
        public String year;
        public String time;
        public String gamestarttime;
        public String gameendtime;
        public String street;
        public String city;
        public String zip;
        public String filename;
        public String notes;
        public String awaynumber;
        public String homenumber;
        public String gender;
        public String sessiontype;
        public String status;
        public String lat;
        public String log;
        public String timeH;
        public String fieldname;
        public String game_bracket;
        public String age_group;

    }
}
