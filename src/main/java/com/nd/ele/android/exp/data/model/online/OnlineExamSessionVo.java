/*
 * Describes one online exam session as a whole, with Jackson binding each private field to the
 * snake_case key in its @JsonProperty annotation. It links the session to its exam through the
 * string ids onlineExamId, examId and periodicExamSessionId, bounds it with start and end time
 * strings, and carries session-wide counts of participants, qualified users and submissions. All
 * accessors are plain field reads and writes, and implementing Serializable lets the object be
 * stored or passed with Java serialization.
 */
package com.nd.ele.android.exp.data.model.online;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 在线考试信息
 */
public class OnlineExamSessionVo implements Serializable {

    /**
     * 在线考试会话id
     */
    @JsonProperty("id")
    private String id;

    /**
     * 在线考试id
     */
    @JsonProperty("online_exam_id")
    private String onlineExamId;

    /**
     * 周期性考试id
     */
    @JsonProperty("periodic_exam_session_id")
    private String periodicExamSessionId;

    /**
     * 考试草卷id
     */
    @JsonProperty("exam_id")
    private String examId;

    /**
     * 考试开始时间
     */
    @JsonProperty("start_time")
    private String startTime;

    /**
     * 考试结束时间
     */
    @JsonProperty("end_time")
    private String endTime;

    /**
     * 考试参与人数
     */
    @JsonProperty("participant_user_number")
    private int participantUserNumber;

    /**
     * 及格人数
     */
    @JsonProperty("qualified_user_number")
    private int qualifiedUserNumber;

    /**
     * 考试提交会话数量
     */
    @JsonProperty("user_exam_session_number")
    private int userExamSessionNumber;

    /**
     * 正在提交试卷答案的用户数量
     */
    @JsonProperty("submitting_user_number")
    private int submittingUserNumber;

    /**
     * 考试达到合格标准的提交会话数量
     */
    @JsonProperty("qualified_user_exam_session_number")
    private int qualifiedUserExamSessionNumber;

    /**
     * 创建时间
     */
    @JsonProperty("create_time")
    private String createTime;

    /**
     * 更新时间
     */
    @JsonProperty("update_time")
    private String updateTime;

    /**
     * 是否启用  true: 启用 false：禁用
     */
    @JsonProperty("enable")
    private boolean enable;

    /**
     * This session id is a String, matching the String onlineExamSessionId in
     * OnlineExamSessionUserVo.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOnlineExamId() {
        return onlineExamId;
    }

    public void setOnlineExamId(String onlineExamId) {
        this.onlineExamId = onlineExamId;
    }

    public String getPeriodicExamSessionId() {
        return periodicExamSessionId;
    }

    public void setPeriodicExamSessionId(String periodicExamSessionId) {
        this.periodicExamSessionId = periodicExamSessionId;
    }

    public String getExamId() {
        return examId;
    }

    public void setExamId(String examId) {
        this.examId = examId;
    }

    /**
     * Start and end are unparsed strings; comparing them or deciding whether the session is open
     * is left to the caller.
     */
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

    /**
     * According to their keys, participant and qualified user numbers count users while
     * user_exam_session_number and qualified_user_exam_session_number count submissions, so one
     * user who submits 3 times adds 1 to the former and 3 to the latter.
     */
    public int getParticipantUserNumber() {
        return participantUserNumber;
    }

    public void setParticipantUserNumber(int participantUserNumber) {
        this.participantUserNumber = participantUserNumber;
    }

    public int getQualifiedUserNumber() {
        return qualifiedUserNumber;
    }

    public void setQualifiedUserNumber(int qualifiedUserNumber) {
        this.qualifiedUserNumber = qualifiedUserNumber;
    }

    public int getUserExamSessionNumber() {
        return userExamSessionNumber;
    }

    public void setUserExamSessionNumber(int userExamSessionNumber) {
        this.userExamSessionNumber = userExamSessionNumber;
    }

    /**
     * Value as received; nothing in this class refreshes it.
     */
    public int getSubmittingUserNumber() {
        return submittingUserNumber;
    }

    public void setSubmittingUserNumber(int submittingUserNumber) {
        this.submittingUserNumber = submittingUserNumber;
    }

    public int getQualifiedUserExamSessionNumber() {
        return qualifiedUserExamSessionNumber;
    }

    public void setQualifiedUserExamSessionNumber(int qualifiedUserExamSessionNumber) {
        this.qualifiedUserExamSessionNumber = qualifiedUserExamSessionNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * A missing enable key leaves this false, the same as an explicitly disabled session.
     */
    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }
}
