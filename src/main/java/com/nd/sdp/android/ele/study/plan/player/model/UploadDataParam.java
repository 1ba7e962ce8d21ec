/*
 * One progress segment: ints ps and pe and longs ts and te. The fields carry both Gson and Jackson
 * annotations, so either library writes the same short keys. With the sample above, pe minus ps is
 * 99 and te minus ts is 170.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public class UploadDataParam {
    /**
     * ps : 1
     * pe : 100
     * ts : 1519026183131
     * te : 1519026183301
     */
    @SerializedName("ps")
    @JsonProperty("ps")
    private int ps;

    @SerializedName("pe")
    @JsonProperty("pe")
    private int pe;

    /**
     * ts and te are long because the sample 1519026183131 is above the int limit of 2147483647.
     */
    @SerializedName("ts")
    @JsonProperty("ts")
    private long ts;

    @SerializedName("te")
    @JsonProperty("te")
    private long te;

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
