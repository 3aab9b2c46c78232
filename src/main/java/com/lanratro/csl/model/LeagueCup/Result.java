/*
 * Middle layer between CupSchedules and the rounds; the year stays a string, and an absent rounds
 * key leaves rounds null.
 */
package com.lanratro.csl.model.LeagueCup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The cup's active year and its rounds.
 */
public class Result {

    @SerializedName("active_year")
    @Expose
    private String active_year;
    @SerializedName("rounds")
    @Expose
    private List<Round> rounds = null;

    public String getActive_year() {
        return active_year;
    }

    public List<Round> getRounds() {
        return rounds;
    }
}
