package com.nd.ele.android.exp.period.vp.online.history.model;

import java.io.Serializable;

/**
 * 历史成绩列表中的场次头：场次开始、结束时间（ISO 8601）及是否通过（null 为未知，不显示）
 */
public class SessionInfo implements Serializable {

    private String startTime;
    private String endTime;
    private Boolean passed;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Boolean isPassed() {
        return passed;
    }

    public void setPassed(Boolean passed) {
        this.passed = passed;
    }
}
