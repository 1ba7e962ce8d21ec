package com.nd.sdp.courseware.exercisemaster.model.album;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 相册中选中的一个文件
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AlbumInfo {
    private String url;
    private String mediaType;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMediaType() {
        return mediaType;
    }

    public void setMediaType(String mediaType) {
        this.mediaType = mediaType;
    }
}
