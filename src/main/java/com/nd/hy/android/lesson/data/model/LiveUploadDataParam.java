package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 直播进度上报参数: one live-lesson progress record: positions (ps/pe) and times (ts/te) of the span watched; type
 * tells live (0) from recorded viewing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveUploadDataParam implements Serializable {

    @JsonProperty("type")
    private int type;
    @JsonProperty("ps")
    private int ps;
    @JsonProperty("pe")
    private int pe;
    @JsonProperty("ts")
    private long ts;
    @JsonProperty("te")
    private long te;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getPs() {
        return ps;
    }

    public void setPs(int ps) {
        this.ps = ps;
    }

    public int getPe() {
        return pe;
    }

    public void setPe(int pe) {
        this.pe = pe;
    }

    public long getTs() {
        return ts;
    }

    public void setTs(long ts) {
        this.ts = ts;
    }

    public long getTe() {
        return te;
    }

    public void setTe(long te) {
        this.te = te;
    }
}
