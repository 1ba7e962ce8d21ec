/*
 * Groups the three setting blocks of a lesson activity, read from the try_setting,
 * complete_setting and learn_setting keys.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 activityVo中的配置信息
 * @主要使用场景 课时信息
 */
public class ActivitySetting implements Serializable {

    /**
     * A block missing from the JSON stays null, so callers must check each getter's result before
     * using it.
     */
    @JsonProperty("try_setting")
    private TrySetting trySetting;

    @JsonProperty("complete_setting")
    private CompleteSetting completeSetting;

    @JsonProperty("learn_setting")
    private LearnSetting learnSetting;

    public TrySetting getTrySetting() {
        return trySetting;
    }

    public CompleteSetting getCompleteSetting() {
        return completeSetting;
    }

    public LearnSetting getLearnSetting() {
        return learnSetting;
    }
}
