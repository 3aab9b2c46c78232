/*
 * Holds the team manager block of a team profile reply. Gson fills each field from the JSON key
 * named in its @SerializedName, and a key missing from the reply leaves its field null. With no
 * setters, the values change only through deserialization.
 */
package com.lanratro.csl.response.EditTeamResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The team manager of a getTeamProfile result.
 */
public class ManagerDetails {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Read from the snake_case key manager_lastname, while the other fields use keys that match
     * their names.
     */
    @SerializedName("manager_lastname")
    @Expose
    private String managerLastname;

    public String getName() {
        return name;
    }

    public String getPid() {
        return pid;
    }

    public String getNumber() {
        return number;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getManagerLastname() {
        return managerLastname;
    }
}
