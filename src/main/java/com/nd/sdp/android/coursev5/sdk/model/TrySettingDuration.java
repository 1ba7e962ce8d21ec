/*
 * Trial duration limit: allowValue is the permitted amount and unit is the string naming its
 * measure; allowValue reads 0 when omitted.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 试看时长设置
 * @主要使用场景 播放课时
 */
public class TrySettingDuration implements Serializable {

    @JsonProperty("unit")
    private String unit;

    @JsonProperty("allow_value")
    private long allowValue;

    public String getUnit() {
        return unit;
    }

    public long getAllowValue() {
        return allowValue;
    }
}
