package com.nd.ele.android.mvp.presenter;

import com.nd.ele.android.mvp.view.EleMvpView;

/**
 * Presenter层接口
 */
public interface EleMvpPresenter<V extends EleMvpView> {

    /**
     * View创建时调用，绑定View
     * @param view View
     */
    void onCreate(V view);

    /**
     * View销毁时调用，解绑View并取消订阅
     */
    void onDestroy();
}
