package com.nd.sdp.courseware.exercisemaster.model.player;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * 原生回给播放器的结果：status 0 成功，-1 失败
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PlayerBaseCallback<T> {
    private String type;
    private int status;
    private T data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
