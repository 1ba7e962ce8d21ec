/*
 * Converts any object into Setting.Data by writing it to JSON and reading that JSON back,
 * returning null for null input or on any failure.
 */
package com.nd.hy.ele.channel.util;

import com.nd.hy.ele.channel.module.Setting;

public class ObjectUtils {

    public static Setting.Data ObjectToUnitVo(Object object) {
        if (object == null) {
            return null;
        }
        try {
            String s = JacksonUtil.obj2json(object);
            return JacksonUtil.json2pojo(s, Setting.Data.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }
}
