/*
 * Serializable description of one activity, mapped by Jackson. It holds the activity, project and
 * biz ids, the length, the type, the target type and id, a plugin name and an extra_data block.
 * Accessors only get and set fields. Primitive fields default to 0 when their key is missing.
 */
package com.nd.sdp.android.ele.study.plan.player.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 活动对象，包含活动id，类型，拓展字段之类的
 */

public class ActivityVo implements Serializable {

    /**
     * activity_id : a0
     * project_id : 1
     * activity_length : 25565808
     * activity_type : 600
     * plugin : online_pv_activity
     * extra_data : {}
     */

    @JsonProperty("activity_id")
    private String activityId;
    @JsonProperty("project_id")
    private long projectId;
    @JsonProperty("biz_id")
    private String bizId;
    /**
     * Both are int. The sample length of 25565808 fits below the int limit.
     */
    @JsonProperty("activity_length")
    private int activityLength;
    @JsonProperty("activity_type")
    private int activityType;
    /**
     * The target type is a string here, while activity_type is numeric.
     */
    @JsonProperty("activity_target_type")
    private String activityTargetType;
    @JsonProperty("activity_target_id")
    private String activityTargetId;
    @JsonProperty("plugin")
    private String plugin;
    /**
     * The extra_data value maps onto an empty class, so none of its content is kept on this
     * object.
     */
    @JsonProperty("extra_data")
    private ExtraDataBean extraData;

    public String getActivityTargetType() {
        return activityTargetType;
    }

    public void setActivityTargetType(String activityTargetType) {
        this.activityTargetType = activityTargetType;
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

    public long getProjectId() {
        return projectId;
    }

    public void setProjectId(long projectId) {
        this.projectId = projectId;
    }

    public int getActivityLength() {
        return activityLength;
    }

    public void setActivityLength(int activityLength) {
        this.activityLength = activityLength;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public String getPlugin() {
        return plugin;
    }

    public void setPlugin(String plugin) {
        this.plugin = plugin;
    }

    public String getActivityTargetId() {
        return activityTargetId;
    }

    public void setActivityTargetId(String activityTargetId) {
        this.activityTargetId = activityTargetId;
    }

    public ExtraDataBean getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraDataBean extraData) {
        this.extraData = extraData;
    }

    /**
     * Declares no fields, so any extra_data content is not read into the model.
     */
    public static class ExtraDataBean {
    }
}
