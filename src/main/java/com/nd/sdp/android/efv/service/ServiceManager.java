/*
 * Builds one proxy for each gateway interface on first request and caches it in a static field.
 * Each proxy is made by ApiBuilder against a base URL from EfvUrl, after checkHasInit has run.
 */
package com.nd.sdp.android.efv.service;

import com.nd.hy.ele.common.widget.api.ApiBuilder;

/**
 * 网关代理工厂类
 */

public class ServiceManager {

    private static ResourceApi resourceApi;
    private static BizCourseGateway bizCourseGateway;
    private static BizCourseApi bizCourseApi;

    private ServiceManager() {
    }

    public static ResourceApi getResourceApi() {
        if (resourceApi == null) {
            // The URLs are initialized before being read; the base URL is fixed when the proxy is
            // first built, so later URL changes do not reach the cached proxy.
            EfvUrl.INSTANCE.checkHasInit();
            resourceApi = ApiBuilder.build(EfvUrl.INSTANCE.getResourceUrl(), ResourceApi.class);
        }
        return resourceApi;
    }

    public static BizCourseGateway getBizCourseGateway() {
        if (bizCourseGateway == null) {
            EfvUrl.INSTANCE.checkHasInit();
            bizCourseGateway = ApiBuilder.build(EfvUrl.INSTANCE.getBizCourseGatewayUrl(), BizCourseGateway.class);
        }
        return bizCourseGateway;
    }

    public static BizCourseApi getBizCourseApi() {
        if (bizCourseApi == null) {
            EfvUrl.INSTANCE.checkHasInit();
            bizCourseApi = ApiBuilder.build(EfvUrl.INSTANCE.getBizCourseApiUrl(), BizCourseApi.class);
        }
        return bizCourseApi;
    }
}
