/*
 * JSON payload carrying a single url, which is set through the only constructor.
 */
package com.nd.sdp.courseware.exercisemaster.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PlayerScript {

    public PlayerScript(String url) {
        this.url = url;
    }

    @JsonProperty("url")
    public String url;
}
