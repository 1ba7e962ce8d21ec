/*
 * Jackson-mapped trial settings: an enable flag plus duration and page limits.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TrySetting implements Serializable {
    @JsonProperty(value = "duration")
    private TrySettingDuration duration;
    /**
     * Primitive, so an absent key means false. The nested limits can still be non-null.
     */
    @JsonProperty(value = "enable")
    private boolean enable;
    @JsonProperty(value = "page")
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
