package com.nd.anroid.im.groupshare.component;

/**
 * Presenter基础接口
 */
public interface IBasePresenter {

    interface IBaseView {

        void showPending(int message);

        void dismissPending();

        void toast(int message);

        void toast(String message);

        void toast(Throwable e, int defMsg);
    }
}
