/*
 * Static helpers that parse a URL string with Android's Uri and return either its host joined to
 * its path or its query parameters as a map.
 */
package com.nd.sdp.android.im.push.util;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class RequestUtils {
    public static String getHostPath(String url) {
        String hostPath = null;
        try {
            Uri uri = Uri.parse(url);
            String host = uri.getHost();
            String path = uri.getPath();
            hostPath = host + path;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return hostPath;
    }

    /**
     * Each name maps to its decoded first value, so "?x=1&x=2" yields x=1; on an exception it
     * returns whatever was collected, possibly an empty map.
     */
    public static Map<String, String> getUriParams(String url) {
        Map<String, String> params = new HashMap<>();
        try {
            Uri uri = Uri.parse(url);
            Set<String> parameterNames = uri.getQueryParameterNames();
            if (parameterNames != null) {
                for (String key : parameterNames) {
                    params.put(key, uri.getQueryParameter(key));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }
}
