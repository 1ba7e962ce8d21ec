package com.nd.sdp.courseware.exercisemaster.model.player;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 播放器发给原生的请求：{"type":"open","data":{...}}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayerBaseRequest<T> {
    private String type;
    private T data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
