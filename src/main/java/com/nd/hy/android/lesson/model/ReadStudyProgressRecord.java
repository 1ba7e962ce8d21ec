package com.nd.hy.android.lesson.model;

import java.io.Serializable;

/**
 * A read span of a document by a user: the pages read (start and end page) and when (seconds
 * since the epoch), kept until the reader's report plugin uploads it.
 */
public class ReadStudyProgressRecord implements Serializable {
    private String userId;
    private String courseId;
    private String resourceId;
    private int startPosition;
    private int endPosition;
    private int startTime;
    private int endTime;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public int getStartPosition() {
        return startPosition;
    }

    public void setStartPosition(int startPosition) {
        this.startPosition = startPosition;
    }

    public int getEndPosition() {
        return endPosition;
    }

    public void setEndPosition(int endPosition) {
        this.endPosition = endPosition;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    public int getEndTime() {
        return endTime;
    }

    public void setEndTime(int endTime) {
        this.endTime = endTime;
    }
}
