package com.nd.module_im.im.presenter;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 消息历史界面Presenter
 */
public interface IChatFragment_HistoryPresenter {

    void getMoreMessages(long msgId, int size, boolean addHead);

    void quit();

    interface IView {
        void onMessageGet(IConversation.QueryHistoryResult queryResult);

        IConversation getConversation();
    }
}
