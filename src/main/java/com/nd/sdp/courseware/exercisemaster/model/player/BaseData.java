package com.nd.sdp.courseware.exercisemaster.model.player;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 播放器与原生之间传递的一个资源：id、地址和缩略图地址
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseData {
    private String id;
    private String url;
    private String thumbUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }
}
