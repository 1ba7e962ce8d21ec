package com.nd.sdp.livepush.core.base.presenter;

/**
 * MVP 中 Presenter 的公共部分。
 */
public interface BaseContractPresenter {

    /**
     * 页面销毁时调用：取消进行中的请求，之后不再回调 View。
     */
    void destroy();
}
