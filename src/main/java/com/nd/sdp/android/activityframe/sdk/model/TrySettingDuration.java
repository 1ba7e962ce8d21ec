/*
 * Jackson-mapped trial duration limit: a unit string and an allowed amount.
 */
package com.nd.sdp.android.activityframe.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class TrySettingDuration implements Serializable {
    @JsonProperty(value = "unit")
    private String unit;
    /**
     * The number is read in whatever unit the unit string names. It is 0 when absent.
     */
    @JsonProperty(value = "allow_value")
    private long allowValue;

    public String getUnit() {
        return unit;
    }

    public long getAllowValue() {
        return allowValue;
    }
}
