/*
 * Two visibility flags read from JSON by Jackson; as primitive booleans, each reads as false when
 * its key is absent.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class DisplayRule implements Serializable{

    @JsonProperty("show_before_accessed")
    public boolean showBeforeAccessed;

    @JsonProperty("show_to_anonymous")
    public boolean showToAnonymous;

}
