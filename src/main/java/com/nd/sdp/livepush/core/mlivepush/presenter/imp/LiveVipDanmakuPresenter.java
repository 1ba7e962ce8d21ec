/*
 * Sends a VIP danmaku message for a broadcast through LiveVipDanmakuSendDao and reports either the
 * response or an exception through the single refreshVipDanmakuSend callback. Results reach the
 * view only while it is attached and canOperateView returns true.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter.imp;

import com.nd.sdp.livepush.core.mlivepush.dao.LiveVipDanmakuSendDao;
import com.nd.sdp.livepush.core.mlivepush.dao.req.LiveVipDanmakuSendRequest;
import com.nd.sdp.livepush.core.mlivepush.dao.resp.LiveVipDanmakuSendResp;
import com.nd.sdp.livepush.core.mlivepush.presenter.LiveVipDanmakuContract;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Subscription;
import rx.functions.Action1;

public class LiveVipDanmakuPresenter implements LiveVipDanmakuContract.Presenter {

    /**
     * Each instance keeps the view passed to its own constructor, and destroy clears only that
     * instance's view.
     */
    private LiveVipDanmakuContract.View callback;

    /**
     * Holds the pending send; it is reset to null on both success and failure, and nothing here
     * cancels it.
     */
    private Subscription vipDanmakuSendSubscription = null;

    public LiveVipDanmakuPresenter(LiveVipDanmakuContract.View view){
        this.callback = view;
    }

    @Override
    public void sendVipDanmaku(CharSequence content,String bid) {

        // Content must be non-null because toString is called on it, and the request always
        // carries the fixed value 1L beside the text. A new call overwrites this field without
        // touching an earlier pending send.
        vipDanmakuSendSubscription = new LiveVipDanmakuSendDao(bid)
                .getObservable(new LiveVipDanmakuSendRequest(1L, content.toString()))
                .subscribe(new Action1<LiveVipDanmakuSendResp>() {
                    @Override
                    public void call(LiveVipDanmakuSendResp resp) {
                        if(callback != null && callback.canOperateView()) {
                            callback.refreshVipDanmakuSend(resp, null);
                        }
                        vipDanmakuSendSubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if(callback != null && callback.canOperateView()) {
                            // A DaoException is passed on unchanged; any other error is rewrapped
                            // as a plain Exception carrying only its message, so its type and
                            // stack trace are lost. A null throwable reports nothing.
                            if(throwable != null) {
                                if (throwable instanceof DaoException) {
                                    DaoException daoException = (DaoException) throwable;
                                    callback.refreshVipDanmakuSend(null, daoException);
                                } else {
                                    callback.refreshVipDanmakuSend(null, new Exception(throwable.getMessage()));
                                }
                            }
                        }
                        vipDanmakuSendSubscription = null;
                    }
                });
    }

    @Override
    public void destroy() {
        // Only detaches the view, so a pending send still finishes but its result is dropped by
        // the null check.
        callback = null;
    }
}
