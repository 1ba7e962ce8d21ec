/*
 * Jackson-mapped group of an activity's try, completion and learning settings.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class ActivitySetting implements Serializable {

    /**
     * A key missing from the JSON leaves its field null, so callers must null-check each of the
     * three settings.
     */
    @JsonProperty(value = "try_setting")
    private TrySetting trySetting;
    @JsonProperty(value = "complete_setting")
    private CompleteSetting completeSetting;
    @JsonProperty(value = "learn_setting")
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
