/*
 * Outer wrapper of the pool reply; result stays null when the JSON has no result key.
 */
package com.lanratro.csl.model.PoolList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * GetPoolDetails response.
 */
public class PoolList {

    @SerializedName("result")
    @Expose
    private Result result;

    public Result getResult() {
        return result;
    }
}
