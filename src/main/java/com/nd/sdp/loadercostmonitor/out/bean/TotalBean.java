package com.nd.sdp.loadercostmonitor.out.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.loadercostmonitor.out.bean.source.STotalBean;

/**
 * The whole start of the app as uploaded: when it began and how long it took (ms).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TotalBean {
    @JsonProperty("start_time")
    private long start_time;
    @JsonProperty("cost")
    private long cost;

    public long getStart_time() {
        return start_time;
    }

    public void setStart_time(long start_time) {
        this.start_time = start_time;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public void init(STotalBean source) {
        if (source == null) {
            return;
        }
        start_time = source.getStart_time();
        cost = source.getEnd_time() - source.getStart_time();
    }

    /**
     * A start without a positive duration carries nothing to report.
     */
    public boolean isEmpty() {
        return cost <= 0;
    }

}
