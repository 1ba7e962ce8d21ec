/*
 * Holds an offline course's room and reminder settings plus role flags as read from JSON, with
 * Jackson mapping each snake_case key onto a private field through @JsonProperty. All members are
 * plain getters and setters with no checks, and the class is Serializable so instances can be
 * passed as a whole.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

public class OfflineCourseInfo extends BaseModel implements Serializable {

    /**
     * A JSON object missing any of these keys leaves the field at its Java default: null for the
     * strings, false for the booleans and 0 for the ints.
     */
    @JsonProperty("id")
    private String id;                          //课程id
    @JsonProperty("project_id")
    private String projectId;                  //所在项目id
    @JsonProperty("allow_room_multiple_choose")
    private boolean allowRoomMultipleChoose;   //是否允许同时加入多个教室
    @JsonProperty("allow_room_notify")
    private boolean allowRoomNotify;           //是否开启上课提醒
    /**
     * Read together with notifyAdvanceUnit; the count alone does not fix the length of the
     * reminder lead.
     */
    @JsonProperty("notify_advance_time")
    private int     notifyAdvanceTime;         //提前多少时间提醒
    @JsonProperty("notify_advance_unit")
    private int     notifyAdvanceUnit;         //提前提醒时间的单位
    /**
     * No check links enableRoomCount to totalRoomCount; each is stored exactly as received.
     */
    @JsonProperty("total_room_count")
    private int     totalRoomCount;            //总教室数量
    @JsonProperty("enable_room_count")
    private int     enableRoomCount;           //可选教室数量
    @JsonProperty("is_any_room_user")
    private boolean isAnyRoomUser;             //是否可加入任意教室
    @JsonProperty("is_teacher")
    private boolean isTeacher;                 //是否为老师
    @JsonProperty("has_sign_point")
    private boolean hasSignPoint;              //是否存在点到点名
    @JsonProperty("allow_room_quit")
    private boolean allowRoomQuit;             //是否允许退出教室

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProjectId() {
        return projectId;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    /**
     * Boolean getters use the get prefix rather than is, for example getIsTeacher for isTeacher.
     */
    public boolean getAllowRoomMultipleChoose() {
        return allowRoomMultipleChoose;
    }

    public void setAllowRoomMultipleChoose(boolean allowRoomMultipleChoose) {
        this.allowRoomMultipleChoose = allowRoomMultipleChoose;
    }

    public boolean getAllowRoomNotify() {
        return allowRoomNotify;
    }

    public void setAllowRoomNotify(boolean allowRoomNotify) {
        this.allowRoomNotify = allowRoomNotify;
    }

    public int getNotifyAdvanceTime() {
        return notifyAdvanceTime;
    }

    public void setNotifyAdvanceTime(int notifyAdvanceTime) {
        this.notifyAdvanceTime = notifyAdvanceTime;
    }

    public int getNotifyAdvanceUnit() {
        return notifyAdvanceUnit;
    }

    public void setNotifyAdvanceUnit(int notifyAdvanceUnit) {
        this.notifyAdvanceUnit = notifyAdvanceUnit;
    }

    public int getTotalRoomCount() {
        return totalRoomCount;
    }

    public void setTotalRoomCount(int totalRoomCount) {
        this.totalRoomCount = totalRoomCount;
    }

    public int getEnableRoomCount() {
        return enableRoomCount;
    }

    public void setEnableRoomCount(int enableRoomCount) {
        this.enableRoomCount = enableRoomCount;
    }

    public boolean getIsAnyRoomUser() {
        return isAnyRoomUser;
    }

    public void setIsAnyRoomUser(boolean isAnyRoomUser) {
        this.isAnyRoomUser = isAnyRoomUser;
    }

    public boolean getIsTeacher() {
        return isTeacher;
    }

    /**
     * The parameter is named teacher, so the assignment needs no this qualifier.
     */
    public void setIsTeacher(boolean teacher) {
        isTeacher = teacher;
    }

    public boolean getHasSignPoint() {
        return hasSignPoint;
    }

    public void setHasSignPoint(boolean hasSignPoint) {
        this.hasSignPoint = hasSignPoint;
    }

    public boolean getAllowRoomQuit() {
        return allowRoomQuit;
    }

    public void setAllowRoomQuit(boolean allowRoomQuit) {
        this.allowRoomQuit = allowRoomQuit;
    }
}
