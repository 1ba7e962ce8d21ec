/*
 * Resolves the tag service host by falling through a chain of sources, and holds the identifiers
 * used to look that host up in component configuration.
 */
package com.nd.hy.android.search.tag.config;

import android.text.TextUtils;

import com.nd.hy.android.frame.utils.EleConfigPropertyUtils;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;

public class EleSearchTagPropertyHelper {

    public static final String COMPONENT_ID = "com.nd.sdp.component.eltag";

    public static final String COMPONENT_FLAG = "etag";

    public static final String ENV_PARAM = "host";

    public static final String BASE_URL = "host";

    /**
     * The first non-empty source wins, in this order: the configured server host for this
     * component, then url, then buildBaseUrl, then a fixed host chosen by envType. For example,
     * with no configured host, an empty url and a set buildBaseUrl, buildBaseUrl is returned. An
     * unlisted envType gets the default host. A null envType reaches the switch only when all
     * three earlier sources are empty, and switching on null throws NullPointerException.
     */
    public static String getBaseUrl(ProtocolConstant.ENV_TYPE envType, String url, String buildBaseUrl) {

        //设置路由地址
        String baseUrl = EleConfigPropertyUtils.getServerHost(COMPONENT_ID, COMPONENT_FLAG, BASE_URL);
        if (baseUrl != null && !baseUrl.isEmpty()) {
            return baseUrl;
        }
        if (!TextUtils.isEmpty(url)) {
            return url;
        }
        if (!TextUtils.isEmpty(buildBaseUrl)) {
           return buildBaseUrl;
        }
        switch (envType) {
            case DEV:
                return "http://tags-dev.example";
            case TEST:
                return "http://tags-test.example";
            case PRE_FORMAL:
                return "http://tags-beta.example";
            case FORMAL:
                return "http://tags-prod.example";
            case AWS:
                return "http://tags-aws.example";
            default:
                return "http://tags-awsca.example";
        }
    }

    /**
     * Returns url as given; envType does not affect the result.
     */
    public static String getAppKey(ProtocolConstant.ENV_TYPE envType, String url) {
        return url;
    }
}
