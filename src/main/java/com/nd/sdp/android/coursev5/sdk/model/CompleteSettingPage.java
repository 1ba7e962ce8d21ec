/*
 * Page-based completion rule with a time value, a float progress and a mode string; the numbers
 * read 0 and mode reads null when their keys are omitted.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 学习设置
 * @主要使用场景 播放课时
 */
public class CompleteSettingPage implements Serializable {

    @JsonProperty("time")
    private long time;

    @JsonProperty("progress")
    private float progress;

    @JsonProperty("mode")
    private String mode;

    public String getMode() {
        return mode;
    }

    public float getProgress() {
        return progress;
    }

    public long getTime() {
        return time;
    }

}
