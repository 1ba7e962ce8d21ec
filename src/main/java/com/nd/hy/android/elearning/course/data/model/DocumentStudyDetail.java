/*
 * A Serializable holder for a document's study progress, filled from and written to JSON through
 * Jackson. The snake_case keys current_pos, longest_pos, real_time, session_id and watched_data
 * are mapped onto the fields, and the getters and setters only read and write those fields. Four
 * of the keys share their names with `course_video` columns.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 文档学习详情
 */
public class DocumentStudyDetail implements Serializable{

    @JsonProperty("current_pos")
    private int currentPos;
    @JsonProperty("longest_pos")
    private int longestPos;
    @JsonProperty("real_time")
    private int realTime;
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("watched_data")
    private String watchedData;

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

    public int getRealTime() {
        return realTime;
    }

    public void setRealTime(int realTime) {
        this.realTime = realTime;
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
