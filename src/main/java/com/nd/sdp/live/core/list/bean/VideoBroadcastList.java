/*
 * Maps a reply with a count and a list of VideoLiveBroadcast items.
 */
package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;

import java.io.Serializable;
import java.util.List;

/**
 * 视频流中推荐主播
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoBroadcastList implements  Serializable {

    /**
     * count
     */
    @JsonProperty("count")
    public long count;

    /**
     * items stays null when the key is absent; count is read separately from it.
     */
    @JsonProperty("items")
    public List<VideoLiveBroadcast> items;


}
