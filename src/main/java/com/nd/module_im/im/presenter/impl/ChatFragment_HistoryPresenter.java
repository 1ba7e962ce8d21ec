/*
 * Loads pages of history for the conversation its view supplies at construction. It calls the
 * SDK's getHistoryMessages on the network scheduler and hands the result to the view on the main
 * thread, or null on failure. Each call cancels the request before it, so only the newest page
 * reaches the view, and quit cancels whatever is still running.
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
@Deprecated
public class ChatFragment_HistoryPresenter implements IChatFragment_HistoryPresenter {

    private IConversation mConversation;
    
    private IView mView;
    
    private Subscription mGetMsgSub;

    public ChatFragment_HistoryPresenter(IView view) {
        mView = view;
        mConversation = mView.getConversation();
    }
    
    @Override
    public void getMoreMessages(long msgId, int size, final boolean addHead) {
        if (null == mConversation) {
            // With no conversation the view gets null at once and no request is made.
            mView.onMessageGet(null);
            return;
        }
        if (null != mGetMsgSub) {
            mGetMsgSub.unsubscribe();
        }
        
        // The default direction is 1. With addHead it becomes 0, and a nonzero msgId is raised by
        // one first, so 500 becomes 501 while 0 stays 0.
        int direction = 1;
        if (addHead) {
            if (msgId != 0) {
                msgId++;
            }
            direction = 0;
        }
        mGetMsgSub = mConversation.getHistoryMessages(msgId, size, direction)
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<IConversation.QueryHistoryResult>() {
                    @Override
                    public void call(IConversation.QueryHistoryResult ret) {
                        Logger.i("getHitoryMessages", "subscribeOn:" + ret);
                        mView.onMessageGet(ret);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Logger.e("getHistoryMessages", "Throwable:" + throwable.getMessage());
                        // A failure reaches the view as null, the same signal as a missing
                        // conversation.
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
