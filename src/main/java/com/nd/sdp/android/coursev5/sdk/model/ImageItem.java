/*
 * One carousel image, holding only the src string read from the JSON src key.
 */
package com.nd.sdp.android.coursev5.sdk.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * @类简述 轮播图数据模型
 * @主要使用场景 播放页
 */
public class ImageItem implements Serializable {
    @JsonProperty("src")
    private String src;

    public String getSrc() {
        return src;
    }
}
