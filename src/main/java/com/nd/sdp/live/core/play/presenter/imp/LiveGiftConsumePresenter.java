/*
 * Fetches gift consumption data for a View: a single summary through requestConsume and a paged
 * list through requestConsumeList. Each request subscribes a fresh Subscriber that switches to the
 * main thread and, while the View reports canOperateView, passes either the result or a
 * BaseException built from the error message. The list request tells a first page (offset 0) apart
 * from later pages, so the View can replace or append items and learn when paging ends. Nothing is
 * held between calls, and destroy does nothing.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import android.content.Context;

import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.dao.LiveGiftConsumeDao;
import com.nd.sdp.live.core.play.dao.LiveGiftConsumeListDao;
import com.nd.sdp.live.core.play.entity.LiveConsumeListEntity;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.core.play.presenter.ILiveGiftConsumeContract;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 *  描述：礼物消耗
 */
public class LiveGiftConsumePresenter implements ILiveGiftConsumeContract.Presenter {

    private String TAG = getClass().getSimpleName();
    private Context context;
    private ILiveGiftConsumeContract.View callback;

    public LiveGiftConsumePresenter(Context context,ILiveGiftConsumeContract.View callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void requestConsume() {
        new LiveGiftConsumeDao().getObservalble().observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveConsumeOrProfitEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The check keeps results from reaching a View that can no longer be updated; on
                // failure the data argument is null.
                if (callback != null && callback.canOperateView()) {
                    callback.refreshConsume(null,new BaseException(e.getMessage()));
                }

                onCompleted();
            }

            @Override
            public void onNext(LiveConsumeOrProfitEntity consume) {
                if (callback != null && callback.canOperateView()) {
                    callback.refreshConsume(consume,null);
                }

                onCompleted();
            }
        });
    }

    @Override
    public void requestConsumeList(final int offset, int limit) {
        // Unlike requestConsume, this chain subscribes on the io scheduler before switching to the
        // main thread.
        new LiveGiftConsumeListDao().getObservalble(offset,limit)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<LiveConsumeListEntity>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null && callback.canOperateView()) {
                    callback.onDataChangeError(new BaseException(e.getMessage()));
                }
                onCompleted();
            }

            @Override
            public void onNext(LiveConsumeListEntity liveConsumeListEntity) {
                if (callback != null && callback.canOperateView()) {
                    // An offset of 0 marks a refresh, so the View gets the whole page through
                    // onDataRefresh; any other offset is treated as a follow-up page.
                    if (offset == 0) {
                        callback.onDataRefresh(liveConsumeListEntity.getItems());
                    } else {
                        // A later page with fewer than 10 items is handed over through onDataLoadMore
                        // and then reported through onDataLoadEnd. The threshold stays 10 whatever limit was
                        // asked for.
                        if (liveConsumeListEntity.getItems().size() < 10) {
                            // Example: a later page of 0 items skips onDataLoadMore but still
                            // calls onDataLoadEnd; 4 items calls both; 10 or more items only
                            // appends.
                            if (!liveConsumeListEntity.getItems().isEmpty()) {
                                callback.onDataLoadMore(liveConsumeListEntity.getItems());
                            }
                            callback.onDataLoadEnd();
                        } else {
                            callback.onDataLoadMore(liveConsumeListEntity.getItems());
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
