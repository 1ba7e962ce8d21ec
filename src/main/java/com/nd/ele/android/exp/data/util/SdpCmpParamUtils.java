/*
 * Reads an integer parameter from a PageUri and returns 0 when the uri, its parameter map or the
 * key is absent.
 */
package com.nd.ele.android.exp.data.util;

import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public class SdpCmpParamUtils {
    public static int getIntParam(PageUri pageUri, String key) {
        if (pageUri == null) {
            return 0;
        }

        Map<String, String> params = pageUri.getParam();
        if (params == null) {
            return 0;
        }

        String param = params.get(key);
        if (param == null) {
            return 0;
        }

        // A non-numeric value such as "abc" also yields 0, so callers cannot tell it from a
        // missing key or a real zero.
        int result = 0;
        try {
            result = Integer.valueOf(param);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;

    }
}
