/*
 * Outer reply of a season check; status stays a string, and data is filled from the data key or
 * stays null when that key is absent.
 */
package com.lanratro.csl.model.SeasonCheck;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * SeasonCheck response: status and the Data payload.
 */
public class SeasonCheck {

    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("data")
    @Expose
    private Data data;

    public String getStatus() {
        return status;
    }

    public Data getData() {
        return data;
    }
}
