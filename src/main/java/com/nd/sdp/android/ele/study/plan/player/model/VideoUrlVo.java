/*
 * Video details: a duration, a title, and two lists, urls of VideoUrlItem and files of
 * VideoFileItem. Nothing here links an entry of one list to an entry of the other, and both lists
 * stay null if their keys are missing.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class VideoUrlVo implements Serializable{
    /**
     * Primitive long, so a missing duration reads as 0.
     */
    @JsonProperty("duration")
    private long duration;
    @JsonProperty("title")
    private String title;
    @JsonProperty("urls")
    private List<VideoUrlItem> videoUrls;
    @JsonProperty("files")
    private List<VideoFileItem> videoFiles;

    public long getDuration() {
        return duration;
    }

    public String getTitle() {
        return title;
    }

    public List<VideoUrlItem> getVideoUrls() {
        return videoUrls;
    }

    public List<VideoFileItem> getVideoFiles() {
        return videoFiles;
    }


}
