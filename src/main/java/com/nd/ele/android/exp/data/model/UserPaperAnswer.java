/*
 * Holds one user's attempt at a paper, filled by Jackson from snake_case JSON keys through the
 * @JsonProperty mappings and exposed only through getters. The int constants name the status
 * codes, but nothing here checks that status holds one of them. The latest-answer-time helpers
 * read latestAnswerTime and fall back to submitTime when it does not convert to a positive number.
 * The config getters walk the nested answer configuration with null checks, so callers get null or
 * false instead of an exception. toLocalLog renders the scalar fields as one line for logging.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.common.utils.ExpLog;
import com.nd.ele.android.exp.common.utils.TimeUtils;

import java.io.Serializable;

/**
 * 用户考试对象
 */
public class UserPaperAnswer implements Serializable {

    /**
     * 未作答
     */
    public static final int UN_START = 0;
    /**
     * 作答中
     */
    public static final int ANSWERING = 1;
    /**
     * 已完成
     */
    public static final int FINISHED = 2;

    /**
     * 暂停作答
     */
    public static final int PAUSED = 3;


    /**
     * answerTime and pauseLastTime arrive as numbers, while the create, submit, pause, start,
     * update, latest-answer and end times arrive as strings and must be converted, as the helpers
     * below do with TimeUtils.formatLong, before any arithmetic.
     */
    @JsonProperty("answer_time")
    private long answerTime;

    @JsonProperty("done_count")
    private int doneCount;

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("submit_time")
    private String submitTime;

    @JsonProperty("pause_time")
    private String pauseTime;

    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("paper_id")
    private String paperId;

    @JsonProperty("paper_container_id")
    private String paperContainerId;

    @JsonProperty("start_time")
    private String startTime;

    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("project_id")
    private long projectId;

    @JsonProperty("context_id")
    private String contextId;

    @JsonProperty("id")
    private String id;

    @JsonProperty("latest_answer_time")
    private String latestAnswerTime;

    @JsonProperty("pause_last_time")
    private long pauseLastTime;

    @JsonProperty("status")
    private int status;

    @JsonProperty("end_time")
    private String endTime;

    /**
     * Nested configuration that getEnOralConfig, getPrConfig and isAttachmentsAllowed read; it
     * stays null when the JSON has no answer_config key.
     */
    @JsonProperty("answer_config")
    private AnswerConfig answerConfig;

    @JsonProperty("cs_upload_param")
    private CsUploadParam csUploadParam;

    /**
     * Stays 0 when the JSON omits the key, because Jackson leaves a missing primitive at its
     * default.
     */
    @JsonProperty("attachment_upload_progress_report_interval")
    private int attachmentUploadProgressReportInterval;

    /**
     * Jackson needs this no-argument constructor to create the object before it sets the annotated
     * fields.
     */
    public UserPaperAnswer() {
    }

    /**
     * 获取最后保存时间：优先取getLatestAnswerTime， 如果不大于0，返回getSubmitTime
     *
     * @return Latest answer time.
     */
    public String getFinialLatestAnswerTimeStr() {
        // Converts latestAnswerTime first; for example, a value converting to 5000 is returned as
        // "5000" and submitTime is never read.
        long userLatestAnswerTime = TimeUtils.formatLong(this.getLatestAnswerTime());
        if (userLatestAnswerTime <= 0) {
            // The warning is logged on every call that takes the fallback path, so a record with a
            // bad latestAnswerTime logs once per call.
            ExpLog.w("UserPaperAnswer", "userLatestAnswerTime invalid. use submitTime replace.");
            // The submitTime result is used as-is with no second check, so a non-positive value
            // can still reach the caller.
            userLatestAnswerTime = TimeUtils.formatLong(this.getSubmitTime());
        }
        return String.valueOf(userLatestAnswerTime);
    }

