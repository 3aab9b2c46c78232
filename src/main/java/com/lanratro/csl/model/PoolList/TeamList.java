/*
 * Gson model for one team inside a pool: name, team number and pool id kept as strings, and a flag
 * for whether the team won its pool.
 */
package com.lanratro.csl.model.PoolList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TeamList {
    @SerializedName("team_name")
    @Expose
    private String teamName;
    /**
     * Kept as the raw string from team_numb; nothing here parses or validates it as a number.
     */
    @SerializedName("team_numb")
    @Expose
    private String teamNumb;
    @SerializedName("pool_id")
    @Expose
    private String poolId;
    /**
     * Null when pool_winner is absent, so test it with Boolean.TRUE.equals rather than unboxing.
     */
    @SerializedName("pool_winner")
    @Expose
    private Boolean poolWinner;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    public String getTeamNumb() {
        return teamNumb;
    }

    public void setTeamNumb(String teamNumb) {
        this.teamNumb = teamNumb;
    }

    public String getPoolId() {
        return poolId;
    }

    public void setPoolId(String poolId) {
        this.poolId = poolId;
    }

    public Boolean getPoolWinner() {
        return poolWinner;
    }

    public void setPoolWinner(Boolean poolWinner) {
        this.poolWinner = poolWinner;
    }
}
