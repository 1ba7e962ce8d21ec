/*
 * URL player parameters: the location string from the location key, which is null when the key is
 * missing.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 h5播放链接
 * @主要使用场景 播放页
 */
public class UrlPlayerVo implements Serializable {
    @JsonProperty("location")
    private String location;

    public String getLocation() {
        return location;
    }
}
