/*
 * Contract between a view that lists an official account's group-sent messages and a presenter
 * that loads them page by page; the view supplies its URI, account id and context and receives
 * results or failures.
 */
package com.nd.module_im.psp.ui.presenter;

import android.content.Context;

import java.util.List;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

public interface IPspGroupSendMsgPresenter {

    interface IView{

        /**
         * 获取Uri
         * @return
         */
        String getUri();

        /**
         * 获取PspId
         * @return
         */
        long getPspId();

        Context getContext();

        void onGetMessageFaild(Throwable e);

        /**
         * Receives one converted page of messages, which may be empty.
         */
        void onMessageGet(List<ISDPMessage> messageList);
    }


    ;

    /**
     * 获取更多的群发消息
     *
     * @param msgId 需要查的消息ID
     * @param count 获取的数量
     */
    void getMoreMessages(long msgId, int count);

    /**
     * 释放资源
     */
    void release();
}
