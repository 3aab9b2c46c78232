/*
 * Holds the referee entry inside the settings result. Gson maps the snake_case keys ref_id and
 * first_name onto camelCase fields, image keeps its own name, and any absent key leaves null.
 */
package com.lanratro.csl.response.SettingsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The referee to rate.
 */
public class Referee {

    @SerializedName("ref_id")
    @Expose
    private String refId;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("image")
    @Expose
    private String image;

    public String getRefId() {
        return refId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getImage() {
        return image;
    }
}
