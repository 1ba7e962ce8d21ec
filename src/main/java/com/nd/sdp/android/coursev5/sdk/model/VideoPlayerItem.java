/*
 * Serializable, read-only description of one playable source: Jackson fills the private fields
 * from the JSON keys src, format and label, and the getters return them.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class VideoPlayerItem implements Serializable {

    @JsonProperty("src")
    private String src;
    @JsonProperty("format")
    private String format;
    @JsonProperty("label")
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
