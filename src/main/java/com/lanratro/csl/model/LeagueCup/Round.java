/*
 * Gson model for one round: its name, a list of RoundSchedule entries and a champion flag, each
 * read from the snake_case key named in its annotation.
 */
package com.lanratro.csl.model.LeagueCup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Round {
    @SerializedName("round_name")
    @Expose
    private String roundName;
    @SerializedName("round_schedules")
    @Expose
    private List<RoundSchedule> roundSchedules = null;
    @SerializedName("is_champion")
    @Expose
    private Boolean isChampion;

    public String getRoundName() {
        return roundName;
    }

    public void setRoundName(String roundName) {
        this.roundName = roundName;
    }

    public List<RoundSchedule> getRoundSchedules() {
        return roundSchedules;
    }

    public void setRoundSchedules(List<RoundSchedule> roundSchedules) {
        this.roundSchedules = roundSchedules;
    }

    /**
     * Boxed Boolean: null when is_champion is absent, and unboxing that null throws.
     */
    public Boolean getChampion() {
        return isChampion;
    }

    public void setChampion(Boolean champion) {
        isChampion = champion;
    }
}
