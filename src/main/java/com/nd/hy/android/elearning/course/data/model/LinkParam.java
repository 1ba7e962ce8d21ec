/*
 * Serializable key/value pair that Jackson maps to the JSON fields key and value; both stay null
 * until they are set.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 链接参数实体
 * key 参数名称
 * value 参数值
 */
public class LinkParam implements Serializable {

    @JsonProperty("key")
    public String key;

    @JsonProperty("value")
    public String value;

}
