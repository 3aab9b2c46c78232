/*
 * Middle layer holding the news_feed array; Gson builds one NewsFeed per element, and an absent
 * key leaves the list null.
 */
package com.lanratro.csl.model.NewsFeedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds the list of news feed items.
 */
public class Result {

    @SerializedName("news_feed")
    @Expose
    private List<NewsFeed> newsFeed = null;

    public List<NewsFeed> getNewsFeed() {
        return newsFeed;
    }
}
