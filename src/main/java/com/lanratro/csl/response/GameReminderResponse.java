/*
 * Holds a status and a list of game Detail entries for reminders. Each entry gives both teams and
 * clubs, the field and address, Latitude and Longitude, the start time, and a scheuleTime value.
 * Every value is a String, so callers must parse coordinates and times before using them.
 */
package com.lanratro.csl.response;

import java.util.List;

public class GameReminderResponse {
    public String status;
    public List<Detail> result = null;

    public class Detail  {
        public String id;
        public String hometeam;
        public String awayclub;
        public String underAge;
        public String awayteam;
        public String city;
        public String filename;
        public String gamestarttime;
        public String zip;
        public String gender;
        public String status;
        public String bracket;
        public String notes;
        public String homenumber;
        public String field;
        public String field_number;
        public String number;
        public String street;
        public String homeclub;
        public String awaynumber;
        public String Latitude;
        public String Longitude;
        public String scheuleTime;

    }
}
