/*
 * Builds a condition id that depends only on the content of a query string. splitQueryAndSortValue
 * parses the query into a map from key to sorted value lists. generateConditionId keeps only the
 * configured condition keys in sorted key order, rejoins them as key=value pairs and hashes the
 * result with MD5. Sorting keys, repeated values and comma-separated parts lets queries that
 * differ only in order share one id. joinStr rejoins the sorted comma parts.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.model;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.security.MD5;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AuxoMyStudyGatewayUtils {

    private static final String TAG = "AuxoMyStudyGatewayUtils";

    /**
     * Returns null when there are no fields, the query is empty, nothing parses, or no field
     * appears in the query. Example: fields {user_id, status} with the query
     * user_id=u1&status=2&status=1 give status=1&status=2&user_id=u1 before hashing.
     */
    public static String generateConditionId(String[] conditionField, String query) {
        if (null == conditionField || 0 == conditionField.length
                || TextUtils.isEmpty(query)) {
            LogHandler.w(TAG, "generateConditionId, conditionFields is empty or query is empty");
            return null;
        }

        Map<String, List<String>> queryMap = AuxoMyStudyGatewayUtils.splitQueryAndSortValue(query);
        if (queryMap == null || queryMap.isEmpty()) {
            LogHandler.w(TAG, "generateConditionId, queryMap is empty");
            return null;
        }

        // 按照条件字段顺序生成查询语句
        Arrays.sort(conditionField);// 条件字段排序
        StringBuilder sortedQuery = new StringBuilder();
        for (String key : conditionField) {
            if (queryMap.containsKey(key)) {
                List<String> values = queryMap.get(key);
                for (String value : values) {
                    sortedQuery.append(key).append("=").append(value).append("&");// key=value&
                }
            }
        }
        LogHandler.w(TAG, "generateConditionId, sortedQuery=" + sortedQuery);
        // 如果条件字段在query中都没有找到，那么该query将不作为一个条件
        if (0 == sortedQuery.length()) {
            return null;
        }
        // Removes the trailing & that the loop leaves after the last pair.
        sortedQuery.deleteCharAt(sortedQuery.length() - 1);

        return MD5.getMD5(sortedQuery.toString());
    }

    /**
     * Splits on & and then on =. An entry with no text after = is dropped, and text after a second
     * = is ignored. A value containing commas has its parts sorted, so status=2,1 is stored as
     * 1,2. Returns null for an empty query.
     */
    public static Map<String, List<String>> splitQueryAndSortValue(String query) {
        if (TextUtils.isEmpty(query)) {
            LogHandler.w(TAG, "spiltQuery, query is empty");
            return null;
        }

        Map<String, List<String>> queryMap = new HashMap<>();

        String[] split = query.split("&");
        for (String entry : split) {
            String[] keyValue = entry.split("=");
            String key = keyValue[0];
            if (keyValue.length > 1) {// 如果没有value,则丢弃该key
                List<String> value = queryMap.get(key);
                if (null == value) {
                    value = new ArrayList<>();
                    queryMap.put(key, value);
                }
                String valStr = keyValue[1];
                if (valStr.contains(",")) {// 如果有个逗号，则逗号前后排序
                    String[] valSplit = valStr.split(",");
                    Arrays.sort(valSplit);
                    valStr = joinStr(",", valSplit);
                }
                value.add(valStr);
            }
        }

        // Sorting each list makes repeated keys independent of their order. The sort is by string,
        // so 10 comes before 9.
        for (List<String> values : queryMap.values()) {
            Collections.sort(values);
        }

        return queryMap;
    }

    /**
     * Returns null for no strings or a null separator. Otherwise it appends each string followed
     * by the separator, then deletes one character at the last separator position. For example,
     * ',' with 1 and 2 gives 1,2.
     */
    public static String joinStr(String separator, CharSequence... strings) {
        if (null == strings || strings.length == 0) {
            return null;
        }
        if (null == separator) {
            return null;
        }
        StringBuffer result = new StringBuffer();
        for (CharSequence string : strings) {
            result.append(string);
            result.append(separator);
        }
        int lastIndexOf = result.lastIndexOf(separator);
        if (lastIndexOf >= 0) {
            result.deleteCharAt(lastIndexOf);
        }
        return result.toString();

    }
}
