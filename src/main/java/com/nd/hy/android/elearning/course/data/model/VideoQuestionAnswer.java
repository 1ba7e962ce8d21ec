/*
 * Describes one answered video question: its id, the seconds spent on it, and a list of
 * sub-answers that each hold one answer string. The sub-answer list is copied both on the way in
 * and on the way out, so neither the caller's list nor a returned list shares storage with this
 * object. A null passed to the setter is ignored.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频练习答案请求参数
 */
public class VideoQuestionAnswer {

    @JsonProperty("question_id")
    private String questionId;
    @JsonProperty("cost_seconds")
    private int costSeconds;
    @JsonProperty("sub_answers")
    private List<SubAnswersEntity> subAnswers;

    public String getQuestionId() {
        return questionId;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public int getCostSeconds() {
        return costSeconds;
    }

    public void setCostSeconds(int costSeconds) {
        this.costSeconds = costSeconds;
    }

    public List<SubAnswersEntity> getSubAnswers() {
        return subAnswers == null ? null : new ArrayList<>(subAnswers);
    }

    public void setSubAnswers(List<SubAnswersEntity> subAnswers) {
        if (subAnswers != null) {
            this.subAnswers = new ArrayList<>(subAnswers);
        }
    }

    /**
     * Its single field has no JsonProperty, so Jackson maps it through getAnswer and setAnswer
     * under the key answer.
     */
    public static class SubAnswersEntity {

        private String answer;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
