/*
 * Outer wrapper whose result key holds the news list; an absent key leaves result null.
 */
package com.lanratro.csl.model.NewsFeedModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GetNewsFeed response.
 */
public class NewsFeedModel {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
