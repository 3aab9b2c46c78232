package com.lanratro.csl.model.LoginDatas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Login response: access token, season and the user record as the first result entry.
 */
public class LoginData {

    @SerializedName("accesstoken")
    @Expose
    private String accesstoken;
    @SerializedName("season")
    @Expose
    private String season;
    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public String getAccesstoken() {
        return accesstoken;
    }

    public String getSeason() {
        return season;
    }

    public List<Result> getResult() {
        return result;
    }
}
