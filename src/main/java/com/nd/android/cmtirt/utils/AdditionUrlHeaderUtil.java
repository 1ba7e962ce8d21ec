/*
 * Wraps a business id into a one-entry header map under "_maf_biz_context" and logs the id on each
 * call; a null or empty id yields null, not an empty map, so callers must check for null.
 */
package com.nd.android.cmtirt.utils;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import java.util.HashMap;
import java.util.Map;

public class AdditionUrlHeaderUtil {

    /**
     * 添加bizid
     */
    public static Map getHeaderMap(String sBizId){
        Logger.d("AdditionUrlHeaderUtil", "bizid:"+sBizId);

        if(!TextUtils.isEmpty(sBizId)) {
            Map headerMap = new HashMap();
            headerMap.put("_maf_biz_context", sBizId);
            return headerMap;
        }
        return null;
    }
}
