package com.nd.module_im.im.presenter;

import android.content.Context;

import nd.sdp.android.im.sdk.im.message.IAssociateMessage;

/**
 * 合并转发消息的收藏Presenter
 */
public interface IMultiMsgCollectPresenter {

    void collect(Context context, IAssociateMessage message);

    void delete(Context context, String sourceId);

    void quit();

    interface IView {
        void showPending(int resId);

        void dismissPend();

        void onDeleteSuccess();

        void onDeleteFaild(Throwable throwable);
    }
}
