/*
 * Serializable extra detail of a search result item with period and remark text, filled by Jackson
 * from the JSON keys of the same names or through the two-argument constructor.
 */
package com.nd.hy.ele.android.search.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class StaticSearchDataItemExtra implements Serializable {

    public StaticSearchDataItemExtra() {
    }

    public StaticSearchDataItemExtra(String period, String remark) {
        this.period = period;
        this.remark = remark;
    }

    @JsonProperty("period")
    private String period;
    @JsonProperty("remark")
    private String remark;


    /**
     * Returns "" in place of null so display code needs no null check.
     */
    public String getPeriod() {
        return period == null ? "" : period;
    }

    public void setPeriod(String period) {
        this.period = period;
    }

    public String getRemark() {
        // Same null-to-empty rule as getPeriod.
        return remark == null ? "" : remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

}
