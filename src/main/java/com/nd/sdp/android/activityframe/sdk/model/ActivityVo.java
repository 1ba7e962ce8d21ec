/*
 * Jackson-mapped description of one activity: identity, naming, type, timing, resource reference
 * and settings. It is read-only except for accessType. The class also declares string constants
 * for access kinds and resource kinds, which nothing inside this class references.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ActivityVo implements Serializable {
    /**
     * String values declared alongside the accessType field. They are compared nowhere in this
     * class.
     */
    public static final String ACCESS_TYPE_NORMAL = "access";
    public static final String ACCESS_TYPE_TRY = "try_access";
    public static final String ACCESS_TYPE_PREVIEW = "preview_access";

    /**
     * Media kind names. This class never compares them against resourceType or any other field.
     */
    public static final String VIDEO_TYPE = "video";
    public static final String AUDIO_TYPE = "audio";
    public static final String IMAGE_TYPE = "image";
    public static final String DOCUMENT_TYPE = "document";

    @JsonProperty(value = "activity_description")
    private String activityDescription;
    /**
     * Primitive long, so an absent key yields 0 rather than null.
     */
    @JsonProperty(value = "activity_duration")
    private long activityDuration;
    @JsonProperty(value = "activity_id")
    private String activityId;
    @JsonProperty(value = "activity_name")
    private String activityName;
    @JsonProperty(value = "activity_type")
    private String activityType;
    @JsonProperty(value = "container_id")
    private String containerId;
    @JsonProperty(value = "context_id")
    private String contextId;
    @JsonProperty(value = "resource_id")
    private String resourceId;
    @JsonProperty(value = "resource_spec_type")
    private String resourceSpecType;
    /**
     * Typed as Object because the JSON value's shape is not fixed. Jackson may produce a map,
     * list, string or number, so callers must check the type before casting.
     */
    @JsonProperty(value = "resource_spec_value")
    private Object resourceSpecValue;
    @JsonProperty(value = "resource_type")
    private String resourceType;
    /**
     * Both unit fields are primitive longs and default to 0 when absent.
     */
    @JsonProperty(value = "unit_duration")
    private long unitDuration;
    @JsonProperty(value = "unit_total")
    private long unitTotal;
    /**
     * Unlike the other fields it has no snake_case JSON key. It is meant to be filled through
     * setAccessType, the only setter in the class.
     */
    private String accessType;

    /**
     * Nested settings object. It is null when the JSON has no "activity_setting" key.
     */
    @JsonProperty(value = "activity_setting")
    private ActivitySetting activitySetting;

    public void setAccessType(String accessType) {
        this.accessType = accessType;
    }

    public String getAccessType() {
        return accessType;
    }

    public String getContainerId() {
        return containerId;
    }

    public Object getResourceSpecValue() {
        return resourceSpecValue;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getResourceType() {
        return resourceType;
    }

    public long getActivityDuration() {
        return activityDuration;
    }

    public String getActivityDescription() {
        return activityDescription;
    }

    public String getResourceSpecType() {
        return resourceSpecType;
    }

    public String getActivityType() {
        return activityType;
    }

    public String getActivityId() {
        return activityId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public long getUnitDuration() {
        return unitDuration;
    }

    public long getUnitTotal() {
        return unitTotal;
    }

    public String getContextId() {
        return contextId;
    }

    public ActivitySetting getActivitySetting() {
        return activitySetting;
    }

}
