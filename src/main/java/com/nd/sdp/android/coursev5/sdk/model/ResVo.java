/*
 * Detailed lesson record that pairs the nested ActivityVo with the context, activity, tenant and
 * activity-instance ids from the same JSON object.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 课时详细信息
 * @主要使用场景 资源播放页
 */
public class ResVo implements Serializable {
    @JsonProperty("activity")
    private ActivityVo activityVo;

    @JsonProperty("context_id")
    private String contextId;

    @JsonProperty("activity_id")
    private String activityId;

    @JsonProperty("tenant_id")
    private String tenantId;

    @JsonProperty("activity_instance_id")
    private String activityInstanceId;

    public String aSetInstId;

    public String getTenantId() {
        return tenantId;
    }

    public String getActivityInstanceId() {
        return activityInstanceId;
    }

    public ActivityVo getActivityVo() {
        return activityVo;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getContextId() {
        return contextId;
    }


}
