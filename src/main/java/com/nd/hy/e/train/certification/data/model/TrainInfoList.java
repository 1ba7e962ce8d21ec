package com.nd.hy.e.train.certification.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 培训列表分页: the page's trains and the total count
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TrainInfoList implements Serializable {

    @JsonProperty("total")
    private int total;

    @JsonProperty("items")
    private List<TrainInfoItem> items;

    public int getTotalCount() {
        return total;
    }

    public void setTotalCount(int total) {
        this.total = total;
    }

    public List<TrainInfoItem> getItems() {
        return items;
    }

    public void setItems(List<TrainInfoItem> items) {
        this.items = items;
    }
}
