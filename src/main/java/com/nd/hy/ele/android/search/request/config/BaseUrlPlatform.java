package com.nd.hy.ele.android.search.request.config;

/**
 * 服务地址平台: the base url, and whether the module runs on mock data
 */
public interface BaseUrlPlatform {

    String getBaseUrl();

    boolean isMock();
}
