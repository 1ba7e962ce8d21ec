/*
 * Server time read from JSON as a raw string.
 */
package com.nd.sdp.android.appraise.model.dto;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerTime implements Serializable {
    private static final long serialVersionUID = 7045671900558881135L;

    /**
     * Kept unparsed; callers must parse the format themselves.
     */
    @JsonProperty("current_time")
    public String serverTime;

    /**
     * Has no JSON name annotation, so it binds only to a key spelled exactly `elapsedRealtime`.
     */
    public long elapsedRealtime;
}
