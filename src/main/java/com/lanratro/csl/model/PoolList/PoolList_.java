/*
 * Gson model pairing a pool name with its team_list array, each element becoming a TeamList; an
 * absent team_list key leaves the list null.
 */
package com.lanratro.csl.model.PoolList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One pool with its teams.
 */
public class PoolList_ {

    @SerializedName("pool_name")
    @Expose
    private String poolName;
    @SerializedName("team_list")
    @Expose
    private List<TeamList> teamList = null;

    public String getPoolName() {
        return poolName;
    }

    public List<TeamList> getTeamList() {
        return teamList;
    }
}
