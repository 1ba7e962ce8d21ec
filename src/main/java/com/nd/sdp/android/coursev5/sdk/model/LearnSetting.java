/*
 * Learning permissions for an activity: whether video fast-forward is allowed and whether resource
 * download is allowed. Both booleans read false when their JSON keys are missing.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 学习配置项
 * @主要使用场景 播放课时
 */
public class LearnSetting implements Serializable {

    @JsonProperty("allow_video_fast")
    private boolean allowVideoFast;

    @JsonProperty("allow_resource_download")
    private boolean allowResourceDownLoad;

    public boolean isAllowVideoFast() {
        return allowVideoFast;
    }

    public boolean isAllowResourceDownLoad() {
        return allowResourceDownLoad;
    }

}
