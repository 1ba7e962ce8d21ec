package com.nd.sdp.live.core.play.dao.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 开始观看回看（心跳计时起点）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveReplayStartWatchRequest implements Serializable {

    @JsonProperty("platform")
    private String platform;

    public LiveReplayStartWatchRequest() {
    }

    public LiveReplayStartWatchRequest(String platform) {
        this.platform = platform;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
