/*
 * Holds the duration-based completion threshold as a float progress, which reads 0 when the key is
 * omitted.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 设置项
 * @主要使用场景 播放课时
 */
public class CompleteSettingDuration implements Serializable {

    @JsonProperty("progress")
    private float progress;

    public float getProgress() {
        return progress;
    }
}
