package com.nd.edu.router.sdk.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 限流查询条件: type 1 为按入口(组件)查询, entrance 为入口组件ID
 */
public class UserLimitQueryVo implements Serializable {

    @JsonProperty("type")
    private int type;

    @JsonProperty("entrance")
    private String entrance;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEntrance() {
        return entrance;
    }

    public void setEntrance(String entrance) {
        this.entrance = entrance;
    }
}
