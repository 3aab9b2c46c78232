/*
 * Holds a status and a list of schedule changes. Each change names the game and location and gives
 * the old startdatetime and the newdatetime, with a message, as strings.
 */
package com.lanratro.csl.response;

import java.util.List;

public class ChangeScheduleRes {
    public String status;
    public List<ScheduleChange> result = null;

    public class ScheduleChange {
        public String id;
        public String filename;
        public String homenumber;
        public String awaynumber;
        public String number;
        public String street;
        public String city;
        public String zip;
        public String field_number;
        public String field;
        public String startdatetime;
        public String newdatetime;
        public String message;
        public String status;

    }

}
