package com.nd.hy.android.elearning.mystudy.request.config;

/**
 * 环境：各服务的 host，以及是否用本地 mock 数据
 */
public interface BaseUrlPlatform {

    String getBaseUrl();

    String getBaseServiceUrl();

    String getBaseEnrollUrl();

    String getBaseTaskUrl();

    boolean isMock();
}
