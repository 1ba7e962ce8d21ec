/*
 * Carries four numeric values under the short keys ps, pe, ts and te, annotated for both Jackson
 * and Gson, so either library writes and reads the same JSON shape. Renaming a key means changing
 * both annotations.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.SerializedName;

public class UploadDataParam {
    @JsonProperty(value="ps")
    @SerializedName(value="ps")
    private int ps;

    @JsonProperty(value="pe")
    @SerializedName(value="pe")
    private int pe;

    /**
     * ts and te are long, while ps and pe are int, so only the first pair can hold values beyond
     * the int range.
     */
    @JsonProperty(value="ts")
    @SerializedName(value="ts")
    private long ts;

    @JsonProperty(value="te")
    @SerializedName(value="te")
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
