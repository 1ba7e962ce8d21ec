package com.nd.im.friend.sdk.observer;

/**
 * 黑名单变化的监听
 */
public interface IBlackListChangedObserver {

    /**
     * 黑名单加载完毕
     */
    void onInited();

    /**
     * 用户被加入黑名单
     */
    void onAddBlackList(String userId);

    /**
     * 用户被移出黑名单
     */
    void onRemoveBlackList(String userId);
}
