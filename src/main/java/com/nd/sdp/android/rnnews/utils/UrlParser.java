/*
 * Splits URLs into the part before the query and the query's parameters, and builds them back.
 * parseUrlParam relies on truncateUrlPage to isolate the query, and getHost returns the part
 * before it. getUrlFormat appends a map rendered by getParamString. Nothing is percent-encoded or
 * decoded.
 */
package com.nd.sdp.android.rnnews.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @Description :SDK_设计模板中的url解释类
 */
public class UrlParser {
    /**
     * 解析url中的param
     *
     * @param url
     * @return
     */
    public static Map<String, String> parseUrlParam(String url) {
        // Callers always get a mutable map, which is empty when there is no usable query.
        Map<String, String> mapRequest = new HashMap<>();
        if (TextUtils.isEmpty(url)) {
            return mapRequest;
        }
        String urlParam = truncateUrlPage(url);
        if (TextUtils.isEmpty(urlParam)) {
            return mapRequest;
        }
        String[] arrSplit = urlParam.split("[&]");
        for (String strSplit : arrSplit) {
            // Only the first two pieces are kept, so "a=b=c" yields a -> b. A bare "flag" maps to
            // an empty string, empty pieces from "&&" are skipped, and a repeated key keeps its
            // last value.
            String[] arrSplitEqual = strSplit.split("[=]");
            if (arrSplitEqual.length > 1) {
                mapRequest.put(arrSplitEqual[0], arrSplitEqual[1]);
            } else {
                if (arrSplitEqual.length > 0 && !TextUtils.isEmpty(arrSplitEqual[0])) {
                    mapRequest.put(arrSplitEqual[0], "");
                }
            }

        }
        return mapRequest;
    }

    private static String truncateUrlPage(String strURL) {
        String strAllParam = "";
        if (TextUtils.isEmpty(strURL)) {
            return strURL;
        }

        // Keeps the text between the first and second '?'. "page?x=1" gives "x=1" and "a?b?c"
        // gives "b"; the result is empty when there is no '?' or nothing comes before it.
        String[] arrSplit = strURL.split("[?]");
        if (strURL.length() > 1) {
            if (arrSplit.length > 1) {
                if (!TextUtils.isEmpty(arrSplit[0])) {
                    strAllParam = arrSplit[1];
                }
            }
        }
        return strAllParam;
    }

    /**
     * 去掉后面参数的原页面uri
     * @param strUrlParam
     * @return
     */
    public static String getHost(String strUrlParam) {
        String strReturnHost = strUrlParam;
        if (TextUtils.isEmpty(strUrlParam)) {
            return strUrlParam;
        }

        // The input comes back unchanged unless both sides of the first '?' are non-empty.
        // "page?x=1" gives "page", but "page?" stays "page?".
        String[] arrSplit = strUrlParam.split("[?]");
        if (strUrlParam.length() > 1) {
            if (arrSplit.length > 1) {
                if (!TextUtils.isEmpty(arrSplit[0])) {
                    strReturnHost = arrSplit[0];
                }
            }
        }
        return strReturnHost;
    }

    /**
     * 根据Map转化成params
     * @param urlParams
     * @return
     */
    public static String getParamString(Map<String, String> urlParams) {
        boolean isFirst = true;
        StringBuilder stringBuilder = new StringBuilder ();
        // Pairs follow the map's iteration order and are joined by '&'. An empty map gives an
        // empty string, and a null map throws.
        for(Map.Entry<String, String> entry : urlParams.entrySet()) {
            if(!isFirst) {
                stringBuilder.append ("&");
            }else isFirst = false;
            stringBuilder.append (entry.getKey ()).append ("=").append ((entry.getValue ()));
        }
        return stringBuilder.toString ();
    }

    /**
     * 拼接URL和参数
     * @param url
     * @param params
     * @return
     */
    public static String getUrlFormat(String url, Map<String, String> params){
        if(params != null && !params.isEmpty()) {
            StringBuilder urlPath = new StringBuilder(url);
            // Chooses the separator. "page" with {a=1} gives "page?a=1", and "page?x=1" gives
            // "page?x=1&a=1"; "page?" and "page?x=1&" get no extra separator.
            if(!url.contains ("?")) {
                urlPath.append ("?");
            } else if (!url.endsWith ("?") && !url.endsWith ("&")) {
                urlPath.append ("&");
            }
            urlPath.append (UrlParser.getParamString (params));
            url = urlPath.toString();
        }
        return url;
    }
}
