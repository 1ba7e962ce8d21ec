package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 错题及其用户标签（错因）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WrongQuestionInfo implements Serializable {

    @JsonProperty("wrong_question")
    private WrongQuestion wrongQuestion;

    @JsonProperty("user_tags")
    private List<UserTag> userTags;

    public WrongQuestion getWrongQuestion() {
        return wrongQuestion;
    }

    public void setWrongQuestion(WrongQuestion wrongQuestion) {
        this.wrongQuestion = wrongQuestion;
    }

    public List<UserTag> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<UserTag> userTags) {
        this.userTags = userTags;
    }
}
