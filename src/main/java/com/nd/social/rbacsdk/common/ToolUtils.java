/*
 * Helpers that turn a string map into a query string, attach it to a URL, and percent-encode
 * single values; getUrlFormat calls getParamString, which calls getURLParam for each value.
 */
package com.nd.social.rbacsdk.common;

import android.net.Uri;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Map;

public class ToolUtils {

    /**
     * 组装请求参数
     *
     * @param params 请求参数集合
     * @return 返回拼接的参数串
     */
    public static String getParamString(Map<String, String> params) {
        StringBuilder postData = new StringBuilder();
        boolean first = true;
        // Pairs appear in the map's own iteration order, so a HashMap gives no fixed parameter
        // order.
        for (Map.Entry<String, String> param : params.entrySet()) {
            // "&" goes before every pair except the first, so {a=1, b=2} yields "a=1&b=2".
            if (!first) {
                postData.append("&");
            } else {
                first = false;
            }
            // Only the value is encoded; keys are appended as given.
            String value= ToolUtils.getURLParam(param.getValue());
            postData.append(param.getKey()).append("=").append(value);
        }
        return postData.toString();
    }

    /**
     * 添加参数
     */
    public static String getUrlFormat(String url, Map<String, String> params) {
        //没有参数不拼
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder sUrl = new StringBuilder(url);
        // A "?" is added only when the URL has none; the parameter string is then appended
        // directly in both cases.
        if (!url.contains("?")) {
            sUrl.append("?");
        }
        return sUrl.append(getParamString(params)).toString();
    }

    /**
     * 对特殊字符进行编码
     */
    public static String getURLParam(String param) {
        // Stays empty if encoding throws, so a failed value is sent as "key=".
        String pageUrl = "";
        try {
            // The second argument of Uri.encode is a set of extra characters left unencoded, not a
            // charset name.
            pageUrl = Uri.encode(param, "utf-8");
        } catch (Exception e) {
            Logger.e("ToolUtils.getURLParam", e.getMessage());
        }
        return pageUrl;
    }
}
