package com.nd.sdp.courseware.exercisemaster.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 原生调用播放器的内容：类型和数据
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayerInvokeData {
    private String type;
    private String data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
