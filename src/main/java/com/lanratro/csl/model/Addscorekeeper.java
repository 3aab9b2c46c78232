/*
 * Gson model of a status and message reply that also carries a team's follower list. Each field is
 * read from the JSON key named in its annotation.
 */
package com.lanratro.csl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of TeamfollowersList and InterimTeamManagerSave: status, message and the team's
 * followers.
 */
public class Addscorekeeper {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("follower_list")
    @Expose
    private List<FollowerList> followerList = null;

    public String getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    /**
     * Null when the reply has no follower_list key, so iterate only after a null check.
     */
    public List<FollowerList> getFollowerList() {
        return followerList;
    }
}
