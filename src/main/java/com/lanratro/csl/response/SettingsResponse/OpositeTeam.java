/*
 * Holds the opposing team entry inside the settings result. Gson reads it from the keys teamnumb,
 * teamname and image, and each field keeps what the reply held, or null.
 */
package com.lanratro.csl.response.SettingsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The opposing team to rate.
 */
public class OpositeTeam {

    @SerializedName("teamnumb")
    @Expose
    private String teamnumb;
    @SerializedName("teamname")
    @Expose
    private String teamname;
    @SerializedName("image")
    @Expose
    private String image;

    public String getTeamnumb() {
        return teamnumb;
    }

    public String getTeamname() {
        return teamname;
    }

    public String getImage() {
        return image;
    }
}
