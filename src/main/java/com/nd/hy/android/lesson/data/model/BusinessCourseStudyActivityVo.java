/*
 * Holds one study-activity record of a business course, filled from JSON through the Jackson
 * annotations and stored by DBFlow through BusinessCourseStudyActivityVo_Adapter. The adapter maps
 * the fifteen top-level instance fields to columns with snake-case names, putting id in the `_id`
 * column. It uses userId, businessCourseId, resourceId and id together as the primary key.
 * extraData and the nested ExtraData have no column, so they exist only on objects built from
 * JSON.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

public class BusinessCourseStudyActivityVo extends BaseModel {


    /**
     * 未开始
     */
    public static final int UN_START = 0;

    /**
     * 进行中
     */
    public static final int STARTING = 1;

    /**
     * 已结束
     */
    public static final int FINISH = 2;

    /**
     * First of the four key parts that the adapter ANDs together in getPrimaryConditionClause.
     * Changing userId, businessCourseId, resourceId or id on a saved object makes DBFlow address a
     * different row.
     */
    @JsonProperty("user_id")
    private String userId;

    @JsonProperty("business_course_id")
    private String businessCourseId;

    private String resourceId;

    @JsonProperty("id")
    private String id;

    /**
     * Field and accessors keep the snake-case name here, unlike the camel-case fields around it.
     * The adapter calls getTarget_type and setTarget_type by exactly these names.
     */
    @JsonProperty("target_type")
    private int target_type;

    @JsonProperty("target_id")
    private String target_id;

    @JsonProperty("current_session_id")
    private String currentSessionId;

    /**
     * A plain int, so any value from JSON or the database is kept as is, whether or not it is one
     * of the three constants. A NULL or absent status column loads as 0, the value of UN_START.
     */
    @JsonProperty("status")
    private int status;

    @JsonProperty("effective_time")
    private int effectiveTime;

    @JsonProperty("total_time")
    private int totalTime;

    @JsonProperty("score")
    private int score;

    @JsonProperty("star")
    private int star;

    @JsonProperty("start_time")
    private String startTime;

    @JsonProperty("last_active_time")
    private String lastActiveTime;

    @JsonProperty("context_id")
    private String contextId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public void setBusinessCourseId(String businessCourseId) {
        this.businessCourseId = businessCourseId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getTarget_type() {
        return target_type;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    public String getTarget_id() {
        return target_id;
    }

    public void setTarget_id(String target_id) {
        this.target_id = target_id;
    }

    public String getCurrentSessionId() {
        return currentSessionId;
    }

    public void setCurrentSessionId(String currentSessionId) {
        this.currentSessionId = currentSessionId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getEffectiveTime() {
        return effectiveTime;
    }

    public void setEffectiveTime(int effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    public int getTotalTime() {
        return totalTime;
    }

    public void setTotalTime(int totalTime) {
        this.totalTime = totalTime;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getLastActiveTime() {
        return lastActiveTime;
    }

    public void setLastActiveTime(String lastActiveTime) {
        this.lastActiveTime = lastActiveTime;
    }

    public String getContextId() {
        return contextId;
    }

    public void setContextId(String contextId) {
        this.contextId = contextId;
    }

    /**
     * No column maps to this field, so the adapter neither writes nor reads it. After
     * loadFromCursor it keeps whatever the object held before, which is null on an instance from
     * newInstance.
     */
    @JsonProperty("extra_data")
    private ExtraData extraData;

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    /**
     * Has no setters: Jackson fills it through the annotated private fields, and other code only
     * reads it. Keys missing from the JSON leave the Java defaults: null for strings, 0 for
     * numbers and false for lastPass.
     */
    public static class ExtraData {

        @JsonProperty("watched_data")
        private String watchedData;

        @JsonProperty("pass_times")
        private int passTimes;

        @JsonProperty("last_pass")
        private boolean lastPass;

        @JsonProperty("next_start_time")
        private long nextStartTime;

        @JsonProperty("system_current_time")
        private long systemCurrentTime;

        @JsonProperty("paper_id")
        private String paperId;


        @JsonProperty("continuous_right_count")
        private int continuousRightCount;

        @JsonProperty("accuracy")
        private int accuracy;

        @JsonProperty("right_count")
        private int rightCount;

        @JsonProperty("score")
        private int score;

        public String getWatchedData() {
            return watchedData;
        }

        public int getPassTimes() {
            return passTimes;
        }

        public boolean isLastPass() {
            return lastPass;
        }

        public long getNextStartTime() {
            return nextStartTime;
        }

        public long getSystemCurrentTime() {
            return systemCurrentTime;
        }

        public String getPaperId() {
            return paperId;
        }

        public int getContinuousRightCount() {
            return continuousRightCount;
        }

        public int getAccuracy() {
            return accuracy;
        }

        public int getRightCount() {
            return rightCount;
        }

        public int getScore() {
            return score;
        }
    }
}
