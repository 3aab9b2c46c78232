/*
 * Read-only Gson model of one follower; each field takes the JSON key named above it and changes
 * only through deserialization.
 */
package com.lanratro.csl.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One follower of a team, as listed by TeamfollowersList.
 */
public class FollowerList {

    /**
     * Id kept as a string, as sent; nothing here converts it to a number.
     */
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("email_id")
    @Expose
    private String emailId;

    public String getId() {
        return id;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getEmailId() {
        return emailId;
    }
}
