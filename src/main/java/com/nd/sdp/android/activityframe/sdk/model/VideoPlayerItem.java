/*
 * Jackson-mapped video source entry.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class VideoPlayerItem implements Serializable {

    /**
     * The source, its format and its label are independent strings. Any of them is null when
     * missing.
     */
    @JsonProperty(value = "src")
    private String src;
    @JsonProperty(value = "format")
    private String format;
    @JsonProperty(value = "label")
    private String label;

    public String getSrc() {
        return src;
    }

    public String getFormat() {
        return format;
    }

    public String getLabel() {
        return label;
    }

}
