/*
 * Answer key for a user exam session: the paper plus a list of per-question items, each holding an
 * answer, a question and a mark.
 */
package com.nd.ele.android.exp.data.model.period;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.model.Paper;

import java.util.List;

public class UserExamSessionAnswerKey {

    @JsonProperty("paper")
    private Paper paper;


    /**
     * Jackson leaves this null, not empty, when the key is absent.
     */
    @JsonProperty("user_question_answer_keys")
    private List<UserQuestionAnswerKeyItem> userQuestionAnswerKeys;

    public Paper getPaper() {
        return paper;
    }

    public List<UserQuestionAnswerKeyItem> getUserQuestionAnswerKeys() {
        return userQuestionAnswerKeys;
    }


}
