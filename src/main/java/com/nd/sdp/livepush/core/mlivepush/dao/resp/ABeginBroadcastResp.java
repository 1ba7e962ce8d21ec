/*
 * Maps the reply to a begin-broadcast call: the broadcast id, a url, the anchor type, a video flag
 * and a nested Broadcast. It is read-only, so Jackson fills the fields directly.
 */
package com.nd.sdp.livepush.core.mlivepush.dao.resp;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.livepush.core.base.dao.MarsNetEntity;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;

public class ABeginBroadcastResp extends MarsNetEntity {

    @JsonProperty("bid")
    private String bid;
    @JsonProperty("url")
    private String url;
    @JsonProperty("anchor_type")
    private long anchor_type;

    /**
     * Kept as a String here, while Broadcast maps the same JSON name to a long, so comparing the
     * two needs a conversion.
     */
    @JsonProperty("if_video")
    private String if_video;
    /**
     * The nested object uses Broadcast's own mapping, which skips unknown JSON fields.
     */
    @JsonProperty("broadcast")
    private Broadcast broadcast;

    public String getBid() {
        return bid;
    }

    public String getUrl() {
        return url;
    }

    public long getAnchor_type() {
        return anchor_type;
    }

    public String getIf_video() {
        return if_video;
    }

    public Broadcast getBroadcast() {
        return broadcast;
    }
}
