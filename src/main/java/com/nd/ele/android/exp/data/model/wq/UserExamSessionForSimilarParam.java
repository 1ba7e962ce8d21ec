package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 按错题生成举一反三练习的考试会话参数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserExamSessionForSimilarParam implements Serializable {

    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("title")
    private String title;

    @JsonProperty("user_tags")
    private List<TagParam> userTags;

    @JsonProperty("question_tags")
    private TagParam questionTags;

    @JsonProperty("count")
    private long count;

    public UserExamSessionForSimilarParam() {
    }

    public UserExamSessionForSimilarParam(long userId, String title, List<TagParam> userTags, TagParam questionTags, long count) {
        this.userId = userId;
        this.title = title;
        this.userTags = userTags;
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

    public List<TagParam> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<TagParam> userTags) {
        this.userTags = userTags;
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
