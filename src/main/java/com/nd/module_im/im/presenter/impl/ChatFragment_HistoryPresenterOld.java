/*
 * Pages through conversation history by sequence number. It adjusts the start sequence from the
 * count and direction, calls the SDK on the network scheduler, and passes the result, or null on
 * error, to the view on the main thread. A new call cancels the previous request, and quit cancels
 * the last one.
 */
package com.nd.module_im.im.presenter.impl;

import com.nd.module_im.im.presenter.IChatFragment_HistoryPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 会话消息界面
 */
public class ChatFragment_HistoryPresenterOld implements IChatFragment_HistoryPresenter {

    private IConversation mConversation;

    private Subscription mGetMsgSub;
    
    private IView mView;

    public ChatFragment_HistoryPresenterOld(IView view) {
        mView = view;
        mConversation = mView.getConversation();
    }
    
    @Override
    public void getMoreMessages(long startSeq, int countSeq, boolean isAsc) {
        if (null == mConversation) {
            // With no conversation the view gets null and no request is made.
            mView.onMessageGet(null);
            return;
        }
        // In ascending mode the start is raised to at least countSeq: start 5 with count 20
        // becomes 20, and start 30 stays 30. Otherwise the count is added, so start 30 with count
        // 20 becomes 50.
        if (isAsc) {
            if (startSeq < countSeq) {
                startSeq = countSeq;
            }
        } else {
            startSeq = startSeq + countSeq;
        }
        // The count is passed through unchanged as the number of messages requested.
        int arriveCount = countSeq;


        if (null != mGetMsgSub) {
            mGetMsgSub.unsubscribe();
        }

        mGetMsgSub = mConversation.getHistoryMessages(startSeq, arriveCount)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IConversation.QueryHistoryResult>() {
                    @Override
                    public void call(IConversation.QueryHistoryResult ret) {
                        Logger.i("getHistoryMessages", "subscribeOn:" + ret);

                        mView.onMessageGet(ret);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        Logger.e("getHistoryMessages", "Throwable:" + throwable.getMessage());
                        // After printing and logging the error, the view gets null, as it does
                        // when the conversation is missing.
                        mView.onMessageGet(null);
                    }
                });
    }
    
    @Override
    public void quit() {
        if (null != mGetMsgSub) {
            mGetMsgSub.unsubscribe();
        }
    }
}
