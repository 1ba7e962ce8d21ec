/*
 * Wraps the "items" array of LiveTopNews records; RoomEntity reads it as its msg_content value.
 */
package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveTopNewsList implements Serializable {
    @JsonProperty("items")
    public List<LiveTopNews> items;
}
