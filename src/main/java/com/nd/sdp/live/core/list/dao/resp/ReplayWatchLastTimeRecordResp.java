/*
 * Reply holding the last recorded watch time of a replay for a user: the replay id, the numeric
 * user id and the watch time, each read from its snake-case JSON key.
 */
package com.nd.sdp.live.core.list.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.host.core.alarm.dao.MarsNetEntity;

import java.io.Serializable;

/**
 * Description：获取观看时长回包参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplayWatchLastTimeRecordResp extends MarsNetEntity implements Serializable {

    @JsonProperty("replay_id")
    public String replay_id;

    /**
     * A primitive long, so a reply without "user_id" leaves it at 0.
     */
    @JsonProperty("user_id")
    public long user_id;

    /**
     * Stored as an int while WatchTimeReq sends a long, so the reply value must fit in 32 bits.
     */
    @JsonProperty("watch_time")
    public int watch_time;


    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public long getUser_id() {
        return user_id;
    }

    public void setUser_id(long user_id) {
        this.user_id = user_id;
    }

    /**
     * Returns the int field widened to long, while the matching setter still takes an int.
     */
    public long getWatch_time() {
        return watch_time;
    }

    public void setWatch_time(int watch_time) {
        this.watch_time = watch_time;
    }
}
