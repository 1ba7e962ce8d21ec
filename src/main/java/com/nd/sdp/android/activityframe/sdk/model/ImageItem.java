/*
 * Jackson-mapped entry of a document image list, carrying one source string.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ImageItem implements Serializable {
    @JsonProperty(value = "src")
    private String src;

    public String getSrc() {
        return src;
    }
}
