/*
 * Resolves placeholders in SCORM URLs so a browser can load them directly.
 */
package com.nd.hy.android.platform.course.core.utils;

import com.nd.hy.android.platform.course.core.model.NdrToken;
import com.nd.hy.android.platform.course.core.service.ServiceManager;
import com.nd.hy.ele.common.widget.util.LanguageUtil;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * 类描述：用来拼接scorm的url
 */
public class NdrScormHandler {

    /**
     * 获取ndrToken并替换{ndr_token}字段，再替换{lang}字段
     * @param url 原始url
     * @return 返回浏览器直接处理的url
     */
    public static String replaceScorm(String url) {
        // Only when the text contains ndr_token is a token requested, blocking, for the URL's
        // path. A malformed URL leaves {ndr_token} in place.
        if (url.contains("ndr_token")) {
            try {
                URL url1 = new URL(url);
                NdrToken ndrToken1 = ServiceManager.getResourceGatewayApi().getNdrToken(url1.getPath(), "GET", "0", true)
                        .toBlocking().first();
                String token = ndrToken1.token;
                url = url.replace("{ndr_token}", token);
            } catch (MalformedURLException e) {
                // 无效url时保持原样
            }
        }
        // The language placeholder is replaced in every case.
        url = url.replace("{lang}", LanguageUtil.getAppLang());
        return url;
    }

}
