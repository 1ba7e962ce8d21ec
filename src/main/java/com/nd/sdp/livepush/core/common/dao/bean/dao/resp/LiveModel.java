package com.nd.sdp.livepush.core.common.dao.bean.dao.resp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 组织开放的直播模式。
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LiveModel implements Serializable {

    @JsonProperty("type")
    private int type;

    @JsonProperty("name")
    private String name;

    public LiveModel() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
