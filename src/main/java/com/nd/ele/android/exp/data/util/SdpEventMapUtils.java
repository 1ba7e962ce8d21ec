/*
 * Pulls typed values out of a MapScriptable by key. Each reader returns a default (null, 0 or
 * false) when the map is null or the value is not of the expected type.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.hy.android.commons.data.ObjectMapperUtils;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.io.IOException;

/**
 * sdp中将map转为java对象 的工具类
 */

public class SdpEventMapUtils {

    /**
     * 读取String类型的值
     */
    public static String readString(MapScriptable param, String key) {
        if (param == null) {
            return null;
        }

        Object obj = param.get(key);
        if (obj instanceof String) {
            return (String) obj;
        }

        return null;
    }

    /**
     * 读取Integer类型的值
     */
    public static int readInteger(MapScriptable param, String key) {
        if (param == null) {
            return 0;
        }

        Object obj = param.get(key);
        // Only a boxed Integer counts; a Long, a Double or a numeric string such as "5" yields 0.
        if (obj instanceof Integer) {
            return (Integer) obj;
        }

        return 0;
    }

    //读取布尔型
    public static boolean readBoolean(MapScriptable param, String key) {

        if (param == null) {
            return false;
        }

        Object obj = param.get(key);
        if (obj instanceof Boolean) {
            return (Boolean) obj;
        }

        return false;
    }

    //读取自定义型
    public static <T> T readValue(MapScriptable param, String key, Class<T> type) {
        if (param == null) {
            return null;
        }

        Object obj = param.get(key);
        // Only string values are parsed as JSON into the requested type; a value already held as a
        // map or other object returns null.
        if (obj instanceof String) {
            String jsonStr = (String) obj;
            try {
                // Malformed JSON is printed and turns into null.
                return ObjectMapperUtils.getMapperInstance().readValue(jsonStr, type);
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }

        return null;
    }

}
