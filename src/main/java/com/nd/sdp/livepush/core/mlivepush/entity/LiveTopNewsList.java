/*
 * Wraps the "items" array of LiveTopNews as a public field. RoomEntity reaches it through its
 * msg_content, and the list is null if the key is absent.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveTopNewsList  implements Serializable {
    @JsonProperty("items")
    public List<LiveTopNews> items;
}
