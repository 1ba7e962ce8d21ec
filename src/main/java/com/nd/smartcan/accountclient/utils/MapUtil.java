package com.nd.smartcan.accountclient.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户/节点扩展信息的键处理。服务端返回的扩展信息以前缀区分：组织的为 "org."，领域的为 "{realm}."。
 */
public final class MapUtil {

    private static final String ORG_PREFIX = "org.";

    private MapUtil() {
    }

    /**
     * 组织扩展信息：键以 "org." 开头的项
     */
    public static Map<String, Object> mapsFilterOrg(Map<String, Object> map) {
        Map<String, Object> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                if (entry.getKey() != null && entry.getKey().startsWith(ORG_PREFIX)) {
                    result.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return result;
    }

    /**
     * 领域扩展信息：键带前缀（含 "."）且不是组织扩展信息的项
     */
    public static Map<String, Object> mapsFilterRealm(Map<String, Object> map) {
        Map<String, Object> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                if (key != null && key.contains(".") && !key.startsWith(ORG_PREFIX)) {
                    result.put(key, entry.getValue());
                }
            }
        }
        return result;
    }

    /**
     * 把每个键中第一次出现的 target 换成 replacement，如 "org.level" 去掉 "org." 得到 "level"
     */
    public static Map<String, Object> mapsReplaceFirstKeys(Map<String, Object> map, String target, String replacement) {
        Map<String, Object> result = new HashMap<>();
        if (map != null) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                int index = key == null || target == null ? -1 : key.indexOf(target);
                if (index >= 0) {
                    key = key.substring(0, index) + replacement + key.substring(index + target.length());
                }
                result.put(key, entry.getValue());
            }
        }
        return result;
    }
}
