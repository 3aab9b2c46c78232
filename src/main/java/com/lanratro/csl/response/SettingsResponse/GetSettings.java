/*
 * Top-level wrapper of the settings reply. Gson fills result from the key "result", and it stays
 * null when that key is absent.
 */
package com.lanratro.csl.response.SettingsResponse;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * getSettings response of the rating screen.
 */
public class GetSettings {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
