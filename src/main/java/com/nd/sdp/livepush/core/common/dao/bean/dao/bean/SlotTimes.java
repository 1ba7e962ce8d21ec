package com.nd.sdp.livepush.core.common.dao.bean.dao.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 直播时段：start/end 为小时，order 0 全天、1 上午、2 下午。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SlotTimes implements Serializable {

    @JsonProperty("start")
    private int start;

    @JsonProperty("end")
    private int end;

    @JsonProperty("order")
    private int order;

    public SlotTimes() {
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getEnd() {
        return end;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
