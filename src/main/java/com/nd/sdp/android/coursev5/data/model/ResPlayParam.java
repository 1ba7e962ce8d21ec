/*
 * Parameters for playing a course resource, bound by Jackson to camelCase keys; the type checks
 * compare activityType case-insensitively with the two activity constants, and isExperience tests
 * experience against EXPERIENCE_OPEN.
 */
package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ResPlayParam implements Serializable {

    public static final String VIDEO_ACTIVITY = "video_activity";
    public static final String DOCUMENT_ACTIVITY = "document_activity";
    public static final int EXPERIENCE_OPEN = 1;
    @JsonProperty("activityType")
    public String activityType;
    @JsonProperty("activityId")
    public String activityId;
    @JsonProperty("activitySetId")
    public String activitySetId;
    @JsonProperty("courseId")
    public String courseId;
    @JsonProperty("nodeId")
    public String nodeId;
    @JsonProperty("projectId")
    public String projectId;
    @JsonProperty("experience")
    public int experience;
    @JsonProperty("experienceTime")
    public int experienceTime;
    @JsonProperty("reportMode")
    public int reportMode;
    @JsonProperty("reportInterval")
    public int reportInterval;
    @JsonProperty("drawable")
    public boolean drawable;
    /**
     * Defaults to "course-v5"; Jackson replaces it only when the JSON carries a formatCode key.
     */
    @JsonProperty("formatCode")
    public String formatCode = "course-v5";
    @JsonProperty("title")
    public String title;

    public boolean delayAccess;

    /**
     * Only experience exactly 1 counts; 0, 2 or any other value returns false.
     */
    public boolean isExperience() {
        return (EXPERIENCE_OPEN == experience);
    }
    public boolean isVideoActivity() {
        return VIDEO_ACTIVITY.equalsIgnoreCase(activityType);
    }
    public boolean isDocActivity(){
        return DOCUMENT_ACTIVITY.equalsIgnoreCase(activityType);
    }
}
