/*
 * Sends VIP danmaku content to a room through LiveVipDanmakuSendDao and reports each outcome to
 * the view on the main thread. Every send builds its own DAO and subscription, and none is kept
 * for cancelling. Results reach the view only while it is set and canOperateView is true, so after
 * destroy clears it later responses are dropped silently.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import com.nd.sdp.live.core.play.dao.LiveVipDanmakuSendDao;
import com.nd.sdp.live.core.play.dao.resp.LiveVipDanmakuSendResp;
import com.nd.sdp.live.core.play.presenter.LiveVipDanmakuContract;
import com.nd.smartcan.frame.exception.DaoException;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * VIP 弹幕管理p
 *
 */

public class LiveVipDanmakuPresenter implements LiveVipDanmakuContract.Presenter {
    /**
     * Each instance keeps the view passed to its own constructor, and destroy() clears only
     * that instance's view.
     */
    private LiveVipDanmakuContract.View callback;
    public LiveVipDanmakuPresenter(LiveVipDanmakuContract.View view) {
        callback = view;
    }

    @Override
    public void sendVipDanmaku(CharSequence content, String roomId, long dmLen) {
        LiveVipDanmakuSendDao pVservice = new LiveVipDanmakuSendDao();
        pVservice.sendVipDanmakuObservalble(roomId, content.toString(), dmLen)
                 .observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Subscriber<LiveVipDanmakuSendResp>() {
                     @Override
                     public void onCompleted() {

                     }

                     @Override
                     public void onError(Throwable e) {
                         // A null throwable is ignored here, so the view hears nothing in that
                         // case.
                         if (callback != null && callback.canOperateView() && e != null) {
                             // A DaoException is passed on as is so the view can read its details;
                             // any other error is rewrapped as a plain Exception that keeps only
                             // the message.
                             if (e instanceof DaoException) {
                                 DaoException de = (DaoException)e;
                                 callback.refreshVipDanmakuSend(null, de);
                             } else {
                                 callback.refreshVipDanmakuSend(null, new Exception(e.getMessage()));
                             }
                         }
                         onCompleted();
                     }

                     @Override
                     public void onNext(LiveVipDanmakuSendResp resp) {
                         if (callback != null && callback.canOperateView()) {
                             // Success arrives with a null error, so the view tells the two
                             // outcomes apart by which argument is null.
                             callback.refreshVipDanmakuSend(resp, null);
                         }
                         onCompleted();
                     }
                 });
    }

    @Override
    public void destroy() {
        callback = null;
    }
}
