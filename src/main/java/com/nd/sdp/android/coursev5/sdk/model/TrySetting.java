/*
 * Trial viewing rules: an enable flag plus separate duration and page limits, with each limit
 * object null when its key is missing.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 学习配置项
 * @主要使用场景 播放课时
 */
public class TrySetting implements Serializable {

    @JsonProperty("duration")
    private TrySettingDuration duration;

    /**
     * Reads false when the enable key is absent.
     */
    @JsonProperty("enable")
    private boolean enable;

    @JsonProperty("page")
    private TrySettingPage page;

    public TrySettingDuration getDuration() {
        return duration;
    }

    public boolean isEnable() {
        return enable;
    }

    public TrySettingPage getPage() {
        return page;
    }
}
