/*
 * Read-only Gson model of a news item; id, title and message come from keys of the same names and
 * stay null when a key is absent.
 */
package com.lanratro.csl.model.NewsFeedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One news feed item.
 */
public class NewsFeed {

    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("message")
    @Expose
    private String message;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }
}
