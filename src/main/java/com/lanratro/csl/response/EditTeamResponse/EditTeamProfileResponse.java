/*
 * Gson fills the two fields from the JSON keys "status" and "result". Only getters exist, so the
 * object is read after parsing.
 */
package com.lanratro.csl.response.EditTeamResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * getTeamProfile response of the edit-team API.
 */
public class EditTeamProfileResponse {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("result")
    @Expose
    private Result result;

    public String getStatus() {
        return status;
    }

    public Result getResult() {
        return result;
    }
}
