package com.nd.pbl.pblcomponent.setting.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 一种称呼语言: code 为语言编码, flag 为 1 时该语言有称呼模板可编辑
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LanguageItemInfo {

    @JsonProperty("code")
    private String code;

    @JsonProperty("name")
    private String name;

    @JsonProperty("flag")
    private int flag;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public int getFlag() {
        return flag;
    }
}
