package com.nd.hy.android.configs.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 资源类型项
 */
public class ResourceTypesItem {

    /**
     * code编号
     */
    @JsonProperty("code")
    private String code;

    /**
     * 标题
     */
    @JsonProperty("title")
    private String title;

    /**
     * 已选状态
     */
    @JsonProperty("status")
    private Integer status;

    /**
     * 可见状态
     */
    @JsonProperty("visibility")
    private Integer visibility;
}
