/*
 * Fetches gift profit data for a View: a summary through requestProfit and a paged list through
 * requestProfitList. Both switch to the main thread and deliver only while the View is non-null
 * and canOperateView returns true; the list request also subscribes on the io scheduler. The list
 * call uses offset 0 to mean a refresh and compares the page size with the requested limit to
 * decide when paging ends.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import android.content.Context;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.dao.LiveGiftProfitDao;
import com.nd.sdp.live.core.play.dao.LiveGiftProfitListDao;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.core.play.entity.LiveProfitListEntity;
import com.nd.sdp.live.core.play.presenter.ILiveGiftProfitContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 礼物收益Presenter
 */

public class LiveGiftProfitPresenter implements ILiveGiftProfitContract.Presenter {

    private String TAG = getClass().getSimpleName();
    private Context context;
    private ILiveGiftProfitContract.View callback;

    public LiveGiftProfitPresenter(Context context,ILiveGiftProfitContract.View callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestProfit() {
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
            public void onNext(LiveConsumeOrProfitEntity consume) {
                if (callback != null && callback.canOperateView()) {
                    callback.refreshProfit(consume,null);
                }
                onCompleted();
            }
        });
    }

    @Override
    public void requestProfitList(final int offset, final int lim) {
        new LiveGiftProfitListDao().getObservalble(offset,lim).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveProfitListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null && callback.canOperateView()) {
                    // Unlike requestProfit, a list failure passes null rather than a
                    // BaseException, so onDataChangeError carries no message here.
                    callback.onDataChangeError(null);
                }
                onCompleted();
            }

            @Override
            public void onNext(LiveProfitListEntity profit) {
                if (callback != null && callback.canOperateView()) {
                    if (offset == 0) {
                        // Offset 0 hands the page to onDataRefresh whatever its size, and no end
                        // signal is sent.
                        callback.onDataRefresh(profit.getItems());
                    } else {
                        // A later page is always passed on, and one with fewer than lim items
                        // also signals the end through onDataLoadEnd.
                        callback.onDataLoadMore(profit.getItems());
                        // Example: with lim 20, a later page of 7 items is appended and then ends
                        // paging, while 20 items only appends. An empty later page still goes
                        // through onDataLoadMore before onDataLoadEnd.
                        if (profit.getItems().size() < lim) {
                            callback.onDataLoadEnd();
                        }
                    }
                }
                onCompleted();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
