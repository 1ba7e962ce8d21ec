package com.nd.ele.android.barrier.main.utils;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.IOException;

/**
 * 从ComponentBase事件入口中读值的工具
 *
 */
public class SdpEventMapUtils {

    /**
     * 读取字符串
     *
     * @param params 源
     * @param key    键
     * @return string 不存在或不对时返回null
     */
    public static String readString(MapScriptable params, String key) {
        if (params == null) {
            return null;
        }

        final Object value = params.get(key);
        // A value of another type gives null instead of a ClassCastException. Numbers are not
        // converted to text.
        if (value == null || !(value instanceof String)) {
            return null;
        }

        return (String) value;
    }

    /**
     * 读取整数
     *
     * @param params 源
     * @param key    键
     * @return int 不存在或不对时返回0
     */
    public static int readInt(MapScriptable params, String key) {
        if (params == null) {
            return 0;
        }

        final Object value = params.get(key);
        // Only an Integer counts. A Long or a numeric string also gives 0, the same as a missing
        // key.
        if (value == null || !(value instanceof Integer)) {
            return 0;
        }

        return (Integer) value;
    }

    /**
     * 读取bean
     *
     * @param params    源
     * @param key       键
     * @param valueType 实体类型
     * @return 不存在或不对时返回null
     */

    public static <T> T readValue(MapScriptable params, String key, Class<T> valueType) {
        if (params == null) {
            return null;
        }

        final Object value = params.get(key);
        // The bean must be stored as a JSON string. A parse failure is logged and gives null.
        if (value == null || !(value instanceof String)) {
            return null;
        }

        final String json = (String) value;

        try {
            return ObjectMapperUtils.getMapperInstance().readValue(json, valueType);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

}
