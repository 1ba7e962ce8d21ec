/*
 * Reply to the PATCH sent by EditBroadcastPlatDao; it exposes only the broadcast id read from the
 * bid key.
 */
package com.nd.sdp.livepush.core.liveinfo.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

public class EditBroadcastPlatResp extends MarsNetEntity {
    @JsonProperty("bid")
    private String bid;

    public String getBid() {
        return bid;
    }
}
