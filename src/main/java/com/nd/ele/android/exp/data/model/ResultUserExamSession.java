/*
 * Jackson-mapped record of one user's exam session: ids, the exam and paper, status, score, pass
 * flag, question counts, timings and marking references. Times are kept as the strings received,
 * while the two costs are longs. toLocalLog renders a chosen subset of these fields as one line of
 * text.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionVo;

import java.io.Serializable;

public class ResultUserExamSession implements Serializable {

    /**
     * The JSON key is id, but it is stored under this name because it identifies the user exam
     * session, not the user.
     */
    @JsonProperty("id")
    private String userExamSessionId;
    /**
     * Held here as a long, while Prepare stores user ids as strings.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("paper_id")
    private String paperId;
    @JsonProperty("exam_vo")
    private Exam exam;
    @JsonProperty("paper")
    private Paper paper;
    @JsonProperty("status")
    private int status;
    /**
     * A primitive float, so a missing score reads as 0.0 and cannot be told apart from a real
     * zero.
     */
    @JsonProperty("score")
    private float score;
    @JsonProperty("passed")
    private boolean passed;
    @JsonProperty("total_question_number")
    private int totalQuestionNumber;
    @JsonProperty("answer_question_number")
    private int answerQuestionNumber;
    @JsonProperty("continuous_correct_question_number")
    private int continuousCorrectQuestionNumber;
    @JsonProperty("correct_question_number")
    private int correctQuestionNumber;
    /**
     * cost_time and fix_cost_time are read as numbers, and nothing here fixes their unit.
     */
    @JsonProperty("cost_time")
    private long costTime;
    @JsonProperty("fix_cost_time")
    private long fixCostTime;
    /**
     * Every timestamp is kept as an unparsed string, so a caller must convert it before ordering
     * or doing arithmetic with it.
     */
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
     * A boxed Float, so an absent partial score stays null instead of becoming 0; toLocalLog
     * prints it as null.
     */
    @JsonProperty("objective_score")
    private Float objectiveScore;
    @JsonProperty("subjective_score")
    private Float subjectiveScore;

    @JsonProperty("accuracy")
    private int accuracy;

    @JsonProperty("periodic_exam_session_vo")
    private PeriodicExamSessionVo periodicExamSessionVo;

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

    public PeriodicExamSessionVo getPeriodicExamSessionVo() {
        return periodicExamSessionVo;
    }

    public Exam getExam() {
        return exam;
    }

    /**
     * Builds a one-line summary wrapped in braces that leaves out userId, examId, the exam, the
     * paper and the periodic session. String fields are put in single quotes, so a null one
     * appears as 'null'. For example, a score of 85.5 with passed true produces ", score=85.5,
     * passed=true".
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
                '}';
    }
}
