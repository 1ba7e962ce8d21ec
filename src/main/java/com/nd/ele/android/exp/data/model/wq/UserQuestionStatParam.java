/*
 * Carries the filters for a statistics request over a user's questions: the same filter fields as
 * the query param, without sorting, paging or question ids, each bound to a snake_case JSON key.
 * Callers set values on the Builder, and build() creates an empty instance that the private apply
 * fills field by field. The user id can come from a long or a String; an empty String falls back
 * to UcManagerUtil.getUserIdLong().
 */
package com.nd.ele.android.exp.data.model.wq;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.ele.android.exp.data.util.UcManagerUtil;

import java.io.Serializable;
import java.util.List;

public class UserQuestionStatParam implements Serializable {

    @JsonProperty("user_id")
    private long userId;
    @JsonProperty("question_tags")
    private List<TagQueryParam> questionTags;
    @JsonProperty("question_tag_ids")
    private List<String> questionTagIds;
    @JsonProperty("is_mastered")
    private Boolean isMastered;
    @JsonProperty("is_mark_key")
    private Boolean isMarkKey;
    @JsonProperty("latest_include_start_time")
    private String latestIncludeStartTime;
    @JsonProperty("latest_include_end_time")
    private String latestIncludeEndTime;
    @JsonProperty("question_set_types")
    private List<String> questionSetTypes;

    /**
     * Needed so Jackson and build() can create an instance with all fields unset.
     */
    public UserQuestionStatParam() {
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

    /**
     * Returns the boxed field as is, which is null when setMastered was never called, so unboxing
     * it into a boolean throws NullPointerException.
     */
    public Boolean getMastered() {
        return isMastered;
    }

    public Boolean getMarkKey() {
        return isMarkKey;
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

    /**
     * Builder fields start at Java defaults, so an untouched builder yields userId 0 and null for
     * every filter.
     */
    public static class Builder {
        private long userId;
        private List<TagQueryParam> questionTags;
        private List<String> questionTagIds;
        private Boolean isMastered;
        private Boolean isMarkKey;
        private String latestIncludeStartTime;
        private String latestIncludeEndTime;
        private List<String> questionSetTypes;

        public Builder() {
        }

        public Builder setUserId(long userId) {
            this.userId = userId;
            return this;
        }

        /**
         * Resolves the id as the query param builder does: an empty or null string uses
         * UcManagerUtil.getUserIdLong(), "7" becomes 7L, and a non-numeric string leaves userId
         * unchanged after the NumberFormatException is printed.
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

        /**
         * Copies references, so the lists given to the builder stay shared with every param built
         * from it.
         */
        private void apply(UserQuestionStatParam param) {
            param.userId = this.userId;
            param.questionTags = this.questionTags;
            param.questionTagIds = this.questionTagIds;
            param.isMastered = this.isMastered;
            param.isMarkKey = this.isMarkKey;
            param.latestIncludeStartTime = this.latestIncludeStartTime;
            param.latestIncludeEndTime = this.latestIncludeEndTime;
            param.questionSetTypes = this.questionSetTypes;
        }

        /**
         * Always returns a new instance; calling it twice gives two params with equal values and
         * the same list objects.
         */
        public UserQuestionStatParam build() {
            UserQuestionStatParam param = new UserQuestionStatParam();
            apply(param);
            return param;
        }
    }
}
