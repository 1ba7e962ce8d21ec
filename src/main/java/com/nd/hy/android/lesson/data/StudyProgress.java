package com.nd.hy.android.lesson.data;

import java.io.Serializable;

/**
 * A studied span of a resource: start and end positions (seconds into the resource) and the start
 * and end times (seconds since the epoch), reported as ps/pe/ts/te.
 */
public class StudyProgress implements Serializable {
    private int startPosition;
    private int endPosition;
    private int startTime;
    private int endTime;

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
