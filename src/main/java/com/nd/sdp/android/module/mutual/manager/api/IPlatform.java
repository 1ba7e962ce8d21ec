package com.nd.sdp.android.module.mutual.manager.api;

/**
 * 中台各服务的主机地址
 */
public interface IPlatform {

    /** 学习中台网关 */
    String getBaseUrl();

    /** 老学习平台接口 */
    String getOldBaseUrl();

    /** 课程推荐 */
    String getRecommendBaseUrl();

    /** 标签 */
    String getTagBaseUrl();

    /** 推荐网关 */
    String getErecommendBaseUrl();

    /** 社区网关 */
    String getCommunityBaseUrl();
}
