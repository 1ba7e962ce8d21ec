package com.nd.pbl.pblcomponent.task.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 用户基础数据: 经验、等级、鲜花和金币, 没有的项为 null
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UserBasicInfo {

    @JsonProperty("exp")
    private Long exp;

    @JsonProperty("level")
    private Long level;

    @JsonProperty("rflowers")
    private String rflowers;

    @JsonProperty("gold")
    private String gold;

    public Long getExp() {
        return exp;
    }

    public Long getLevel() {
        return level;
    }

    public String getRflowers() {
        return rflowers;
    }

    public String getGold() {
        return gold;
    }
}
