/*
 * Maps an online-member reply with a single count.
 */
package com.nd.sdp.livepush.core.mlivepush.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

public class OnlineMemberResp extends MarsNetEntity {

    @JsonProperty("num")
    private long num;

    public long getNum() {
        return num;
    }

    /**
     * Returns the same num as getNum, with no change.
     */
    public long getRealNum() {
        return num;
    }
}
