package com.nd.smartcan.commons.util.language;

import java.util.List;
import java.util.Map;

/**
 * Map 取值辅助
 */
public final class MapHelper {

    private MapHelper() {
    }

    /**
     * 不检查类型的强制转换
     */
    @SuppressWarnings("unchecked")
    public static <K, V> Map<K, V> cast(Object map) {
        return (Map<K, V>) map;
    }

    /**
     * 取出值为 Map 的项, 不存在或类型不对时返回 null
     */
    @SuppressWarnings("unchecked")
    public static Map<String, Object> getMapByKey(Map<String, ?> map, String key) {
        if (map == null || key == null) {
            return null;
        }
        Object value = map.get(key);
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    public static String getStringValueByKey(Map<String, ?> map, String key, String defaultValue) {
        if (map == null || key == null) {
            return defaultValue;
        }
        Object value = map.get(key);
        return value == null ? defaultValue : value.toString();
    }

    /**
     * 数字直接取整数部分, 字符串按十进制解析, 失败返回默认值
     */
    public static int getIntValueByKey(Map<String, ?> map, String key, int defaultValue) {
        if (map == null || key == null) {
            return defaultValue;
        }
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        if (value != null) {
            try {
                return Integer.parseInt(value.toString().trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    public static long getLongValueByKey(Map<String, ?> map, String key, long defaultValue) {
        if (map == null || key == null) {
            return defaultValue;
        }
        Object value = map.get(key);
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value != null) {
            try {
                return Long.parseLong(value.toString().trim());
            } catch (NumberFormatException e) {
                return defaultValue;
            }
        }
        return defaultValue;
    }

    /**
     * 把 Map 中的 Long 值(包括嵌套的 Map/List 中的)转成字符串, 避免在 JS 中丢失精度
     */
    @SuppressWarnings("unchecked")
    public static void mapValueLongToString(Map<String, Object> map) {
        if (map == null) {
            return;
        }
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            Object value = entry.getValue();
            if (value instanceof Long) {
                entry.setValue(value.toString());
            } else if (value instanceof Map) {
                mapValueLongToString((Map<String, Object>) value);
            } else if (value instanceof List) {
                listValueLongToString((List<Object>) value);
            }
        }
    }

    public static void listMapValueLongToString(List<Map<String, Object>> list) {
        if (list == null) {
            return;
        }
        for (Map<String, Object> map : list) {
            mapValueLongToString(map);
        }
    }

    @SuppressWarnings("unchecked")
    private static void listValueLongToString(List<Object> list) {
        for (int i = 0; i < list.size(); i++) {
            Object value = list.get(i);
            if (value instanceof Long) {
                list.set(i, value.toString());
            } else if (value instanceof Map) {
                mapValueLongToString((Map<String, Object>) value);
            } else if (value instanceof List) {
                listValueLongToString((List<Object>) value);
            }
        }
    }
}
