package com.nd.sdp.loadercostmonitor.out.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.loadercostmonitor.out.bean.source.SComponentTotalBean;

/**
 * One component's initialisation time as uploaded (ms).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ComponentTotalBean {
    @JsonProperty("component")
    private String component;
    @JsonProperty("cost")
    private long cost;

    public String getComponent() {
        return component;
    }

    public void setComponent(String component) {
        this.component = component;
    }

    public long getCost() {
        return cost;
    }

    public void setCost(long cost) {
        this.cost = cost;
    }

    public void init(SComponentTotalBean source) {
        if (source == null) {
            return;
        }
        component = source.getComponent();
        cost = source.getEnd_time() - source.getStart_time();
    }

}
