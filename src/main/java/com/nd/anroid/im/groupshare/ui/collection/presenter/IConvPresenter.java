package com.nd.anroid.im.groupshare.ui.collection.presenter;

/**
 * 监听群会话：群文件消息被禁止发送（禁言）时提示
 */
public interface IConvPresenter {

    void addObserver();

    void removeObserver();

    interface IView {

        void onSendForbid(String tip);
    }
}
