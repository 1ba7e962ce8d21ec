/*
 * Trial page limit, holding only allowValue from the allow_value key, which reads 0 when the key
 * is absent.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 试看页数设置
 * @主要使用场景 播放课时
 */
public class TrySettingPage implements Serializable {

    @JsonProperty("allow_value")
    private long allowValue;

    public long getAllowValue() {
        return allowValue;
    }
}
