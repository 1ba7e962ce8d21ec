/*
 * Maps the reply to a VIP danmaku send, with counters num and max_num and a business id.
 */
package com.nd.sdp.livepush.core.mlivepush.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

/**
 * Extra JSON fields in the reply are skipped instead of failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveVipDanmakuSendResp extends MarsNetEntity {

    @JsonProperty("num")
    private long num;
    @JsonProperty("max_num")
    private long max_num;
    /**
     * A long here, while LiveVipDanmakuSendDao keeps the business id it sends as a String.
     */
    @JsonProperty("business_id")
    private long business_id;

    public long getNum() {
        return num;
    }

    public void setNum(long num) {
        this.num = num;
    }

    public long getMax_num() {
        return max_num;
    }

    public void setMax_num(long max_num) {
        this.max_num = max_num;
    }

    public long getBusiness_id() {
        return business_id;
    }

    public void setBusiness_id(long business_id) {
        this.business_id = business_id;
    }
}
