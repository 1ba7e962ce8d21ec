package com.nd.smartcan.frame.smtDao.cache;

import com.nd.smartcan.frame.smtDao.DaoRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 缓存数据库的字段名与字段类型
 */
final class CacheDbUtils {

    private CacheDbUtils() {
    }

    /**
     * 请求的分页序号，扩展信息中未指定时为空串
     */
    static String getLastSeq(DaoRequest request) {
        String lastSeq = request.extendInfo().get(CacheConstants.kInfoFieldLastSeq);
        return lastSeq == null ? CacheConstants.DEFAULT_LAST_SEQ : lastSeq;
    }

    /**
     * 数据字段名转成表字段名：非字母数字下划线的字符换成下划线
     */
    static String toDbField(String key) {
        return key.replaceAll("[^A-Za-z0-9_]", "_");
    }

    /**
     * 按数据推断各字段的表字段类型：整数和布尔为 integer，小数为 real，其余（含需加密的字段）为 text
     */
    static Map<String, String> guessDict(Map<String, Object> item, Map<String, String> encryptFields) {
        Map<String, String> dict = new LinkedHashMap<String, String>();
        if (item == null) {
            return dict;
        }
        for (Map.Entry<String, Object> entry : item.entrySet()) {
            Object value = entry.getValue();
            String type = "text";
            if (encryptFields == null || !encryptFields.containsKey(entry.getKey())) {
                if (value instanceof Integer || value instanceof Long || value instanceof Short
                        || value instanceof Byte || value instanceof Boolean) {
                    type = "integer";
                } else if (value instanceof Float || value instanceof Double) {
                    type = "real";
                }
            }
            dict.put(toDbField(entry.getKey()), type);
        }
        return dict;
    }
}
