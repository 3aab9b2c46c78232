/*
 * Outer wrapper whose result key is an array of resources; an absent key leaves the list null.
 */
package com.lanratro.csl.model.ResourceModel;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * listresources response.
 */
public class ResourceModel {

    @SerializedName("result")
    @Expose
    private List<Result> result = null;

    public List<Result> getResult() {
        return result;
    }
}
