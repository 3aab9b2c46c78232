/*
 * Gson model of a season-change reply with status, season and message, all strings. None is
 * checked here, so callers compare the status text themselves.
 */
package com.lanratro.csl.model.SeasonChange;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * ChangeSeason response.
 */
public class SeasonChange {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("season")
    @Expose
    private String season;
    @SerializedName("message")
    @Expose
    private String message;

    public String getStatus() {
        return status;
    }

    public String getSeason() {
        return season;
    }

    public String getMessage() {
        return message;
    }
}
