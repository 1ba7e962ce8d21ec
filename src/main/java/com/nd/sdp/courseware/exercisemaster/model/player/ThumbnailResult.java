package com.nd.sdp.courseware.exercisemaster.model.player;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 缩略图结果：资源 id 和 base64 图片
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ThumbnailResult {
    private String id;
    private String base64;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getBase64() {
        return base64;
    }

    public void setBase64(String base64) {
        this.base64 = base64;
    }
}
