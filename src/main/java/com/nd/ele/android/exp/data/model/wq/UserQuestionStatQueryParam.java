/*
 * Describes a statistics query over a user's questions: the same filters as the other param types
 * plus displayTagType, a list of strings, with each field bound to a snake_case JSON key. Values
 * go onto the Builder, and build() creates an empty param and runs apply to copy every builder
 * field across. Unlike the other builders, this one sets userId only from a long, so there is no
 * String parsing and no fallback through UcManagerUtil.
 */
package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class UserQuestionStatQueryParam implements Serializable {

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
    /**
     * The JSON key is the singular display_tag_type even though the field holds a list.
     */
    @JsonProperty("display_tag_type")
    private List<String> displayTagType;

    @JsonProperty("latest_include_start_time")
    private String latestIncludeStartTime;
    @JsonProperty("latest_include_end_time")
    private String latestIncludeEndTime;
    @JsonProperty("question_set_types")
    private List<String> questionSetTypes;

    public UserQuestionStatQueryParam() {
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

    public List<String> getDisplayTagType() {
        return displayTagType;
    }

    /**
     * The return is boxed and is null when the builder never set it, so unboxing must be guarded.
     */
    public Boolean isMastered() {
        return isMastered;
    }

    public Boolean isMarkKey() {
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
     * Holds the pending values, which start at Java defaults: null for lists, Booleans and
     * strings, and 0 for userId.
     */
    public static class Builder {
        private long userId;
        private List<TagQueryParam> questionTags;
        private List<String> questionTagIds;
        private List<String> displayTagType;
        private Boolean isMastered;
        private Boolean isMarkKey;
        private String latestIncludeStartTime;
        private String latestIncludeEndTime;
        private List<String> questionSetTypes;

        public Builder() {
        }

        /**
         * This is the only setter for the user id; a builder that never calls it produces userId
         * 0.
         */
        public Builder setUserId(long userId) {
            this.userId = userId;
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

        public Builder setDisplayTagType(List<String> displayTagType) {
            this.displayTagType = displayTagType;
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
         * Creates the instance first so apply has a target; each call returns a separate param
         * built from the builder's current values.
         */
        public UserQuestionStatQueryParam build() {
            UserQuestionStatQueryParam param = new UserQuestionStatQueryParam();

            apply(param);

            return param;
        }

        /**
         * Copies all nine fields by reference. A field added to the outer class stays null or zero
         * in built params unless it is also added to the Builder and assigned here.
         */
        private void apply(UserQuestionStatQueryParam param) {
            param.userId = this.userId;
            param.questionTags = this.questionTags;
            param.questionTagIds = this.questionTagIds;
            param.displayTagType = this.displayTagType;
            param.isMastered = this.isMastered;
            param.isMarkKey = this.isMarkKey;
            param.latestIncludeStartTime = this.latestIncludeStartTime;
            param.latestIncludeEndTime = this.latestIncludeEndTime;
            param.questionSetTypes = this.questionSetTypes;
        }
    }
}
