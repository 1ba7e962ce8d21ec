/*
 * Serves a gift View with five independent requests: the goods list, a consumption summary, a
 * profit summary, and sending a gift either during a live program or during a replay. Each method
 * creates its DAO, switches the stream to the main thread and subscribes a one-off Subscriber that
 * forwards (result, null) or (null, BaseException) to the matching View callback. Delivery is
 * dropped when the View is null or canOperateView returns false. No subscriptions are stored, so
 * requests may overlap and their results arrive in completion order.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import android.content.Context;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.dao.GiftSendLiveDao;
import com.nd.sdp.live.core.play.dao.GiftSendReplayDao;
import com.nd.sdp.live.core.play.dao.LiveGiftConsumeDao;
import com.nd.sdp.live.core.play.dao.LiveGiftGetDao;
import com.nd.sdp.live.core.play.dao.LiveGiftProfitDao;
import com.nd.sdp.live.core.play.dao.resp.GiftSendResp;
import com.nd.sdp.live.core.play.entity.GoodsInfoEntity;
import com.nd.sdp.live.core.play.entity.GoodsInfoItems;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.core.play.presenter.ILiveGiftContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

/**
 * 礼物Presenter
 */

public class LiveGiftPresenter implements ILiveGiftContract.Presenter{

    private String TAG = getClass().getSimpleName();
    private Context context;
    private ILiveGiftContract.View callback;

    public LiveGiftPresenter(Context context,ILiveGiftContract.View callback){
        this.context = context;
        this.callback = callback;
    }


    @Override
    public void requestGoodsList(int offset,int limit) {
        // offset and limit go to the DAO unchanged; unlike the paged presenters, every page
        // reaches the View through refreshGoodsList, so telling a first page from later ones is
        // left to the View.
        new LiveGiftGetDao().getObservalble(offset,limit).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GoodsInfoEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Only the error's message is passed into the BaseException; its type is not
                // handed on.
                if (callback != null && callback.canOperateView()) {
                    callback.refreshGoodsList(null,new BaseException(e.getMessage()));
                }
                onCompleted();
            }

            @Override
            public void onNext(GoodsInfoEntity goodsEntity) {
                if (callback != null && callback.canOperateView()) {
                    callback.refreshGoodsList(goodsEntity,null);
                }
                onCompleted();
            }
        });
    }

    @Override
    public void requestConsume() {
        // Same request as LiveGiftConsumePresenter.requestConsume, reported through this View's
        // refreshConsume.
        new LiveGiftConsumeDao().getObservalble().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveConsumeOrProfitEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null && callback.canOperateView()) {
                    callback.refreshConsume(null,new BaseException(e.getMessage()));
                }
                onCompleted();
            }

            @Override
            public void onNext(LiveConsumeOrProfitEntity liveConsumeOrProfitEntity) {
                if (callback != null && callback.canOperateView()) {
                    callback.refreshConsume(liveConsumeOrProfitEntity,null);
                }
                onCompleted();
            }
        });
    }

    @Override
    public void requestProfit() {
        // Same request as LiveGiftProfitPresenter.requestProfit, reported through refreshProfit.
        new LiveGiftProfitDao().getObservalble().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveConsumeOrProfitEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null && callback.canOperateView()) {
                    callback.refreshProfit(null,new BaseException(e.getMessage()));
                }
                onCompleted();
            }

            @Override
            public void onNext(LiveConsumeOrProfitEntity liveConsumeOrProfitEntity) {
                if (callback != null && callback.canOperateView()) {
                    callback.refreshProfit(liveConsumeOrProfitEntity,null);
                }
                onCompleted();
            }
        });
    }

    @Override
    public void requestLiveSendGift(String programId,long anchorId,GoodsInfoItems goods, int itemCount) {
        // The live variant passes anchorId in addition to the programId, goods and itemCount that
        // the replay variant takes.
        new GiftSendLiveDao().sendGiftObservalble(programId,anchorId,goods,itemCount).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GiftSendResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null && callback.canOperateView()) {
                    // A failed send reaches refreshLiveSendGift with a null response, so the View
                    // has to check the exception before reading the response.
                    callback.refreshLiveSendGift(null,new BaseException(e.getMessage()));
                }
                onCompleted();
            }

            @Override
            public void onNext(GiftSendResp giftSendResp) {
                if (callback != null && callback.canOperateView()) {
                    callback.refreshLiveSendGift(giftSendResp,null);
                }
                onCompleted();
            }
        });
    }

    @Override
    public void requestRepalySendGift(String programId,GoodsInfoItems goods, int itemCount) {
        // Replay sends go through GiftSendReplayDao and are reported to refreshReplaySendGift,
        // which keeps the two send results on separate callbacks.
        new GiftSendReplayDao().sendGiftObservalble(programId,goods,itemCount).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GiftSendResp>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null && callback.canOperateView()) {
                    callback.refreshReplaySendGift(null,new BaseException(e.getMessage()));
                }
                onCompleted();
            }

            @Override
            public void onNext(GiftSendResp giftSendResp) {
                if (callback != null && callback.canOperateView()) {
                    callback.refreshReplaySendGift(giftSendResp,null);
                }
                onCompleted();
            }
        });
    }

    /**
     * No subscription is held, so a request still running when destroy is called will still
     * deliver, guarded only by canOperateView.
     */
    @Override
    public void destroy() {

    }
}
