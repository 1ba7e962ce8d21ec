package com.nd.android.cmtirt;

/**
 * 评论组件SDK 配置项：当前用户与服务地址由使用方提供
 */
public interface ICmtIrtConfigInterface {

    /**
     * @return 当前登录用户id，未登录为 0
     */
    long getCurrentUid();

    /**
     * @return 评论互动服务地址
     */
    String getCmtIrtUrl();
}
