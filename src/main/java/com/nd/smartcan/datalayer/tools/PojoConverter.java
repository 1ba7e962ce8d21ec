package com.nd.smartcan.datalayer.tools;

import com.nd.smartcan.commons.util.language.Json2Std;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

/**
 * 缓存记录(Map)与实体对象之间的转换
 */
public final class PojoConverter {
    private static final String TAG = "PojoConverter";

    private PojoConverter() {
    }

    /**
     * 把 Map 转为实体，map 或 clazz 为空、或转换失败时返回 null
     */
    public static <T> T map2pojo(Map<String, Object> map, Class<T> clazz) {
        if (map == null || clazz == null) {
            return null;
        }
        try {
            return Json2Std.getObectMapper().convertValue(map, clazz);
        } catch (IllegalArgumentException e) {
            Logger.w(TAG, "map2pojo " + clazz.getName() + " : " + e.getMessage());
            return null;
        }
    }
}
