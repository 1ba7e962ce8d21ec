/*
 * Status of one activity read from JSON: status holds 0, 1 or 2 and locked is a separate flag, and
 * getStatus merges them so that a locked item reports STATUS_LOCK whatever its status.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Do 章状态
 */

public class StudyItemInfo {

    public static final int STATUS_UNSTART = 0;
    public static final int STATUS_LEARNING = 1;
    public static final int STATUS_COMPLETE = 2;
    public static final int STATUS_LOCK = 3;
    /**
     * 状态：
     * 0 – “未开始学习”
     * 1 – “学习中”
     * 2 – “已完成”
     */
    @JsonProperty("status")
    public int status;
    @JsonProperty("locked")
    public boolean locked;
    @JsonProperty("activity_id")
    public String activity_id;
    @JsonProperty("activity_type")
    public String activity_type;

    public boolean isUnStart() {
        return status == STATUS_UNSTART;
    }

    public boolean isLearning() {
        return STATUS_LEARNING ==status;
    }

    public boolean isComplete() {
        return STATUS_COMPLETE == status;
    }

    /**
     * e.g. status 2 with locked true returns 3; isUnStart, isLearning and isComplete read status
     * directly and ignore locked.
     */
    public int getStatus(){
        return locked?STATUS_LOCK:status;
    }

}
