/*
 * Jackson-mapped completion rules, split into a duration-based part and a page-based part.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class CompleteSetting implements Serializable {
    /**
     * Either part is null when its key is absent from the JSON.
     */
    @JsonProperty(value = "duration")
    private CompleteSettingDuration duration;
    @JsonProperty(value = "page")
    private CompleteSettingPage page;

    public CompleteSettingDuration getDuration() {
        return duration;
    }

    public CompleteSettingPage getPage() {
        return page;
    }
}
