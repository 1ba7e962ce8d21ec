package com.nd.android.im.filecollection.ui.base.presenter;

import android.content.Context;

import androidx.annotation.StringRes;

/**
 * Presenter基础接口
 */
public interface IBasePresenter {

    /**
     * 界面销毁时调用，取消未完成的订阅
     */
    void destroy();

    interface IBaseView {

        void finishActivity();

        void showPending(@StringRes int str);

        void dismissPending();

        void toast(@StringRes int str);

        void toast(String str);

        void toast(Throwable throwable, @StringRes int strId);

        Context getContext();
    }
}
