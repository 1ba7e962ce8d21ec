package com.nd.sdp.android.common.search_widget.presenter;

/**
 * Presenter 基础接口：与视图的绑定与解绑
 */
public interface IPresenter {

    void onViewAttached(IView view);

    void onViewDetached();

    /**
     * 视图标记接口
     */
    interface IView {
    }
}
