/*
 * Decides whether page URLs can be opened. isValidPageUrl asks the app factory, also requires page
 * attributes for cmp and react URLs, and for URLs starting with CMP_ROUTER checks the targetUrl or
 * targetCmp query parameter in their place. parseParam splits the query into a map,
 * getParamHaveURLDecoder decodes one value, and lookforeffectieCmp uses isValidPageUrl to pick the
 * first openable URL.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.util;

import android.text.TextUtils;

import com.nd.hy.android.refactor.elearning.template.util.StringUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CmpUtil {


    public static String CMP_ROUTER = "cmp://com.nd.edu.component.el-router";
    public static String P_TARGETURL = "targetUrl";
    public static String P_TARGETCMP= "targetCmp";


    /**
     * 优先在候补里面找到符合要求的，否则使用当前的cmp
     *
     * @param cmp     当前的cmp
     * @param cmpList 候补的cmp
     * @return
     */
    public static String lookforeffectieCmp(String cmp, List<String> cmpList) {
        // Candidates are tried in list order, and the first valid one wins even when cmp is valid:
        // ["bad", "good"] with cmp "ok" returns "good". Only then does cmp get checked, with "" as
        // the last fallback.
        if (cmpList != null && cmpList.size() > 0) {
            for (String cmpTemp : cmpList) {
                if (isValidPageUrl(cmpTemp)) {
                    return cmpTemp;
                }
            }
        }


        if (StringUtil.isNotBlank(cmp) && isValidPageUrl(cmp)) {
            return cmp;
        }

        return "";
    }

    public static boolean isValidPageUrl(String pageUrl) {
        if (StringUtil.isBlank(pageUrl)) {
            return false;
        }
        boolean isValidPageUrl = AppFactory.instance().getIApfPage().isValidPageUrl(new PageUri(pageUrl));
        if (isValidPageUrl) {
            //页面属性只针对cmp 和react进行判断
            if (isCmpOrReact(pageUrl)) {
                PageUri pageUri = new PageUri(pageUrl);
                String plugin = pageUri.getPlugin();
                String pageName = pageUri.getPageName();
                if (AppFactory.instance().getConfigManager().getPageAttributesBean(plugin, pageName) == null) {
                    return false;
                }
            }

            // For a router URL, the target's result replaces the earlier result. A target that is
            // itself a router URL goes through this same check again.
            if (pageUrl.startsWith(CMP_ROUTER)) {
                isValidPageUrl = isValidPageUrlForRrouter(pageUrl);

            }
        }


        return isValidPageUrl;
    }

    /**
     * 是否为cmp或react协议的地址
     *
     * @param cmpUrl
     * @return
     */
    public static final boolean isCmpOrReact(String cmpUrl) {
        if (StringUtil.isBlank(cmpUrl)) {
            return false;
        }
        // Prefix test only, so any string starting with "cmp" or "react" counts.
        return cmpUrl.startsWith("cmp") || cmpUrl.startsWith("react");
    }

    /**
     * 判断当前地址是否可以跳转
     *
     * @param cmpUrl
     * @return
     */
    public static boolean isValidPageUrlForRrouter(String cmpUrl) {
        // A router URL with no query, or with neither targetUrl nor targetCmp, counts as openable
        // and returns true. targetUrl is preferred over targetCmp.
        Map<String, String> params = parseParam(cmpUrl);
        if (params != null && !params.isEmpty()) {
            String url = getParamHaveURLDecoder(params, P_TARGETURL);
            if (StringUtil.isBlank(url)) {
                url = getParamHaveURLDecoder(params, P_TARGETCMP);
            }

            if (!StringUtil.isBlank(url)) {
                return isValidPageUrl(url);
            }
        }

        return true;
    }

    public final static String getParamHaveURLDecoder(Map<String, String> params, String key) {
        if (TextUtils.isEmpty(key) || params == null || params.size() == 0) {
            return null;
        }
        String value = params.get(key);
        // Values from parseParam are still encoded, so they are decoded here before use.
        value = ProtocolUtils.URLDecoder(value);

        return value;
    }

    /**
     * 抽离URL参数
     */
    public static Map<String, String> parseParam(String url) {
        if (TextUtils.isEmpty(url))
            return null;
        Map<String, String> paramMap = null;
        if (url.contains("?")) {
            // Only the text between the first and second "?" is used. A URL ending in "?" splits
            // into one part and yields null.
            String[] array = url.split("[?]");
            if (array == null || array.length <= 1)
                return null;

            String fragment = array[1];

            if (fragment == null)
                return null;

            String[] array2 = fragment.split("&");

            if (array2 == null || array2.length < 1)
                return null;

            paramMap = new HashMap<String, String>();

            for (int i = 0; i < array2.length; i++) {
                String str = array2[i];
                // A pair with exactly one "=" becomes key and value, and a bare key maps to "". A
                // pair with more "=" is dropped, so a value containing "=" or "&" must be
                // percent-encoded: "?targetUrl=a%3Db&flag" gives {targetUrl: "a%3Db", flag: ""}.
                String[] array3 = str.split("=");
                if (array3 != null && array3.length == 2) {
                    paramMap.put(array3[0], array3[1]);
                } else if (array3 != null && array3.length == 1) {
                    paramMap.put(array3[0], "");
                }
            }
        }
        // An empty map becomes null, so callers get null both for a URL without "?" and for a
        // query with no usable pairs.
        if (paramMap != null) {
            int size = paramMap.size();
            if (size <= 0) {
                return null;
            }
        }
        return paramMap;
    }

}