    /**
     * 获取最后保存时间
     *
     * @param userPaperAnswer UserPaperAnswer
     * @return Latest answer time.
     */
    @Deprecated
    public static long getFinialLatestAnswerTime(UserPaperAnswer userPaperAnswer) {
        // Same fallback as the instance method, but it returns the long. The argument is
        // dereferenced directly, so it must not be null.
        long userLatestAnswerTime = TimeUtils.formatLong(userPaperAnswer.getLatestAnswerTime());
        if (userLatestAnswerTime <= 0) {
            ExpLog.w("UserPaperAnswer", "userLatestAnswerTime invalid. use submitTime replace.");
            userLatestAnswerTime = TimeUtils.formatLong(userPaperAnswer.getSubmitTime());
        }
        return userLatestAnswerTime;
    }

    /**
     * 获取最后保存时间的字符串
     *
     * @param userPaperAnswer UserPaperAnswer
     * @return Latest answer time.
     */
    @Deprecated
    public static String getFinialLatestAnswerTimeStr(UserPaperAnswer userPaperAnswer) {
        // Delegates to the long version so both static forms share one fallback rule.
        return String.valueOf(getFinialLatestAnswerTime(userPaperAnswer));
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public int getDoneCount() {
        return doneCount;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getPauseTime() {
        return pauseTime;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPaperId() {
        return paperId;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getUserId() {
        return userId;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getContextId() {
        return contextId;
    }

    public String getId() {
        return id;
    }

    public String getLatestAnswerTime() {
        return latestAnswerTime;
    }

    public long getPauseLastTime() {
        return pauseLastTime;
    }

    public int getStatus() {
        return status;
    }

    public String getEndTime() {
        return endTime;
    }

    public AnswerConfig getAnswerConfig() {
        return answerConfig;
    }

    public CsUploadParam getCsUploadParam() {
        return csUploadParam;
    }

    public String getPaperContainerId() {
        return paperContainerId;
    }

    public AnswerConfig.QuestionTypeConfig.EnOralConfig getEnOralConfig() {

        // Returns null if either answerConfig or its question type config is null; otherwise it
        // returns whatever getOralConfig gives.
        return answerConfig != null ?
                (answerConfig.getQuestionTypeConfig() != null ?
                        (answerConfig.getQuestionTypeConfig().getOralConfig()) :
                        null
                ) :
                null;
    }

    public AnswerConfig.QuestionTypeConfig.PrConfig getPrConfig() {

        // Same two-level null check as getEnOralConfig, ending in getPrConfig.
        return answerConfig != null ?
                (answerConfig.getQuestionTypeConfig() != null ?
                        answerConfig.getQuestionTypeConfig().getPrConfig() :
                        null
                ) :
                null;
    }

    public boolean isAttachmentsAllowed() {
        // Short-circuits to false when no answer configuration was received.
        return answerConfig != null && answerConfig.isAttachmentsAllowed();
    }

    public int getAttachmentUploadProgressReportInterval() {
        return attachmentUploadProgressReportInterval;
    }

    /**
     * 转为本地日志的字符串
     *
     * @return String
     */
    public String toLocalLog() {
        // Leaves out answerConfig, csUploadParam and the attachment interval. String fields are
        // quoted except paperContainerId, and nulls print as the text null.
        return "UserPaperAnswer{" +
                "answerTime=" + answerTime +
                ", doneCount=" + doneCount +
                ", createTime='" + createTime + '\'' +
                ", submitTime='" + submitTime + '\'' +
                ", pauseTime='" + pauseTime + '\'' +
                ", sessionId='" + sessionId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", paperContainerId=" + paperContainerId +
                ", startTime='" + startTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userId=" + userId +
                ", projectId=" + projectId +
                ", contextId='" + contextId + '\'' +
                ", id='" + id + '\'' +
                ", latestAnswerTime='" + latestAnswerTime + '\'' +
                ", pauseLastTime=" + pauseLastTime +
                ", status=" + status +
                ", endTime='" + endTime + '\'' +
                '}';
    }
}
