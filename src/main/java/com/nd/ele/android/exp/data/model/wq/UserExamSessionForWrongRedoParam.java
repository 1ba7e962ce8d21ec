/*
 * Four-field parameter object mapped to the JSON keys user_id, title, question_tags and count; its
 * only constructor requires all four, and setters can replace each one afterwards.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserExamSessionForWrongRedoParam {
    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("title")
    private String title;
    /**
     * A single TagParam object, not a list, unlike the tag fields of the other parameter classes
     * here.
     */
    @JsonProperty("question_tags")
    private TagParam questionTags;
    /**
     * A long passed through as given, with no range check.
     */
    @JsonProperty("count")
    private long count;

    public UserExamSessionForWrongRedoParam(long userId, String title, TagParam questionTags, long count) {
        this.userId = userId;
        this.title = title;
        this.questionTags = questionTags;
        this.count = count;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public TagParam getQuestionTags() {
        return questionTags;
    }

    public void setQuestionTags(TagParam questionTags) {
        this.questionTags = questionTags;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }
}
