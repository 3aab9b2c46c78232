/*
 * Pairs a team number with its list of Rating entries for Gson to read or write under the
 * "teamnumb" and "ratings" keys.
 */
package com.lanratro.csl.model.RatingResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TeamRatingResult {
    @SerializedName("teamnumb")
    @Expose
    private String teamnumb;
    @SerializedName("ratings")
    @Expose
    private List<Rating> ratings = null;

    /**
     * Stores the given list reference itself, so later changes to that list show through
     * getRatings.
     */
    public TeamRatingResult(String teamnumb, List<Rating> ratings) {
        this.teamnumb = teamnumb;
        this.ratings = ratings;
    }

    public String getTeamnumb() {
        return teamnumb;
    }

    public void setTeamnumb(String teamnumb) {
        this.teamnumb = teamnumb;
    }

    public List<Rating> getRatings() {
        return ratings;
    }

    public void setRatings(List<Rating> ratings) {
        this.ratings = ratings;
    }
}
