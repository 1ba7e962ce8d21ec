package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 分享成功后上报。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ShareOperationReq implements Serializable {

    @JsonProperty("channel")
    private String channel;

    public ShareOperationReq() {
    }

    public ShareOperationReq(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }
}
