/*
 * Holds one player or staff row of a team profile reply. Gson fills it from the keys named in each
 * @SerializedName, and there are no setters to change it afterwards. Every field is a String, so
 * numbers, dates and flags come through as text, and any key absent from the row stays null.
 */
package com.lanratro.csl.response.EditTeamResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One roster entry of a getTeamProfile result.
 */
public class Roster {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("pid")
    @Expose
    private String pid;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("number")
    @Expose
    private String number;
    @SerializedName("jersey")
    @Expose
    private String jersey;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("year")
    @Expose
    private String year;
    /**
     * Kept as text, not converted to a boolean here, so any check on it has to compare the string
     * value.
     */
    @SerializedName("isCoach")
    @Expose
    private String isCoach;
    @SerializedName("firstName")
    @Expose
    private String firstName;
    @SerializedName("lastName")
    @Expose
    private String lastName;
    /**
     * The raw date-of-birth text from the reply; nothing here parses or validates its format.
     */
    @SerializedName("dob")
    @Expose
    private String dob;
    @SerializedName("phone")
    @Expose
    private String phone;
    @SerializedName("email")
    @Expose
    private String email;
    /**
     * Raw text as the reply sent it; no date parsing happens in this class.
     */
    @SerializedName("modifiedDate")
    @Expose
    private String modifiedDate;
    /**
     * Being a String, it orders as text if compared directly, so "10" comes before "9".
     */
    @SerializedName("sort")
    @Expose
    private String sort;
    /**
     * Uses the lowercase key teamnumb, unlike the camelCase keys of most other fields.
     */
    @SerializedName("teamnumb")
    @Expose
    private String teamnumb;

    public String getId() {
        return id;
    }

    public String getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public String getJersey() {
        return jersey;
    }

    public String getStatus() {
        return status;
    }

    public String getYear() {
        return year;
    }

    public String getIsCoach() {
        return isCoach;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getDob() {
        return dob;
    }

    public String getPhone() {
        return phone;
    }

    public String getEmail() {
        return email;
    }

    public String getModifiedDate() {
        return modifiedDate;
    }

    public String getSort() {
        return sort;
    }

    public String getTeamnumb() {
        return teamnumb;
    }
}
