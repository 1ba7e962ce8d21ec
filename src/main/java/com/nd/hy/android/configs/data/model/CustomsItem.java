package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 客户服务项
 */
public class CustomsItem {

    /**
     * 服务名称
     */
    @JsonProperty("name")
    private String name;

    /**
     * 服务值
     */
    @JsonProperty("value")
    private String value;
}
