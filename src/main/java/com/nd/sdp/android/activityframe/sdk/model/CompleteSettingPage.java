/*
 * Jackson-mapped page completion rule: a mode string plus progress and time thresholds.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CompleteSettingPage implements Serializable {
    @JsonProperty(value = "mode")
    private String mode;
    @JsonProperty(value = "progress")
    private float progress;
    /**
     * Primitive fields fall back to 0 when their keys are absent. Only mode can be null.
     */
    @JsonProperty(value = "time")
    private long time;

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
