package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 服务端当前时间（ISO 8601）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ServerTime implements Serializable {

    @JsonProperty("server_time")
    private String time;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
