package com.nd.hy.android.course.model;

import com.google.gson.annotations.SerializedName;

/**
 * 笔记业务参数: what a note taken in a player belongs to (course, note target, resource and its type, context). It
 * travels to the player as the Gson text of "note_biz_param" and comes back the same way when a note jumps back.
 */
public class BizCmpParam {

    @SerializedName("course_id")
    private String courseId;
    @SerializedName("target_id")
    private String targetId;
    @SerializedName("target_name")
    private String targetName;
    @SerializedName("resource_id")
    private String resourceId;
    @SerializedName("resource_type")
    private int resourceType;
    @SerializedName("context_id")
    private String contextId;

    public BizCmpParam(String courseId, String targetId, String targetName, String resourceId, int resourceType, String contextId) {
        this.courseId = courseId;
        this.targetId = targetId;
        this.targetName = targetName;
        this.resourceId = resourceId;
        this.resourceType = resourceType;
        this.contextId = contextId;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getTargetName() {
        return targetName;
    }

    public String getResourceId() {
        return resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getContextId() {
        return contextId;
    }
}
