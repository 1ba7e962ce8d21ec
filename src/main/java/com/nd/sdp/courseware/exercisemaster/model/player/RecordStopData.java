package com.nd.sdp.courseware.exercisemaster.model.player;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 录音结束的结果：录音资源和时长（秒）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class RecordStopData extends BaseData {
    private long time;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
