package com.nd.sdp.android.ele.progress.report.model;

import java.io.Serializable;

/**
 * 一段学习区间: ps/pe 为开始/结束位置 (视频为秒, 文档为页), ts/te 为开始/结束时间 (秒)
 */
public class VideoProgress implements Serializable {

    private int ps;
    private int pe;
    private long ts;
    private long te;
    /**
     * 结束这段区间的原因 (定时、拖动或其他)
     */
    private int type;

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

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
