/*
 * Completion rules of an activity, split into a duration rule and a page rule.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 学习配置项
 * @主要使用场景 播放课时
 */
public class CompleteSetting implements Serializable {

    /**
     * Either rule is null when its key is absent from the JSON.
     */
    @JsonProperty("duration")
    private CompleteSettingDuration duration;

    @JsonProperty("page")
    private CompleteSettingPage page;

    public CompleteSettingDuration getDuration() {
        return duration;
    }

    public CompleteSettingPage getPage() {
        return page;
    }
}
