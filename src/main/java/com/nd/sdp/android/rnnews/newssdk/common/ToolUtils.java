/*
 * Builds URL query strings from string maps for the DAO requests. getUrlFormat chooses the
 * separator and delegates to getParamString, which joins key=value pairs with & in the map's
 * iteration order. Each value is encoded through getURLParam, while keys are appended exactly as
 * given.
 */
package com.nd.sdp.android.rnnews.newssdk.common;

import android.net.Uri;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Iterator;
import java.util.Map;

public class ToolUtils {

    public static String getParamString(Map<String, String> param) {
        StringBuilder builder = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = param.entrySet().iterator();
        boolean first = true;
        while (it.hasNext()) {
            // The first flag puts & only between pairs, so {a=1, b=2} yields a=1&b=2 with no
            // leading or trailing &.
            if (first) {
                first = false;
            } else {
                builder.append("&");
            }
            Map.Entry<String, String> entry = it.next();
            String value = getURLParam(entry.getValue());
            builder.append(entry.getKey()).append("=").append(value);
        }
        return builder.toString();
    }

    /**
     * A null or empty map returns url unchanged. Otherwise ? is added if url has none, and & if it
     * has a query not ending in ? or &, so "news/search" with {a=1} gives "news/search?a=1".
     */
    public static String getUrlFormat(String url, Map<String, String> param) {
        String result;
        if (param == null || param.isEmpty()) {
            return url;
        }
        StringBuilder sb = new StringBuilder(url);
        if (!url.contains("?")) {
            sb.append("?");
        } else if (!url.endsWith("?") && !url.endsWith("&")) {
            sb.append("&");
        }
        sb.append(getParamString(param));
        result = sb.toString();

        return result;
    }

    public static String getURLParam(String str) {
        try {
            // Uri.encode percent-encodes every character except letters, digits, the unreserved
            // marks and any characters listed in its second argument.
            return Uri.encode(str,"utf-8");
        } catch (Exception e) {
            // A failure is logged and gives an empty string, so the pair still appears in the
            // query as key=.
            Logger.e(ToolUtils.class, e.getMessage());
        }
        return "";
    }
}
