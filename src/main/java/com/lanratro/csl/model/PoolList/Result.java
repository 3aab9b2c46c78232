/*
 * Gson model for a pool-list response: the list of PoolList_ entries plus a scorekeeper name and
 * email, whose Java names and accessors keep the JSON's snake_case spelling.
 */
package com.lanratro.csl.model.PoolList;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Result {

@SerializedName("pool_list")
@Expose
private List<PoolList_> poolList = null;
    @SerializedName("lc_scorekeeper_name")
    @Expose
    private String lc_scorekeeper_name = null;
    @SerializedName("lc_scorekeeper_email")
    @Expose
    private String lc_scorekeeper_email = null;

public List<PoolList_> getPoolList() {
return poolList;
}

public void setPoolList(List<PoolList_> poolList) {
this.poolList = poolList;
}

    public String getLc_scorekeeper_email() {
        return lc_scorekeeper_email;
    }

    public void setLc_scorekeeper_email(String lc_scorekeeper_email) {
        this.lc_scorekeeper_email = lc_scorekeeper_email;
    }

    public String getLc_scorekeeper_name() {
        return lc_scorekeeper_name;
    }

    public void setLc_scorekeeper_name(String lc_scorekeeper_name) {
        this.lc_scorekeeper_name = lc_scorekeeper_name;
    }
}
