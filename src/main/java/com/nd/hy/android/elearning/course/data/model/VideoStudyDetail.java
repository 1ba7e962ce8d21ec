/*
 * Holds a video's saved playback state read from JSON: the current position, the furthest position
 * reached, a watched_data string and the session id it belongs to. The positions are ints, and no
 * unit or bound is enforced on them here. Absent keys read as 0 or null.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 视频详情里的播放位置记录信息
 */
public class VideoStudyDetail implements Serializable {

    @JsonProperty("current_pos")
    private int currentPos;
    @JsonProperty("longest_pos")
    private int longestPos;
    /**
     * watchedData is kept as a string, and nothing in this class parses it.
     */
    @JsonProperty("watched_data")
    private String watchedData;
    @JsonProperty("session_id")
    private String sessionId;

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public int getLongestPos() {
        return longestPos;
    }

    public void setLongestPos(int longestPos) {
        this.longestPos = longestPos;
    }

    public String getWatchedData() {
        return watchedData;
    }

    public void setWatchedData(String watchedData) {
        this.watchedData = watchedData;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }
}
