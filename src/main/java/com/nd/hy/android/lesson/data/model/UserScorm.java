/*
 * Carries one user's record keyed by scorm_id, read from JSON by Jackson with each private field
 * bound to a snake_case key through @JsonProperty. The class has getters only, so values arrive
 * through Jackson's binding of the annotated fields rather than through setters. Keys absent from
 * the JSON leave numbers at zero and strings at null.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class UserScorm {

    @JsonProperty("context_id")
    private String contextId;
    @JsonProperty("user_id")
    private long userId;
    /**
     * A plain int counter, so a missing key reads as 0.
     */
    @JsonProperty("watched_total_times")
    private int watchedTotalTimes;
    @JsonProperty("create_time")
    private String createTime;
    @JsonProperty("scorm_id")
    private String scormId;
    @JsonProperty("update_time")
    private String updateTime;
    @JsonProperty("project_id")
    private long projectId;
    @JsonProperty("extend_data")
    private String extendData;
    @JsonProperty("id")
    private String id;

    public String getId() {
        return id;
    }

    public int getWatchedTotalTimes() {
        return watchedTotalTimes;
    }

    public String getContextId() {
        return contextId;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public long getProjectId() {
        return projectId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExtendData() {
        return extendData;
    }

    public long getUserId() {
        return userId;
    }

    public String getScormId() {
        return scormId;
    }
}
