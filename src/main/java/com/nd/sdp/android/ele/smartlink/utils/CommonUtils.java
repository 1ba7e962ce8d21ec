/*
 * String and URL helpers for the smart-link component. They read the host from the app factory
 * service config, failing fast when it is empty, and build tenant page URIs and download URLs.
 * Encoding and character filtering return empty or null input unchanged.
 */
package com.nd.sdp.android.ele.smartlink.utils;

import android.text.TextUtils;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.core.restful.LogHandler;

import java.io.UnsupportedEncodingException;

public class CommonUtils {

    /**
     * Not final, so the logging tag can be reassigned at runtime.
     */
    public static String TAG = CommonUtils.class.getSimpleName();

    /**
     * The property key read from the service bean by getHostUrl.
     */
    private final static String KEY_SMART_LINK_HOST = "smart_link_host";

    /**
     * 先定义组件id
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.el-smartlink";

    /**
     * 提取url中的的字母和数字
     */
    public static String getNumbersLetters(final String strUrl) {
        if (TextUtils.isEmpty(strUrl)) {
            return strUrl;
        }
        // Drops every character except ASCII letters and digits, so "org.app-1" becomes "orgapp1".
        return strUrl.replaceAll("[^0-9a-zA-Z]", "");
    }

    /**
     * 编码转换
     *
     * @param uri 要编码的字符串
     * @return 编码后的字符串，编码失败时返回原字符串
     */
    public static String URLEncoder(final String uri) {
        if (TextUtils.isEmpty(uri)) {
            return uri;
        }
        try {
            // Form encoding: spaces become "+", and ":" and "/" become "%3A" and "%2F". If the
            // charset is not supported, the input is returned unencoded.
            return java.net.URLEncoder.encode(uri, "utf-8");
        } catch (UnsupportedEncodingException e) {
            Logger.w(TAG, "编码出现异常 " + e.getMessage());
            return uri;
        }
    }


    /**
     * Returns true only when appId is non-empty, differs from appTenantId, and pageAddr starts
     * with "cmp"; every other case, including a null pageAddr, returns false.
     */
    public static boolean JudgeAppIdNoDiffAddisCmp(String appId, String pageAddr, String appTenantId) {
        // 1 判断appid相同或者地址不是 "cmp"开头的,
        if (!TextUtils.isEmpty(appId) && !appId.equals(appTenantId) && (pageAddr != null && pageAddr.startsWith("cmp"))) {
            Logger.w(TAG, "判断appid不同,且是cmp开头地址 ");
            return true;
        } else {
            Logger.w(TAG, "appid相同地址或非cmp地址");
            return false;
        }
    }

    /**
     * 获取带有租户appid的cmpuri
     */
    public static String getAppTenantUri(String nextPage, String appTenantId) {

        StringBuffer urlBuilder = new StringBuffer();
        urlBuilder.append(getNumbersLetters(appTenantId));

        urlBuilder.append("://");
        urlBuilder.append(appTenantId);
        urlBuilder.append("/localpath");
        urlBuilder.append("?_maf_next_page=");
        urlBuilder.append(URLEncoder(nextPage));

        return urlBuilder.toString();
    }


    /**
     * 获取smart_link_host配置的host
     *
     * @see #getHost(String)
     */
    public static String getHostUrl() {
        return getHost(KEY_SMART_LINK_HOST);
    }

    /**
     * 从应用工场获取组件的配置
     *
     * @param serviceName key的名字
     * @return String
     */
    public static String getHost(String serviceName) {
        // The value comes from the service bean for COMPONENT_ID, not from the component config
        // bean that AppFactoryConfWrapper reads.
        IConfigBean serviceBean = AppFactory.instance().getConfigManager().getServiceBean(COMPONENT_ID);

        String host = null;
        if (serviceBean != null) {
            // A missing key yields "" rather than null, and checkHost then rejects it the same
            // way.
            host = serviceBean.getProperty(serviceName, "");
        }

        // Validation runs before return, so callers never receive a null or empty host.
        checkHost(serviceName, host);
        return host;
    }

    public static void checkHost(String serviceName, String host) {
        LogHandler.w(TAG, "checkHost, key=" + serviceName + ",host=" + host);
        // TextUtils.isEmpty treats both null and "" as empty.
        if (TextUtils.isEmpty(host)) {
            throw new RuntimeException("key=" + serviceName + "时，host为空");
        }
    }

    /**
     * 生成下载链接
     */
    public static String getDownGenerateUrl(String host, String appId, String apptype, String sdpOrgId) {
        StringBuffer wFileGenerateUrl = new StringBuffer();
        wFileGenerateUrl.append(host);
        if (!wFileGenerateUrl.toString().endsWith("/")) {
            wFileGenerateUrl.append("/");
        }
        wFileGenerateUrl.append("app/download?_v=1");
        // Each optional parameter is appended only when non-empty, and the values are not
        // URL-encoded.
        wFileGenerateUrl.append(TextUtils.isEmpty(appId) ? "" : "&sdp-app-id=" + appId);
        wFileGenerateUrl.append(TextUtils.isEmpty(apptype) ? "" : "&sdp-biz-type=" + apptype);
        wFileGenerateUrl.append(TextUtils.isEmpty(sdpOrgId) ? "" : "&sdp-org-id=" + sdpOrgId);
        return wFileGenerateUrl.toString();
    }

}
