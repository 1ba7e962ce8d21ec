package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 直播时段：start/end 为小时，order 0 全天、1 上午、2 下午。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SlotTimes implements Serializable {

    @JsonProperty("start")
    private long start;

    @JsonProperty("end")
    private long end;

    @JsonProperty("order")
    private int order;

    public SlotTimes() {
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
