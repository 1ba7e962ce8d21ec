/*
 * Maps the reply to a pause call, which carries only the broadcast id.
 */
package com.nd.sdp.livepush.core.mlivepush.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

public class APauseBroadcastResp extends MarsNetEntity {

    @JsonProperty("bid")
    private String bid;

    public String getBid() {
        return bid;
    }
}
