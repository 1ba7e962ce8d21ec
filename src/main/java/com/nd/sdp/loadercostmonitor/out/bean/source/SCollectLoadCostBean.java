/*
 * Receives the JSON read from a measurement data file. It uses the same keys as the posted
 * CollectLoadCostBean, but total and the component entries come in source forms that
 * CollectLoadCostBean.init converts. Unknown keys in the file are ignored, so extra data does not
 * make parsing fail.
 */
package com.nd.sdp.loadercostmonitor.out.bean.source;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.loadercostmonitor.database.Benchmark;
import com.nd.sdp.loadercostmonitor.out.bean.InfoBean;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SCollectLoadCostBean {

    /**
     * If the file has no type key, the default boot-time stays. The converted bean does not copy
     * this value in any case.
     */
    @JsonProperty("type")
    private String type = "boot-time";
    @JsonProperty("total")
    private STotalBean total;
    @JsonProperty("info")
    private InfoBean info;
    @JsonProperty("component_total")
    private List<SComponentTotalBean> component_total;
    /**
     * Excluded from JSON, so parsing a file never fills it.
     */
    @JsonIgnore
    private Benchmark targetBean;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public STotalBean getTotal() {
        return total;
    }

    public void setTotal(STotalBean total) {
        this.total = total;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<SComponentTotalBean> getComponent_total() {
        return component_total;
    }

    public void setComponent_total(List<SComponentTotalBean> component_total) {
        this.component_total = component_total;
    }

    public Benchmark getTargetBean() {
        return targetBean;
    }

    public void setTargetBean(Benchmark targetBean) {
        this.targetBean = targetBean;
    }
}
