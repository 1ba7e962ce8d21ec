/*
 * Jackson-mapped duration completion rule holding a single float progress value, 0 if absent.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CompleteSettingDuration implements Serializable {
    @JsonProperty(value = "progress")
    private float progress;

    public float getProgress() {
        return progress;
    }
}
