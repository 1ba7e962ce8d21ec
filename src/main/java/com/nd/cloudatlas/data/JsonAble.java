package com.nd.cloudatlas.data;

import org.json.JSONObject;

/**
 * 可与JSON互转的数据对象
 *
 * @param <T> 对象类型
 */
public interface JsonAble<T> {

    /**
     * 从JSON填充本对象
     *
     * @return 填充后的对象, 无法创建时为null
     */
    T createFromJSONObject(JSONObject jsonObject);

    /**
     * 转成JSON, 失败时为null
     */
    JSONObject transformToJSONObject();
}
