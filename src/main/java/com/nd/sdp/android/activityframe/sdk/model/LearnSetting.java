/*
 * Jackson-mapped learning permissions, held as two boolean flags.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class LearnSetting implements Serializable {
    /**
     * Primitive booleans, so an absent key reads as false, meaning not allowed.
     */
    @JsonProperty(value = "allow_resource_download")
    private boolean allowResourceDownLoad;
    @JsonProperty(value = "allow_video_fast")
    private boolean allowVideoFast;

    public boolean isAllowVideoFast() {
        return allowVideoFast;
    }

    public boolean isAllowResourceDownLoad() {
        return allowResourceDownLoad;
    }

}
