package com.nd.sdp.courseware.exercisemaster.model.player;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 生成缩略图的请求：资源、类型和目标宽高
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThumbnailData extends BaseData {
    private String mediaType;
    private int width;
    private int height;

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }
}
