/*
 * Jackson-mapped image player block, carrying one source string.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ImagePlayerVo implements Serializable {
    @JsonProperty(value = "src")
    private String src;

    public String getSrc() {
        return src;
    }
}
