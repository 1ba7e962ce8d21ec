/*
 * Wraps one Jackson-read list response: total comes from its own key and is never derived from
 * items, so it can differ from the list's size, and items stays null when absent.
 */
package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class TraineeInfoList implements Serializable {
    @JsonProperty("total")
    private int mTotal;

    @JsonProperty("items")
    private List<TraineeInfoItem> mTrainees;



    public int getTotal() {
        return mTotal;
    }

    public void setTotal(int total) {
        mTotal = total;
    }


    /**
     * Returns the list itself without copying, so adding or removing entries through it changes
     * this object.
     */
    public List<TraineeInfoItem> getTrainees() {
        return mTrainees;
    }

    public void setTrainees(List<TraineeInfoItem> trainees) {
        mTrainees = trainees;
    }

}
