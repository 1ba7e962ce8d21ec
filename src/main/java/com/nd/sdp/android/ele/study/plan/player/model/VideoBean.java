package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 视频的学习进度 (与 DocumentBean 对应). player_pos 为上次播放到的秒数.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoBean implements Serializable {
    @JsonProperty("app_id")
    public int appId;
    @JsonProperty("custom_type")
    public String customType;
    @JsonProperty("custom_id")
    public String customId;
    @JsonProperty("user_id")
    public long userId;
    @JsonProperty("span_seconds")
    public int spanSeconds;
    @JsonProperty("session_id")
    public String sessionId;
    @JsonProperty("video_id")
    public String videoId;
    @JsonProperty("player_pos")
    public long playerPos;
    @JsonProperty("watched_data")
    public String watchedData;
}
