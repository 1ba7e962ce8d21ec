/*
 * Holds one user's exam session record as read from JSON. Each private field is tied to a JSON key
 * by @JsonProperty, and because only getters are declared, Jackson fills the fields directly
 * through those annotations. The class implements Serializable, so instances can be written with
 * Java serialization. toLocalLog renders most fields into a single string for logging.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class UserExamSession implements Serializable {

    /**
     * Returns mark_time as the raw string it was received as; nothing is parsed.
     */
    public String getMarkTime() {
        return markTime;
    }

    @JsonProperty("accuracy")
    private int accuracy;

    /**
     * The JSON key "id" is stored under the name userExamSessionId.
     */
    @JsonProperty("id")
    private String userExamSessionId;
    /**
     * Held as a long here, while UserDocumentVo and UserLiveVo keep user ids as String.
     */
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("exam_id")
    private String examId;
    @JsonProperty("paper_id")
    private String paperId;
    @JsonProperty("status")
    private int status;
    /**
     * A primitive float, so a missing "score" leaves 0.0 and cannot be told apart from a real
     * score of zero.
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
    @JsonProperty("cost_time")
    private long costTime;
    @JsonProperty("fix_cost_time")
    private long fixCostTime;
    /**
     * All timestamps are kept as unparsed strings.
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
     * Boxed Float, so a missing or null JSON value stays null instead of becoming 0; toLocalLog
     * prints it as null.
     */
    @JsonProperty("objective_score")
    private Float objectiveScore;
    @JsonProperty("subjective_score")
    private Float subjectiveScore;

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

    /**
     * Builds a brace-wrapped list of name=value pairs, quoting string fields in single quotes; a
     * null string prints as 'null'. userId and examId are left out, and accuracy comes after
     * markTime. Example: status 2 and score 85.5 give "status=2, score=85.5".
     */
    public String toLocalLog() {
        final StringBuilder sb = new StringBuilder("{");
        sb.append("userExamSessionId='").append(userExamSessionId).append('\'');
        sb.append(", paperId='").append(paperId).append('\'');
        sb.append(", status=").append(status);
        sb.append(", score=").append(score);
        sb.append(", passed=").append(passed);
        sb.append(", totalQuestionNumber=").append(totalQuestionNumber);
        sb.append(", answerQuestionNumber=").append(answerQuestionNumber);
        sb.append(", continuousCorrectQuestionNumber=").append(continuousCorrectQuestionNumber);
        sb.append(", correctQuestionNumber=").append(correctQuestionNumber);
        sb.append(", costTime=").append(costTime);
        sb.append(", fixCostTime=").append(fixCostTime);
        sb.append(", createTime='").append(createTime).append('\'');
        sb.append(", submitTime='").append(submitTime).append('\'');
        sb.append(", scoredTime='").append(scoredTime).append('\'');
        sb.append(", updateTime='").append(updateTime).append('\'');
        sb.append(", userPaperAnswerId='").append(userPaperAnswerId).append('\'');
        sb.append(", userPaperMarkId='").append(userPaperMarkId).append('\'');
        sb.append(", markTime='").append(markTime).append('\'');
        sb.append(", accuracy=").append(accuracy);
        sb.append(", objectiveScore=").append(objectiveScore);
        sb.append(", subjectiveScore=").append(subjectiveScore);
        sb.append('}');
        return sb.toString();
    }
}
