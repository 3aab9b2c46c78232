package com.lanratro.csl.model.RatingResult;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The rating given to one question, sent to saveRating as JSON.
 */
public class Rating {

    @SerializedName("question_id")
    @Expose
    private String questionId;
    @SerializedName("rating")
    @Expose
    private int rating;

    public Rating(String questionId, int rating) {
        this.questionId = questionId;
        this.rating = rating;
    }
}
