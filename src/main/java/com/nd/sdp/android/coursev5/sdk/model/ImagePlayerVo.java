/*
 * Image player parameters, holding only the src string taken from the src key of the play info.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 图片播放参数
 * @主要使用场景 播放页
 */
public class ImagePlayerVo implements Serializable {
    @JsonProperty("src")
    private String src;

    public String getSrc() {
        return src;
    }
}
