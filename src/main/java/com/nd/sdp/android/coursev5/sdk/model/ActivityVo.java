/*
 * Lesson activity record filled from JSON by Jackson. It carries identifiers, names, durations,
 * the resource type and spec, and the nested ActivitySetting. Only accessType has a setter; every
 * other field is set during deserialization and read through getters. The string constants hold
 * the audio, video, image and document type strings and the access-type strings access,
 * preview_access and try_access.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 记录课时基本信息
 * @主要使用场景 课时页面
 */
public class ActivityVo implements Serializable {


    /**
     * The duration, unitDuration and unitTotal fields are longs and read 0 when their keys are
     * missing from the JSON.
     */
    @JsonProperty("activity_duration")
    private long activityDuration;

    @JsonProperty("activity_id")
    private String activityId;

    @JsonProperty("activity_type")
    private String activityType;

    @JsonProperty("resource_type")
    private String resourceType;

    @JsonProperty("activity_name")
    private String activityName;

    @JsonProperty("resource_spec_type")
    private String resourceSpecType;

    @JsonProperty("resource_id")
    private String resourceId;

    @JsonProperty("activity_description")
    private String activityDescription;

    @JsonProperty("activity_setting")
    private ActivitySetting activitySetting;

    /**
     * Typed as Object because its JSON shape is not fixed here; Jackson fills it with a map, list,
     * string or number to match the incoming value, so callers must check its type before casting.
     */
    @JsonProperty("resource_spec_value")
    private Object resourceSpecValue;

    @JsonProperty("unit_duration")
    private long unitDuration;

    @JsonProperty("unit_total")
    private long unitTotal;


    /**
     * ResVo also maps a context_id, and the two values are filled independently, each from its own
     * JSON object.
     */
    @JsonProperty("context_id")
    private String contextId;

    // 可访问类型 普通、预览、试看
    private String accessType;

    @JsonProperty("container_id")
    private String containerId;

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
    // 音频
    public static final String AUDIO_TYPE = "audio";
    // 视频
    public static final String VIDEO_TYPE = "video";
    // 图片
    public static final String IMAGE_TYPE = "image";
    // 文档
    public static final String DOCUMENT_TYPE = "document";
    // 普通
    public static final String ACCESS_TYPE_NORMAL = "access";
    // 预览
    public static final String ACCESS_TYPE_PREVIEW = "preview_access";
    // 试看
    public static final String ACCESS_TYPE_TRY = "try_access";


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
