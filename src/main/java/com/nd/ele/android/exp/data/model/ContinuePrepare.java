/*
 * Pairs a Paper with a list of user answers and their questions, filled from JSON or through the
 * setters. Because the class is Serializable, the Paper and each list element must also be
 * serializable for the whole object to serialize.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.period.PeriodicUserAnswerAndQuestion;

import java.io.Serializable;
import java.util.List;

public class ContinuePrepare implements Serializable {

    @JsonProperty("paper")
    private Paper paper;

    @JsonProperty("user_question_answer_and_questions")
    private List<PeriodicUserAnswerAndQuestion> userQuestionAnswerAndQuestions;

    public void setPaper(Paper paper) {
        this.paper = paper;
    }

    public void setUserQuestionAnswerAndQuestions(List<PeriodicUserAnswerAndQuestion> userQuestionAnswerAndQuestions) {
        this.userQuestionAnswerAndQuestions = userQuestionAnswerAndQuestions;
    }

    public Paper getPaper() {
        return paper;
    }

    public List<PeriodicUserAnswerAndQuestion> getUserQuestionAnswerAndQuestions() {
        return userQuestionAnswerAndQuestions;
    }
}
