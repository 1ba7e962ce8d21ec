/*
 * Maps the reply to a resume call: the broadcast id, a url and the anchor type. All three are
 * read-only strings.
 */
package com.nd.sdp.livepush.core.mlivepush.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;

public class AResumeBroadcastResp extends MarsNetEntity {

    @JsonProperty("bid")
    private String bid;
    @JsonProperty("url")
    private String url;
    /**
     * A String here, while ABeginBroadcastResp and Broadcast map anchor_type to a long.
     */
    @JsonProperty("anchor_type")
    private String anchor_type;

    public String getBid() {
        return bid;
    }

    public String getUrl() {
        return url;
    }

    public String getAnchor_type() {
        return anchor_type;
    }
}
