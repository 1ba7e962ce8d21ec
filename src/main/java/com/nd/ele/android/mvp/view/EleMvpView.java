package com.nd.ele.android.mvp.view;

/**
 * View层接口
 */
public interface EleMvpView {

    void showToast(String message);

    void showToast(int resId);
}
