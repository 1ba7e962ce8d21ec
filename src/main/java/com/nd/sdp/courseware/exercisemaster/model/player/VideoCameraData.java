package com.nd.sdp.courseware.exercisemaster.model.player;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 录像请求：最长录制时长（秒）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoCameraData extends BaseData {
    private int timeLimit;

    public int getTimeLimit() {
        return timeLimit;
    }

    public void setTimeLimit(int timeLimit) {
        this.timeLimit = timeLimit;
    }
}
