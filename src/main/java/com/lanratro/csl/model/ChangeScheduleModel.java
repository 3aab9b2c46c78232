/*
 * Gson model of a schedule-change reply holding a list of changed games. Each game carries its
 * number, year, new date-time, place and both team names as plain strings. The nested Result has
 * only getters, so its values come from deserialization and nothing here checks or parses them.
 */
package com.lanratro.csl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * ScheduleChangeFeed response as handed to ChangeScheduleResponse, with the values needed for a
 * calendar event. The same body is also parsed into response.ChangeScheduleRes for storage.
 */
public class ChangeScheduleModel {

    /**
     * Null if the reply has no result key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public List<Result> getResult() {
        return result;
    }

    /**
     * One changed game.
     */
    public static class Result {

        @SerializedName("number")
        @Expose
        private String number;
        @SerializedName("year")
        @Expose
        private String year;
        /**
         * Raw text of the newdatetime key; its format is whatever the server sends.
         */
        @SerializedName("newdatetime")
        @Expose
        private String newdatetime;
        @SerializedName("field")
        @Expose
        private String field;
        @SerializedName("zip")
        @Expose
        private String zip;
        @SerializedName("city")
        @Expose
        private String city;
        @SerializedName("hometeam")
        @Expose
        private String hometeam;
        @SerializedName("awayteam")
        @Expose
        private String awayteam;

        public String getNumber() {
            return number;
        }

        public String getYear() {
            return year;
        }

        public String getNewdatetime() {
            return newdatetime;
        }

        public String getField() {
            return field;
        }

        public String getZip() {
            return zip;
        }

        public String getCity() {
            return city;
        }

        public String getHometeam() {
            return hometeam;
        }

        public String getAwayteam() {
            return awayteam;
        }
    }
}
