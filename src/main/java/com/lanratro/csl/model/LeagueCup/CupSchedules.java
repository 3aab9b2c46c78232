/*
 * Outer wrapper of the cup reply; result stays null when the JSON lacks a result key.
 */
package com.lanratro.csl.model.LeagueCup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GetScheduleDetails response of the league cup.
 */
public class CupSchedules {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
