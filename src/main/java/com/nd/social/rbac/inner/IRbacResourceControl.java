package com.nd.social.rbac.inner;

/**
 * 用户资源列表的加载与重置: 登录时加载, 注销时重置, 服务端通知变化时强制更新
 */
public interface IRbacResourceControl {

    void loadResource();

    void forceUpdateResources();

    void reset();
}
