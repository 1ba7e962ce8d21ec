/*
 * Replay start-watch response holding the replay id, the hid and a heartbeat interval read from
 * "heart_rate".
 */
package com.nd.sdp.live.core.play.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;

/**
 * <p>Title:LiveReplayStartWatchResp.java</p>
 * <p>Description: 直播回放开始观看响应</p>
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveReplayStartWatchResp extends MarsNetEntity implements Serializable {
    /**
     * The fields are package-private, so classes in this package can read them directly as well as
     * through the getters.
     */
    @JsonProperty("replay_id")
    String replay_id;

    @JsonProperty("hid")
    String hid;

    /**
     * 心跳间隔
     */
    @JsonProperty("heart_rate")
    int heart_rate;

    public LiveReplayStartWatchResp() {
    }

    public LiveReplayStartWatchResp(String replay_id, String hid) {
        this.replay_id = replay_id;
        this.hid = hid;
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getHid() {
        return hid;
    }

    public void setHid(String hid) {
        this.hid = hid;
    }

    public int getHeartRate() {
        return heart_rate;
    }
}
