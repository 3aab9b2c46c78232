/*
 * Gson model of a user's profile; every field is a string taken from the JSON key named in its
 * annotation. Fields are private with getters only. Gson walks superclass fields, so parsing into
 * the login subclass fills these too.
 */
package com.lanratro.csl.model.GetProfile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A user's profile record. The login record (LoginDatas.Result) extends it.
 */
public class Result {

    /**
     * Role id as text; nothing here maps it to a role.
     */
    @SerializedName("user_role_id")
    @Expose
    private String userRoleId;
    @SerializedName("mac")
    @Expose
    private String mac;
    @SerializedName("first_name")
    @Expose
    private String firstName;
    @SerializedName("last_name")
    @Expose
    private String lastName;
    @SerializedName("phone_no")
    @Expose
    private String phoneNo;
    @SerializedName("zip_code")
    @Expose
    private String zipCode;
    @SerializedName("email_id")
    @Expose
    private String emailId;

    public String getUserRoleId() {
        return userRoleId;
    }

    public String getMac() {
        return mac;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getZipCode() {
        return zipCode;
    }

    public String getEmailId() {
        return emailId;
    }
}
