/*
 * A type code, named by TYPE_BASIC, TYPE_TIME or TYPE_RANGE, paired with an untyped value. Because
 * value is Object, Jackson leaves it as a Map, List, number, string or boolean, and callers
 * convert it themselves.
 */
package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class PluginConfigItemConfig implements Serializable {
    //  基本信息
    public static final int TYPE_BASIC = 0;

    //  时间流逝
    public static final int TYPE_TIME = 1;

    //  范围
    public static final int TYPE_RANGE = 2;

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
