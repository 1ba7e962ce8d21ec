/*
 * Groups a question id, the question itself and the user's answer. Unlike the other models here it
 * has setters, so code can build it as well as JSON. As a Serializable class, Java serialization
 * of it succeeds only if the Question and UserAnswerInfo it holds are serializable at runtime.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;

import java.io.Serializable;

public class PeriodicUserAnswerAndQuestion implements Serializable {

    @JsonProperty("question_id")
    private String questionId;

    @JsonProperty("question")
    private Question question;

    @JsonProperty("user_question_answer")
    private UserAnswerInfo userQuestionAnswer;


    /**
     * Each setter stores its value on its own. Nothing keeps questionId consistent with question.
     */
    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setQuestion(Question question) {
        this.question = question;
    }

    public void setUserQuestionAnswer(UserAnswerInfo userQuestionAnswer) {
        this.userQuestionAnswer = userQuestionAnswer;
    }

    public String getQuestionId() {
        return questionId;
    }

    public Question getQuestion() {
        return question;
    }

    public UserAnswerInfo getUserQuestionAnswer() {
        return userQuestionAnswer;
    }

}
