package com.nd.sdp.livepush.core.base.presenter;

/**
 * MVP 中 View 的公共部分。
 */
public interface BaseContractView {

    /**
     * 页面还在（未销毁/未结束）时返回 true，Presenter 回调前先问一下。
     */
    boolean canOperateView();
}
