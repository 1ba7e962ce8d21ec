/*
 * Request body reporting one watch-time value as the JSON number "watch_time".
 */
package com.nd.sdp.live.core.list.dao.req;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Description：上传观看时长请求参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WatchTimeReq implements Serializable {

    public WatchTimeReq(long watch_time) {
        this.watch_time = watch_time;
    }

    /**
     * Public and also reachable through its getter and setter; the class passes the value through
     * in whatever unit the caller uses.
     */
    @JsonProperty("watch_time")
    public long watch_time;

    public void setWatch_time(long watch_time) {
        this.watch_time = watch_time;
    }

    public long getWatch_time() {
        return watch_time;
    }

}
