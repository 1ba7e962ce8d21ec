/*
 * One entry of an answer key. It joins the user's answer, the question and the mark given to it,
 * each bound from a nested JSON object. Any of the three getters returns null when its key is
 * missing.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.Question;
import com.nd.ele.android.exp.data.model.UserAnswerInfo;
import com.nd.ele.android.exp.data.model.UserQuestionMark;

public class UserQuestionAnswerKeyItem {

    @JsonProperty("user_question_answer")
    private UserAnswerInfo userQuestionAnswer;

    @JsonProperty("question")
    private Question question;

    @JsonProperty("user_question_mark")
    private UserQuestionMark userQuestionMark;

    public UserAnswerInfo getUserQuestionAnswer() {
        return userQuestionAnswer;
    }

    public Question getQuestion() {
        return question;
    }

    public UserQuestionMark getUserQuestionMark() {
        return userQuestionMark;
    }
}
