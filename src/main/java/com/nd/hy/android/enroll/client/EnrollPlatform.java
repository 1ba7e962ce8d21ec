package com.nd.hy.android.enroll.client;

/**
 * 报名组件的服务地址: 报名接口、网关、统计(地区)服务
 */
public interface EnrollPlatform {

    String getAPiUrl();

    String getGatewayUrl();

    String getStatisticUrl();
}
