/*
 * Jackson-mapped response tying an activity to its instance, context and tenant ids.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ResVo implements Serializable {
    /**
     * This is the nested "activity" object. The top-level "activity_id" and "context_id" keys are
     * mapped separately from the fields of the same name in ActivityVo.
     */
    @JsonProperty(value = "activity")
    private ActivityVo activityVo;
    @JsonProperty(value = "activity_id")
    private String activityId;
    @JsonProperty(value = "activity_instance_id")
    private String activityInstanceId;
    @JsonProperty(value = "context_id")
    private String contextId;
    @JsonProperty(value = "tenant_id")
    private String tenantId;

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
