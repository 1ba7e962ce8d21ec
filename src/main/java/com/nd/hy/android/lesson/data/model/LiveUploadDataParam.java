package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 直播进度上报参数: one live-lesson progress record; type tells live (0) from recorded viewing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveUploadDataParam implements Serializable {

    @JsonProperty("type")
    private int type;
    @JsonProperty("start_position")
    private long startPosition;
    @JsonProperty("end_position")
    private long endPosition;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(long startPosition) {
        this.startPosition = startPosition;
    }

    public long getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(long endPosition) {
        this.endPosition = endPosition;
    }
}
