package com.nd.module_im.im.presenter;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

/**
 * 聊天记录搜索Presenter
 */
public interface IChatHistoryMsgSearchPresenter {

    void searchHistoryMsg(String key, long start, int count, String startTime, String endTime);

    boolean isGettingData();

    void cancel();

    void onDestroy();

    interface IView {
        void onSearchSuccess(List<ISDPMessage> msgList);

        void onSearchFail();

        IConversation getConversation();
    }
}
