package com.nd.sdp.android.ele.study.plan.player.model;

import java.io.Serializable;

/**
 * 视频学习区间: 开始/结束位置 (秒) 与开始/结束时间 (秒)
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
