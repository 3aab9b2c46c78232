/*
 * Gson model for a season check: whether the season changed, a season id and a message, each under
 * the key named in its annotation.
 */
package com.lanratro.csl.model.SeasonCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Data {

    /**
     * Boxed Boolean that is null when season_changed is missing, so compare with Boolean.TRUE
     * instead of unboxing.
     */
    @SerializedName("season_changed")
    @Expose
    private Boolean seasonChanged;
    @SerializedName("season_id")
    @Expose
    private String seasonId;

    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getSeasonChanged() {
        return seasonChanged;
    }

    public void setSeasonChanged(Boolean seasonChanged) {
        this.seasonChanged = seasonChanged;
    }

    public String getSeasonId() {
        return seasonId;
    }

    public void setSeasonId(String seasonId) {
        this.seasonId = seasonId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
