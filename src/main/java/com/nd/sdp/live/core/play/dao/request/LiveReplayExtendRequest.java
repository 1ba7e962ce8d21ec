/*
 * Request body that carries only watch_time, as a string under the key "watch_time".
 */
package com.nd.sdp.live.core.play.dao.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

/**
 * <p>Title:LiveReplayExtendRequest.java</p>
 * <p>Description: 直播回放续时间请求</p>
 */

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveReplayExtendRequest extends MarsNetEntity {
    @JsonProperty("watch_time")
    private String watch_time;

    /**
     * The no-argument constructor lets Jackson build the object when reading JSON; watch_time
     * stays null until it is set.
     */
    public LiveReplayExtendRequest() {
    }

    public LiveReplayExtendRequest(String watch_time) {
        this.watch_time = watch_time;
    }

    public String getWatch_time() {
        return watch_time;
    }

    public void setWatch_time(String watch_time) {
        this.watch_time = watch_time;
    }
}
