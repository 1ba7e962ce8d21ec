/*
 * Holds one user's exam session as returned in JSON: progress counts, timing, scores and the
 * controlled-time window, all deserialized by Jackson into fields mapped with JsonProperty. Two
 * fields, userPaperMark and isPeriodExamSessionEnable, have no JSON name and are given values
 * through their setters after loading. Because the class is Serializable, Java serialization of an
 * instance also depends on Paper and UserPaperMark being serializable. toLocalLog produces a
 * one-line text dump of most fields for logging.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <p>
 * 答题卷基本信息
 * </p>
 * <p/>
 * 获取答题卷客观分、主观分、分数等信息
 */
public class UserExamSession implements Serializable {
    /**
     * The session id comes from the JSON key "id", not "user_exam_session_id".
     */
    @JsonProperty("id")
    private String userExamSessionId;  // 用户考试会话id

    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("exam_id")
    private String examId;  // 考试id

    @JsonProperty("paper_id")
    private String paperId;  // 试卷id

    @JsonProperty("paper")
    private Paper paper;  // 试卷信息

    @JsonProperty("status")
    private int status;  // 试卷状态

    /**
     * A primitive float, so a missing score reads as 0.0 and cannot be told apart from a real
     * zero, unlike the boxed objective and subjective scores below.
     */
    @JsonProperty("score")
    private float score;  // 成绩

    @JsonProperty("passed")
    private boolean passed;  // 是否通过

    @JsonProperty("total_question_number")
    private int totalQuestionNumber;  // 总试题数量

    @JsonProperty("answer_question_number")
    private int answerQuestionNumber; // 已答试题数量

    @JsonProperty("continuous_correct_question_number")
    private int continuousCorrectQuestionNumber; // 连续答对试题数量

    @JsonProperty("correct_question_number")
    private int correctQuestionNumber; // 答对试题数量

    @JsonProperty("cost_time")
    private long costTime;  // 消耗时间

    @JsonProperty("fix_cost_time")
    private long fixCostTime;  // 校正后的消耗时间

    @JsonProperty("create_time")
    private String createTime;

    @JsonProperty("submit_time")
    private String submitTime;

    @JsonProperty("scored_time")
    private String scoredTime;

    @JsonProperty("update_time")
    private String updateTime;

    @JsonProperty("user_paper_answer_id")
    private String userPaperAnswerId;

    @JsonProperty("user_paper_mark_id")
    private String userPaperMarkId;

    @JsonProperty("mark_time")
    private String markTime;

    /**
     * Received as its own JSON value; it is not computed here from correctQuestionNumber and
     * totalQuestionNumber.
     */
    @JsonProperty("accuracy")
    private int accuracy;

    /**
     * Boxed so that a missing or null JSON value stays null, letting callers tell "no objective
     * score" apart from 0.
     */
    @JsonProperty("objective_score")
    private Float objectiveScore;

    @JsonProperty("subjective_score")
    private Float subjectiveScore;

    @JsonProperty("controlled_report_interval")
    private int controlledReportInterval;//周期性上报考试信息时间间隔，值为0则不启用，为整数默认为秒数

    @JsonProperty("controlled_start_time")
    private String controlledStartTime;//限时考开始时间

    @JsonProperty("controlled_end_time")
    private String controlledEndTime;//限时考结束时间

    /**
     * Boxed so that an absent key stays null; the getter turns that null into false.
     */
    @JsonProperty("controlled_skip_static_result_page")
    private Boolean isStaticResultPage;//是否进入动态结果页面

    //试卷答案详情
    private UserPaperMark userPaperMark;

    /**
     * Has no JsonProperty name; its value comes from setPeriodExamSessionEnable.
     */
    private boolean isPeriodExamSessionEnable;

    public String getControlledStartTime() {
        return controlledStartTime;
    }

    public String getControlledEndTime() {
        return controlledEndTime;
    }

    public int getControlledReportInterval() {
        return controlledReportInterval;
    }

    public void setPeriodExamSessionEnable(boolean periodExamSessionEnable) {
        isPeriodExamSessionEnable = periodExamSessionEnable;
    }

    public boolean isPeriodExamSessionEnable() {
        return isPeriodExamSessionEnable;
    }

    public String getMarkTime() {
        return markTime;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public String getUserExamSessionId() {
        return userExamSessionId;
    }

    public long getUserId() {
        return userId;
    }

    public String getExamId() {
        return examId;
    }

    public String getPaperId() {
        return paperId;
    }

    public Paper getPaper() {
        return paper;
    }

    public int getStatus() {
        return status;
    }

    public float getScore() {
        return score;
    }

    public boolean isPassed() {
        return passed;
    }

    public int getTotalQuestionNumber() {
        return totalQuestionNumber;
    }

    public int getAnswerQuestionNumber() {
        return answerQuestionNumber;
    }

    public int getContinuousCorrectQuestionNumber() {
        return continuousCorrectQuestionNumber;
    }

    public int getCorrectQuestionNumber() {
        return correctQuestionNumber;
    }

    public long getCostTime() {
        return costTime;
    }

    public long getFixCostTime() {
        return fixCostTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getSubmitTime() {
        return submitTime;
    }

    public String getScoredTime() {
        return scoredTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getUserPaperAnswerId() {
        return userPaperAnswerId;
    }

    public String getUserPaperMarkId() {
        return userPaperMarkId;
    }

    public Float getObjectiveScore() {
        return objectiveScore;
    }

    public Float getSubjectiveScore() {
        return subjectiveScore;
    }

    public boolean isStaticResultPage() {
        // Unboxing a null Boolean would throw NullPointerException, so null is checked first and
        // read as false.
        return isStaticResultPage == null ? false : isStaticResultPage;
    }

    /**
     * Strings are quoted by hand, so a null string prints as 'null' and a null Float prints as
     * null. The output leaves out userId, examId, paper, isStaticResultPage,
     * isPeriodExamSessionEnable and userPaperMark.
     */
    public String toLocalLog() {
        return "{" +
                "userExamSessionId='" + userExamSessionId + '\'' +
                ", paperId='" + paperId + '\'' +
                ", status=" + status +
                ", score=" + score +
                ", passed=" + passed +
                ", totalQuestionNumber=" + totalQuestionNumber +
                ", answerQuestionNumber=" + answerQuestionNumber +
                ", continuousCorrectQuestionNumber=" + continuousCorrectQuestionNumber +
                ", correctQuestionNumber=" + correctQuestionNumber +
                ", costTime=" + costTime +
                ", fixCostTime=" + fixCostTime +
                ", createTime='" + createTime + '\'' +
                ", submitTime='" + submitTime + '\'' +
                ", scoredTime='" + scoredTime + '\'' +
                ", updateTime='" + updateTime + '\'' +
                ", userPaperAnswerId='" + userPaperAnswerId + '\'' +
                ", userPaperMarkId='" + userPaperMarkId + '\'' +
                ", markTime='" + markTime + '\'' +
                ", accuracy=" + accuracy +
                ", objectiveScore=" + objectiveScore +
                ", subjectiveScore=" + subjectiveScore +
                ", controlledReportInterval=" + controlledReportInterval +
                ", controlledStartTime=" + controlledStartTime +
                ", controlledEndTime=" + controlledEndTime +
                '}';
    }

    /**
     * userPaperMark has no JsonProperty name; callers attach the mark details here after the
     * session is loaded.
     */
    public void setUserPaperMark(UserPaperMark userPaperMark) {
        this.userPaperMark = userPaperMark;
    }

    public UserPaperMark getUserPaperMark() {
        return userPaperMark;
    }
}
