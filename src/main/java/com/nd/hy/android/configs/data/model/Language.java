package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 语言信息
 */
public class Language {

    /***
     * 语言标识符code
     */
    @JsonProperty("code")
    private String code;

    /**
     * 语言说明
     */
    @JsonProperty("description")
    private String description;

    /**
     * 排序号
     */
    @JsonProperty("sort_num")
    private Integer sortNum;
}
