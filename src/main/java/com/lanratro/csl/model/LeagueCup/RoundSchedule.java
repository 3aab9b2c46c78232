/*
 * Groups one day's games under its date string. Gson builds each Schedule from the schedules
 * array, and an absent key leaves the list null.
 */
package com.lanratro.csl.model.LeagueCup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One day of a round with its games.
 */
public class RoundSchedule {

    @SerializedName("date")
    @Expose
    private String date;
    @SerializedName("schedules")
    @Expose
    private List<Schedule> schedules = null;

    public String getDate() {
        return date;
    }

    public List<Schedule> getSchedules() {
        return schedules;
    }
}
