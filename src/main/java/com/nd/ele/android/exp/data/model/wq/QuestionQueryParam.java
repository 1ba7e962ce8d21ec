package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 错题查询条件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class QuestionQueryParam implements Serializable {

    @JsonProperty("user_id")
    private long userId;

    @JsonProperty("question_tags")
    private List<TagParam> questionTags;

    @JsonProperty("user_tags")
    private List<TagParam> userTags;

    @JsonProperty("is_mastered")
    private Boolean isMastered;

    @JsonProperty("is_mark_key")
    private Boolean isMarkKey;

    @JsonProperty("sort_params")
    private List<SortParam> sortParams;

    @JsonProperty("page_no")
    private int pageNo;

    @JsonProperty("page_size")
    private int pageSize;

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public List<TagParam> getQuestionTags() {
        return questionTags;
    }

    public void setQuestionTags(List<TagParam> questionTags) {
        this.questionTags = questionTags;
    }

    public List<TagParam> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<TagParam> userTags) {
        this.userTags = userTags;
    }

    public Boolean getIsMastered() {
        return isMastered;
    }

    public void setIsMastered(Boolean isMastered) {
        this.isMastered = isMastered;
    }

    public Boolean getIsMarkKey() {
        return isMarkKey;
    }

    public void setIsMarkKey(Boolean isMarkKey) {
        this.isMarkKey = isMarkKey;
    }

    public List<SortParam> getSortParams() {
        return sortParams;
    }

    public void setSortParams(List<SortParam> sortParams) {
        this.sortParams = sortParams;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
