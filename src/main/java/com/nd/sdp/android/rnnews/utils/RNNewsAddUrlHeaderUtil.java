/*
 * Builds a one-entry request header map carrying the given biz id, or returns null when the id is
 * null or empty.
 */
package com.nd.sdp.android.rnnews.utils;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class RNNewsAddUrlHeaderUtil {

    public static Map getHeaderMap(String bizId) {
        Logger.d("RNNewsAddUrlHeaderUtil", "bizid:" + bizId);
        if (!TextUtils.isEmpty(bizId)) {
            Map headers = new HashMap();
            headers.put("_maf_biz_context", bizId);
            return headers;
        }
        return null;
    }
}
