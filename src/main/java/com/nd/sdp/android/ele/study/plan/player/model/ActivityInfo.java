/*
 * Jackson-mapped record of one user's state on one activity. It holds user, project, activity and
 * biz ids, overall progress, two lengths, a step, two time strings and a nested extra block. Each
 * snake_case JSON key is bound to a camelCase field by @JsonProperty, so renaming a field keeps
 * the wire name, but changing an annotation breaks the mapping. Every member is a plain field with
 * a getter and setter, and no accessor adds logic.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 任务相关信息
 */

public class ActivityInfo {
    /**
     * project_id : 1
     * progress : 30
     * cumulative_length : 10000
     * effective_length : 10000
     * step : 0
     * extra_data : {"progress":"10","session_id":"id123123"}
     */

    @JsonProperty("user_activity_id")
    private String userActivityId;
    /**
     * project_id and user_id are primitive longs, so a key missing from the JSON leaves them at 0,
     * not null.
     */
    @JsonProperty("project_id")
    private long projectId;
    @JsonProperty("user_id")
    private long userId;
    /**
     * This top-level progress is separate from ExtraDataBean.progressX. The sample above has 30
     * here and 10 inside extra_data.
     */
    @JsonProperty("progress")
    private int progress;
    /**
     * Both times stay as raw strings, and nothing here parses them.
     */
    @JsonProperty("last_update_time")
    private String lastUpdateTime;
    @JsonProperty("complete_time")
    private String completeTime;
    /**
     * Both lengths are int, so their range ends at 2147483647. The sample value 10000 fits easily.
     */
    @JsonProperty("cumulative_length")
    private int cumulativeLength;
    @JsonProperty("effective_length")
    private int effectiveLength;
    @JsonProperty("step")
    private int step;
    @JsonProperty("biz_id")
    private String bizId;
    @JsonProperty("activity_id")
    private String activityId;

    /**
     * If extra_data is absent the field stays null, so check it before reading the session id or
     * the inner progress.
     */
    @JsonProperty("extra_data")
    private ExtraDataBean extraData;

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public String getLastUpdateTime() {
        return lastUpdateTime;
    }

    public void setLastUpdateTime(String lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public int getCumulativeLength() {
        return cumulativeLength;
    }

    public void setCumulativeLength(int cumulativeLength) {
        this.cumulativeLength = cumulativeLength;
    }

    public String getBizId() {
        return bizId;
    }

    public void setBizId(String bizId) {
        this.bizId = bizId;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getUserActivityId() {
        return userActivityId;
    }

    public void setUserActivityId(String userActivityId) {
        this.userActivityId = userActivityId;
    }

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public String getCompleteTime() {
        return completeTime;
    }

    public void setCompleteTime(String completeTime) {
        this.completeTime = completeTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public int getEffectiveLength() {
        return effectiveLength;
    }

    public void setEffectiveLength(int effectiveLength) {
        this.effectiveLength = effectiveLength;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

    public ExtraDataBean getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraDataBean extraData) {
        this.extraData = extraData;
    }

    /**
     * Inner "progress" goes into progressX, so the same JSON key at two levels fills two different
     * Java fields.
     */
    public static class ExtraDataBean {
        /**
         * progress : 10
         * session_id : id123123
         */

        @JsonProperty("progress")
        private int progressX;
        @JsonProperty("session_id")
        private String sessionId;

        public void setSessionId(String sessionId) {
            this.sessionId = sessionId;
        }

        public String getSessionId() {
            return sessionId;
        }

        public int getProgressX() {
            return progressX;
        }

        public void setProgressX(int progressX) {
            this.progressX = progressX;
        }
    }
}
