/*
 * Builds a shareable link by firing a synchronous app-factory event and returns the first usable
 * link from its reply. getSmartLink wraps the caller's parameters with getShareAdditionMap and
 * sends them under the smartlink_pram key. It then reads the first result map through
 * getMapString, preferring short_link over link. When neither holds a non-empty string, it throws
 * a CommonBizException carrying the reply's error_msg or a default resource string.
 */
package com.nd.sdp.android.coursev5.sdk.util;

import android.content.Context;
import android.text.TextUtils;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.ele.common.widget.model.CommonBizException;
import com.nd.sdp.android.coursev5.data.model.LinkParam;
import com.nd.sdp.android.coursev5.data.model.LinkParamBody;
import com.nd.sdp.android.coursev5.sdk.R;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SmartLinkUtil {
    private static final String PRODUCTOR_CODE_KEY = "productor_code";
    private static final String LINK_PARAM = "link_param";
    private static final String LINK = "link";
    private static final String SHORT = "short";
    private static final String ERROR_MESSAGE = "error_msg";

    // smartlink插件参数常量
    private static final String IDENTIFICATION = "identification";
    private static final String SMART_LINK_PARAM = "smartlink_pram";
    private static final String EVENT_GENERATE_LINK = "smartlink_generate_link";
    private static final String SHORT_LINK = "short_link";

    /**
     * Only result[0] is inspected. For example, a reply of [{link:"x"}] returns "x" because
     * short_link reads as empty. A null or empty result array, or a first map with neither key,
     * always ends in the throw.
     */
    public static String getSmartLink(Context context, String identification, Map<String, String> paramMap) {
        MapScriptable mapScript = new MapScriptable<String, Object>();
        mapScript.put(SMART_LINK_PARAM, getShareAdditionMap(identification, paramMap));
        mapScript.put(IDENTIFICATION, identification);

        MapScriptable[] result = AppFactory.instance().getIApfEvent().triggerEventSync(context, EVENT_GENERATE_LINK, mapScript);

        // The default message is loaded up front so that both failure paths, no result and no
        // usable link, throw with some text.
        String errorMessage = AppContextUtil.getString(R.string.esv_fail_data_error);

        if (result != null && result.length > 0) {
            MapScriptable resultMap = result[0];
            String shortLink = getMapString(resultMap, SHORT_LINK);
            if (!TextUtils.isEmpty(shortLink)) {
                return shortLink;
            }
            String link = getMapString(resultMap, LINK);
            if (!TextUtils.isEmpty(link)) {
                return link;
            }

            // A non-empty error_msg from the reply replaces the default; an absent or non-string
            // value leaves the default in place.
            String errorMsg = getMapString(resultMap, ERROR_MESSAGE);
            if (!TextUtils.isEmpty(errorMsg)) {
                errorMessage = errorMsg;
            }
        }

        throw new CommonBizException(errorMessage);
    }

    /**
     * Pairs whose key or value is null or empty are dropped. For example, {a:"1", b:""} yields a
     * list holding only a=1. paramMap must not be null, because entrySet is called on it directly.
     * The identification is sent twice: here under productor_code, and by the caller at top level
     * under identification.
     */
    private static Map<String, Object> getShareAdditionMap(String identification, Map<String, String> paramMap) {
        Map<String, Object> shareAdditionMap = new HashMap<>();
        LinkParamBody linkParamBody = new LinkParamBody();
        List<LinkParam> list = new ArrayList<>();
        for (Map.Entry<String, String> entry : paramMap.entrySet()) {
            String key = entry.getKey();
            String value = entry.getValue();
            if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
                continue;
            }
            LinkParam linkParam = new LinkParam();
            linkParam.key = key;
            linkParam.value = value;
            list.add(linkParam);
        }
        linkParamBody.list = list;
        shareAdditionMap.put(PRODUCTOR_CODE_KEY, identification);
        shareAdditionMap.put(LINK_PARAM, linkParamBody);
        return shareAdditionMap;
    }

    /**
     * Returns "" when the key is absent, the value is not a String, or it is empty, so callers
     * only need a TextUtils.isEmpty check.
     */
    private static String getMapString(MapScriptable resultMap, String key) {
        if (resultMap.containsKey(key)) {
            Object valueObj = resultMap.get(key);
            if (valueObj instanceof String) {
                String value = (String) valueObj;
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            }
        }
        return "";
    }

}
