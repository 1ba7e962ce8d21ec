/*
 * Jackson-mapped trial page limit, holding one allowed value that is 0 if absent.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TrySettingPage implements Serializable {
    @JsonProperty(value = "allow_value")
    private long allowValue;

    public long getAllowValue() {
        return allowValue;
    }

}
