/*
 * Holds the filters, sort order and paging for a query over a user's question records, with each
 * field bound to a snake_case JSON key through Jackson's @JsonProperty. The class has no setters:
 * callers fill a Builder, then build() creates an empty param and the private apply copies every
 * builder field into it. The String overload of setUserId parses the id and falls back to
 * UcManagerUtil.getUserIdLong() when the string is empty. Fields never set keep Java defaults:
 * null for objects and lists, 0 for userId, pageNo and pageSize.
 */
package com.nd.ele.android.exp.data.model.wq;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

import java.io.Serializable;
import java.util.List;

public class UserQuestionQueryParam implements Serializable {

    /**
     * Values for entries of questionSetTypes; nothing in this class checks that the entries match
     * them.
     */
    public static final String QUESTION_SET_TYPE_WRONG_QUESTIONS = "wrong_questions";
    public static final String QUESTION_SET_TYPE_COLLECT_QUESTIONS = "collect_questions";

    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("question_tags")
    private List<TagQueryParam> questionTags;
    @JsonProperty("question_tag_ids")
    private List<String> questionTagIds;
    /**
     * Boxed Boolean, so null is a third state beside true and false; the builder leaves it null
     * unless setMastered is called.
     */
    @JsonProperty("is_mastered")
    private Boolean isMastered;
    @JsonProperty("is_mark_key")
    private Boolean isMarkKey;
    @JsonProperty("sort_params")
    private List<SortParam> sortParams;
    /**
     * There is no default page: an unset builder leaves both pageNo and pageSize at 0.
     */
    @JsonProperty("page_no")
    private int pageNo;
    @JsonProperty("page_size")
    private int pageSize;

    @JsonProperty("latest_include_start_time")
    private String latestIncludeStartTime;

    @JsonProperty("latest_include_end_time")
    private String latestIncludeEndTime;

    @JsonProperty("question_set_types")
    private List<String> questionSetTypes;

    @JsonProperty("question_ids")
    private List<String> questionIds;

    /**
     * The public no-arg constructor lets Jackson and build() create an empty instance before its
     * fields are filled.
     */
    public UserQuestionQueryParam() {
    }

    public long getUserId() {
        return userId;
    }

    public List<TagQueryParam> getQuestionTags() {
        return questionTags;
    }

    public List<String> getQuestionTagIds() {
        return questionTagIds;
    }

    public Boolean isMastered() {
        return isMastered;
    }

    public Boolean isMarkKey() {
        return isMarkKey;
    }

    public List<SortParam> getSortParams() {
        return sortParams;
    }

    public int getPageNo() {
        return pageNo;
    }

    public int getPageSize() {
        return pageSize;
    }

    public String getLatestIncludeStartTime() {
        return latestIncludeStartTime;
    }

    public String getLatestIncludeEndTime() {
        return latestIncludeEndTime;
    }

    public List<String> getQuestionSetTypes() {
        return questionSetTypes;
    }

    public List<String> getQuestionIds() {
        return questionIds;
    }

    /**
     * Mirrors every field of the outer class; each setter returns this so calls can be chained
     * before build().
     */
    public static class Builder {
        private long userId;
        private List<TagQueryParam> questionTags;
        private List<String> questionTagIds;
        private Boolean isMastered;
        private Boolean isMarkKey;
        private List<SortParam> sortParams;
        private int pageNo;
        private int pageSize;
        private String latestIncludeStartTime;
        private String latestIncludeEndTime;
        private List<String> questionSetTypes;
        private List<String> questionIds;

        public Builder() {
        }

        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * An empty or null string takes UcManagerUtil.getUserIdLong(). A numeric string is parsed,
         * so "42" gives 42L. Any other string, such as "abc" or a number beyond the long range,
         * makes Long.valueOf throw NumberFormatException; the catch only prints the trace, so
         * userId keeps its earlier value, which is 0 if it was never set.
         */
        public Builder setUserId(String userId) {

            if (!TextUtils.isEmpty(userId)) {
                try {
                    this.userId = Long.valueOf(userId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            } else {
                this.userId = UcManagerUtil.getUserIdLong();
            }

            return this;
        }

        public Builder setQuestionTags(List<TagQueryParam> questionTags) {
            this.questionTags = questionTags;
            return this;
        }

        public Builder setQuestionTagIds(List<String> questionTagIds) {
            this.questionTagIds = questionTagIds;
            return this;
        }

        public Builder setMastered(Boolean mastered) {
            isMastered = mastered;
            return this;
        }

        public Builder setMarkKey(Boolean markKey) {
            isMarkKey = markKey;
            return this;
        }

        public Builder setSortParams(List<SortParam> sortParams) {
            this.sortParams = sortParams;
            return this;
        }

        public Builder setPageNo(int pageNo) {
            this.pageNo = pageNo;
            return this;
        }

        public Builder setPageSize(int pageSize) {
            this.pageSize = pageSize;
            return this;
        }

        public Builder setLatestIncludeStartTime(String latestIncludeStartTime) {
            this.latestIncludeStartTime = latestIncludeStartTime;
            return this;
        }

        public Builder setLatestIncludeEndTime(String latestIncludeEndTime) {
            this.latestIncludeEndTime = latestIncludeEndTime;
            return this;
        }

        public Builder setQuestionSetTypes(List<String> questionSetTypes) {
            this.questionSetTypes = questionSetTypes;
            return this;
        }

        public Builder setQuestionIds(List<String> questionIds) {
            this.questionIds = questionIds;
            return this;
        }

        /**
         * Assigns references, not copies: the lists passed to the setters are shared with the
         * built param, so changing such a list after build() changes the param too. The outer
         * class's private fields are reachable here because Builder is nested.
         */
        private void apply(UserQuestionQueryParam param) {
            param.userId = this.userId;
            param.questionTags = this.questionTags;
            param.questionTagIds = this.questionTagIds;
            param.isMastered = this.isMastered;
            param.isMarkKey = this.isMarkKey;
            param.sortParams = this.sortParams;
            param.pageNo = this.pageNo;
            param.pageSize = this.pageSize;
            param.latestIncludeStartTime = this.latestIncludeStartTime;
            param.latestIncludeEndTime = this.latestIncludeEndTime;
            param.questionSetTypes = this.questionSetTypes;
            param.questionIds = this.questionIds;
        }

        /**
         * Each call makes a new param from the builder's current state, so one builder can build
         * several params that all share the same list objects.
         */
        public UserQuestionQueryParam build() {
            UserQuestionQueryParam param = new UserQuestionQueryParam();
            apply(param);
            return param;
        }
    }
}
