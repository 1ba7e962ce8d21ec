/*
 * Maps the "items" array into the liveTopNews field, which has no accessor here and is
 * package-private.
 */
package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class MsgContent implements Serializable {
    @JsonProperty("items")
    List<LiveTopNews> liveTopNews;

}
