package com.nd.android.coresdk.message.forward;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A merged forward stored on the IM service: its resource id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ForwardMessageResource {
    @JsonProperty("rid")
    public String rid;
}
