/*
 * Holds a plugin item's config type code and raw value as read from JSON. The TYPE_ constants list
 * the known codes. The value is kept as a plain Object, so any JSON shape is accepted and callers
 * interpret it according to the type.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * <strong> plugin </strong> 字段下的 **item** 的 **config** 字段
 */
public class PluginConfigItemConfig implements Serializable {

    /** 数值配置，基于时间 */
    public static final int TYPE_TIME = 1;

    /** 基本配置 */
    public static final int TYPE_BASIC = 0;

    /** 范围配置，基于time的 */
    public static final int TYPE_RANGE = 2;

    /** 扩展类型 */
    public static final int TYPE_EXTRAND = 3;

    @JsonProperty("type")
    private int type;

    @JsonProperty("value")
    private Object value;

    public int getType() {
        return type;
    }

    public Object getValue() {
        return value;
    }
}
