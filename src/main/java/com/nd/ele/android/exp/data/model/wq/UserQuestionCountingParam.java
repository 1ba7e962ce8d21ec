/*
 * Five-field parameter object mapped to JSON: user id, tag type strings, Integer question type
 * codes and two TagCountingParam lists. The single constructor sets all five and plain setters can
 * replace any of them; lists are stored by reference, so later changes to a caller's list show up
 * here.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UserQuestionCountingParam {
    @JsonProperty("user_id")
    private long userId;
    /**
     * The field name is plural but the JSON key is the singular user_question_tag_type; the key is
     * what the data uses.
     */
    @JsonProperty("user_question_tag_type")
    private List<String> userQuestionTagTypes;
    /**
     * Question types are Integer codes, while the tag types above are strings.
     */
    @JsonProperty("question_types")
    private List<Integer> questionTypes;
    /**
     * Both lists share the TagCountingParam type but go out under different keys, so swapping the
     * two constructor arguments puts each list under the other key with no error.
     */
    @JsonProperty("user_question_tags")
    private List<TagCountingParam> userQuestionTags;
    @JsonProperty("question_tags")
    private List<TagCountingParam> questionTags;

    public UserQuestionCountingParam(long userId, List<String> userQuestionTagTypes,
                                     List<Integer> questionTypes, List<TagCountingParam> userQuestionTags,
                                     List<TagCountingParam> questionTags) {
        this.userId = userId;
        this.userQuestionTagTypes = userQuestionTagTypes;
        this.questionTypes = questionTypes;
        this.userQuestionTags = userQuestionTags;
        this.questionTags = questionTags;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<String> getUserQuestionTagTypes() {
        return userQuestionTagTypes;
    }

    public void setUserQuestionTagTypes(List<String> userQuestionTagTypes) {
        this.userQuestionTagTypes = userQuestionTagTypes;
    }

    public List<Integer> getQuestionTypes() {
        return questionTypes;
    }

    public void setQuestionTypes(List<Integer> questionTypes) {
        this.questionTypes = questionTypes;
    }

    public List<TagCountingParam> getUserQuestionTags() {
        return userQuestionTags;
    }

    public void setUserQuestionTags(List<TagCountingParam> userQuestionTags) {
        this.userQuestionTags = userQuestionTags;
    }

    public List<TagCountingParam> getQuestionTags() {
        return questionTags;
    }

    public void setQuestionTags(List<TagCountingParam> questionTags) {
        this.questionTags = questionTags;
    }
}
