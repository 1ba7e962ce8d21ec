/*
 * Wraps a single uri string read from the JSON key uri, ignoring any other keys.
 */
package com.nd.im.friend.sdk.friend.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Uri {
    @JsonProperty("uri")
    public String uri;
}
