/*
 * Carries one user's results in one online exam session, filled by Jackson from the snake_case
 * keys named in the @JsonProperty annotations on its private fields. It groups per-user totals
 * (highest and average score and accuracy, submission count, pass flag) with string ids that point
 * at particular submission sessions, plus upload counts for attachments on the latest submission.
 * Accessors only copy values in and out and nothing is computed here.
 * OnlineExamSessionWithUserExamSession holds one instance of it as part of a combined response.
 */
package com.nd.ele.android.exp.data.model.online;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户参加某次在线考试的信息
 */
public class OnlineExamSessionUserVo {

    /**
     * 在线考试用户信息id
     */
    @JsonProperty("id")
    private long id;

    /**
     * 用户id
     */
    @JsonProperty("user_id")
    private long userId;

    /**
     * 在线考试会话id
     */
    @JsonProperty("online_exam_session_id")
    private String onlineExamSessionId;

    /**
     * 最高分
     */
    @JsonProperty("highest_score")
    private int highestScore;

    /**
     * 正确率
     */
    @JsonProperty("highest_accuracy")
    private int highestAccuracy;

    /**
     * 耗时
     */
    @JsonProperty("highest_score_cost_time")
    private int highestScoreCostTime;

    /**
     * 最高分提交会话id
     */
    @JsonProperty("highest_score_user_exam_session_id")
    private String highestScoreUserExamSessionId;

    /**
     * 平均分
     */
    @JsonProperty("average_score")
    private int averageScore;

    /**
     * 平均正确率
     */
    @JsonProperty("average_accuracy")
    private int averageAccuracy;

    /**
     * 是否合格
     */
    @JsonProperty("passed")
    private Boolean passed;

    /**
     * 提交次数
     */
    @JsonProperty("user_exam_session_count")
    private int userExamSessionCount;

    /**
     * 批改时间
     */
    @JsonProperty("evaluate_time")
    private String evaluateTime;

    /**
     * 最新提交时间
     */
    @JsonProperty("latest_submit_time")
    private String latestSubmitTime;

    /**
     * 创建人
     */
    @JsonProperty("create_user")
    private long createUser;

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
     * 备注
     */
    @JsonProperty("comment")
    private String comment;

    /**
     * 最近提交试卷会话 id
     */
    @JsonProperty("latest_user_exam_session_id")
    private String latestUserExamSessionId;

    /**
     * 最近提交试卷答题状态
     */
    @JsonProperty("latest_user_paper_answer_status")
    private int latestUserPaperAnswerStatus;

    /**
     * 最近提交的试卷答案中正在上传的附件数量
     */
    @JsonProperty("latest_answer_attachment_uploading_count")
    private int latestAnswerAttachmentUploadingCount;

    /**
     * 最近提交试卷答案中已上传成功的附件数量
     */
    @JsonProperty("latest_answer_attachment_uploaded_count")
    private int latestAnswerAttachmentUploadedCount;


    /**
     * This record id is a long, while onlineExamSessionId is a String, so the two ids are not
     * interchangeable.
     */
    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getOnlineExamSessionId() {
        return onlineExamSessionId;
    }

    public void setOnlineExamSessionId(String onlineExamSessionId) {
        this.onlineExamSessionId = onlineExamSessionId;
    }

    /**
     * Score and accuracy fields are ints with no fractional part, and a missing key reads as 0,
     * which looks the same as a real zero.
     */
    public int getHighestScore() {
        return highestScore;
    }

    public void setHighestScore(int highestScore) {
        this.highestScore = highestScore;
    }

    public int getHighestAccuracy() {
        return highestAccuracy;
    }

    public void setHighestAccuracy(int highestAccuracy) {
        this.highestAccuracy = highestAccuracy;
    }

    /**
     * Returned exactly as sent; this class fixes no unit for the time.
     */
    public int getHighestScoreCostTime() {
        return highestScoreCostTime;
    }

    public void setHighestScoreCostTime(int highestScoreCostTime) {
        this.highestScoreCostTime = highestScoreCostTime;
    }

    public String getHighestScoreUserExamSessionId() {
        return highestScoreUserExamSessionId;
    }

    public void setHighestScoreUserExamSessionId(String highestScoreUserExamSessionId) {
        this.highestScoreUserExamSessionId = highestScoreUserExamSessionId;
    }

    public int getAverageScore() {
        return averageScore;
    }

    public void setAverageScore(int averageScore) {
        this.averageScore = averageScore;
    }

    public int getAverageAccuracy() {
        return averageAccuracy;
    }

    public void setAverageAccuracy(int averageAccuracy) {
        this.averageAccuracy = averageAccuracy;
    }

    /**
     * Unlike the primitive fields, passed is a Boolean, so it is null when the JSON omits the key
     * or sends null; unboxing it into a boolean without a null check throws NullPointerException.
     */
    public Boolean isPassed() {
        return passed;
    }

    public void setPassed(Boolean passed) {
        this.passed = passed;
    }

    /**
     * A count sent by the server; this class holds no list of submissions, so nothing here derives
     * or checks it.
     */
    public int getUserExamSessionCount() {
        return userExamSessionCount;
    }

    public void setUserExamSessionCount(int userExamSessionCount) {
        this.userExamSessionCount = userExamSessionCount;
    }

    /**
     * Evaluate and submit times are kept as raw strings and are not parsed or compared here.
     */
    public String getEvaluateTime() {
        return evaluateTime;
    }

    public void setEvaluateTime(String evaluateTime) {
        this.evaluateTime = evaluateTime;
    }

    public String getLatestSubmitTime() {
        return latestSubmitTime;
    }

    public void setLatestSubmitTime(String latestSubmitTime) {
        this.latestSubmitTime = latestSubmitTime;
    }

    /**
     * Creator id as a long, 0 when the key is absent.
     */
    public long getCreateUser() {
        return createUser;
    }

    public void setCreateUser(long createUser) {
        this.createUser = createUser;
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

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getLatestUserExamSessionId() {
        return latestUserExamSessionId;
    }

    public void setLatestUserExamSessionId(String latestUserExamSessionId) {
        this.latestUserExamSessionId = latestUserExamSessionId;
    }

    /**
     * A raw int status code; this class defines no constants for its values.
     */
    public int getLatestUserPaperAnswerStatus() {
        return latestUserPaperAnswerStatus;
    }

    public void setLatestUserPaperAnswerStatus(int latestUserPaperAnswerStatus) {
        this.latestUserPaperAnswerStatus = latestUserPaperAnswerStatus;
    }

    /**
     * Uploading and uploaded counts are separate fields with no total kept; for example 2
     * uploading and 3 uploaded are stored as 2 and 3, and a caller wanting the sum adds them to
     * get 5.
     */
    public int getLatestAnswerAttachmentUploadingCount() {
        return latestAnswerAttachmentUploadingCount;
    }

    public void setLatestAnswerAttachmentUploadingCount(int latestAnswerAttachmentUploadingCount) {
        this.latestAnswerAttachmentUploadingCount = latestAnswerAttachmentUploadingCount;
    }

    /**
     * Like the other counts, 0 when the key is missing.
     */
    public int getLatestAnswerAttachmentUploadedCount() {
        return latestAnswerAttachmentUploadedCount;
    }

    public void setLatestAnswerAttachmentUploadedCount(int latestAnswerAttachmentUploadedCount) {
        this.latestAnswerAttachmentUploadedCount = latestAnswerAttachmentUploadedCount;
    }
}
