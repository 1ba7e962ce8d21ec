package com.nd.sdp.live.core.play.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 回看片段：type 为 clip（剪辑）或 mark（打点）。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReplaySegment implements Serializable {

    @JsonProperty("segment_id")
    private long segment_id;

    @JsonProperty("replay_id")
    private String replay_id;

    @JsonProperty("title")
    private String title;

    @JsonProperty("type")
    private String type;

    @JsonProperty("url")
    private String url;

    @JsonProperty("banner_url")
    private String banner_url;

    @JsonProperty("duration")
    private long duration;

    @JsonProperty("create_time")
    private String create_time;

    public ReplaySegment() {
    }

    public long getSegment_id() {
        return segment_id;
    }

    public void setSegment_id(long segment_id) {
        this.segment_id = segment_id;
    }

    public String getReplay_id() {
        return replay_id;
    }

    public void setReplay_id(String replay_id) {
        this.replay_id = replay_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getBanner_url() {
        return banner_url;
    }

    public void setBanner_url(String banner_url) {
        this.banner_url = banner_url;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    /**
     * 封面地址，没有时为空串。
     */
    public String getBannerPath() {
        return banner_url == null ? "" : banner_url;
    }

    public enum SegmentType {
        CLIP("clip"),
        MARK("mark");

        private final String value;

        SegmentType(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
