/*
 * Carries an answer to one video question as JSON for Jackson: the question id, the seconds spent,
 * and one answer string per sub-item. Both sides of the sub-answer list copy it, since the setter
 * stores its own ArrayList and the getter returns another, so no caller can change the stored
 * list.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class VideoQuestionAnswer {

    /**
     * question_id : 6413a7e4-39dc-47a7-8c1a-d0f788e7f73c
     * cost_seconds : 5
     * sub_answers : [{"answer":"A"}]
     */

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

    /**
     * A null argument leaves the current list in place.
     */
    public void setSubAnswers(List<SubAnswersEntity> subAnswers) {
        if (subAnswers != null)
            this.subAnswers = new ArrayList<>(subAnswers);
    }

    public static class SubAnswersEntity {
        /**
         * answer : A
         */

        private String answer;

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }
    }
}
