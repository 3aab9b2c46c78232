package com.lanratro.csl.model.LoginDatas;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The user record returned at login: the profile values plus id, image, registration type and
 * scorekeeper flag.
 */
public class Result extends com.lanratro.csl.model.GetProfile.Result {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("image")
    @Expose
    private String image;
    @SerializedName("register_type")
    @Expose
    private String registerType;
    @SerializedName("scorekeeper")
    @Expose
    private String scorekeeper;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getScorekeeper() {
        return scorekeeper;
    }
}
