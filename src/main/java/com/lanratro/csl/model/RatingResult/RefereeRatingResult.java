package com.lanratro.csl.model.RatingResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A referee id with its ratings, sent to saveRating as JSON.
 */
public class RefereeRatingResult {

    @SerializedName("ref_id")
    @Expose
    private String refId;
    @SerializedName("ratings")
    @Expose
    private List<Rating> ratings = null;

    public RefereeRatingResult(String refId, List<Rating> ratings) {
        this.refId = refId;
        this.ratings = ratings;
    }
}
