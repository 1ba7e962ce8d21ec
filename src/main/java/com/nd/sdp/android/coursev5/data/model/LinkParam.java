/*
 * One key and value pair, read by Jackson from JSON keys of the same names.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class LinkParam implements Serializable {
    @JsonProperty("key")
    public String key;

    @JsonProperty("value")
    public String value;

}
