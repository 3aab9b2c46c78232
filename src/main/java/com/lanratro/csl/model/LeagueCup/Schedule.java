/*
 * Read-only Gson model of one cup game. Every field, scores and coordinates included, is a string
 * taken from the JSON key named above it, so callers parse numbers themselves.
 */
package com.lanratro.csl.model.LeagueCup;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One league cup game. Goals are "" while the game is unplayed.
 */
public class Schedule {

    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("hometeam")
    @Expose
    private String hometeam;
    @SerializedName("awayteam")
    @Expose
    private String awayteam;
    @SerializedName("homegoals")
    @Expose
    private String homegoals;
    @SerializedName("awaygoals")
    @Expose
    private String awaygoals;
    /**
     * Start time as raw JSON text; no date parsing happens here.
     */
    @SerializedName("gamestarttime")
    @Expose
    private String gamestarttime;
    @SerializedName("field")
    @Expose
    private String field;
    @SerializedName("street")
    @Expose
    private String street;
    @SerializedName("city")
    @Expose
    private String city;
    @SerializedName("zip")
    @Expose
    private String zip;
    /**
     * Read from its own key, separate from field; nothing here links the two.
     */
    @SerializedName("field_number")
    @Expose
    private String field_number;
    /**
     * Maps the capitalised Latitude key onto field_Latitude. Renaming the Java field is harmless,
     * but changing the annotation breaks the mapping.
     */
    @SerializedName("Latitude")
    @Expose
    private String field_Latitude;
    /**
     * Same mapping for Longitude; both coordinates are text and must be parsed to numbers before
     * use.
     */
    @SerializedName("Longitude")
    @Expose
    private String field_Longitude;
    @SerializedName("notes")
    @Expose
    private String notes;
    /**
     * Status text as sent; nothing here interprets its values.
     */
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("homenumber")
    @Expose
    private String homenumber;
    @SerializedName("awaynumber")
    @Expose
    private String awaynumber;

    public String getNumber() {
        return number;
    }

    public String getHometeam() {
        return hometeam;
    }

    public String getAwayteam() {
        return awayteam;
    }

    public String getHomegoals() {
        return homegoals;
    }

    public String getAwaygoals() {
        return awaygoals;
    }

    public String getGamestarttime() {
        return gamestarttime;
    }

    public String getField() {
        return field;
    }

    public String getStreet() {
        return street;
    }

    public String getCity() {
        return city;
    }

    public String getZip() {
        return zip;
    }

    public String getField_number() {
        return field_number;
    }

    public String getField_Latitude() {
        return field_Latitude;
    }

    public String getField_Longitude() {
        return field_Longitude;
    }

    public String getNotes() {
        return notes;
    }

    public String getStatus() {
        return status;
    }

    public String getHomenumber() {
        return homenumber;
    }

    public String getAwaynumber() {
        return awaynumber;
    }
}
