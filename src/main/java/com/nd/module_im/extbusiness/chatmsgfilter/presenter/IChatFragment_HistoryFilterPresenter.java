/*
 * Contract between a filtered chat-history presenter and its screen. The screen calls
 * startQueryMessages with sender IDs, loadEarlyMessages for older pages and quit when leaving, and
 * receives pages, updates, empty results and errors through IView.
 */
package com.nd.module_im.extbusiness.chatmsgfilter.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IChatFragment_HistoryFilterPresenter {

    void startQueryMessages(String[] userids);

    void loadEarlyMessages();

    void quit();
    interface IView {
        /**
         * 消息加载
         */
        void onMessageLoad(List<ISDPMessage> isdpMessages);

        /**
         * 消息刷新
         */
        void onMessageRefresh(List<ISDPMessage> isdpMessages);

        /**
         * 消息更新
         */
        void onMessageUpdate(ISDPMessage isdpMessage);

        /**
         * 消息为空
         */
        void onMessageEmpty();

        /**
         * 消息异常
         */
        void onMessageError(Throwable e);
    }
}
