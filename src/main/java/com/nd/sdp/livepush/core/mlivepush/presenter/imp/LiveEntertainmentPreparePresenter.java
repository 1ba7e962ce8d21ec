/*
 * Presenter for the entertainment live prepare page. requestPageData first loads the category list
 * and stores it, then chains into loading the broadcast for the bid. Both requests run on the io
 * scheduler, and their results reach the view on the main thread. The broadcast is cloned twice,
 * once as an editable copy and once as the initial snapshot, so isDataChange can compare them
 * later. destroy cancels the chained request if it is still running.
 */
package com.nd.sdp.livepush.core.mlivepush.presenter.imp;

import android.text.TextUtils;

import com.nd.sdp.livepush.core.liveinfo.dao.GetLiveCategoryDao;
import com.nd.sdp.livepush.core.liveinfo.dao.resp.LiveCategoryRspEntity;
import com.nd.sdp.livepush.core.mlivepush.dao.GetBroadcastInfoDao;
import com.nd.sdp.livepush.core.mlivepush.entity.Broadcast;
import com.nd.sdp.livepush.core.mlivepush.presenter.LiveEntertainmentPrepareContract;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class LiveEntertainmentPreparePresenter implements LiveEntertainmentPrepareContract.Presenter {

    LiveEntertainmentPrepareContract.View callback;
    private LiveCategoryRspEntity categoryRspEntity; //分类列表
    private Broadcast currentBroadcast;             //当前直播信息
    /**
     * A separate clone from currentBroadcast, which isDataChange compares against.
     */
    private Broadcast initBroadcast;                //初始直播信息
    /**
     * Held so destroy can cancel the request. A second requestPageData call overwrites it without
     * cancelling the first.
     */
    private Subscription pageDataSubscription;

    public LiveEntertainmentPreparePresenter(LiveEntertainmentPrepareContract.View callback) {
        this.callback = callback;
    }

    @Override
    public void requestPageData(final String bid) {
        //获取当前所有分类
        pageDataSubscription = new GetLiveCategoryDao().get(0).flatMap(new Func1<LiveCategoryRspEntity, Observable<Broadcast>>() {
            @Override
            public Observable<Broadcast> call(LiveCategoryRspEntity entity) {
                categoryRspEntity = entity;
                return new GetBroadcastInfoDao(bid).getObservable(null);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Broadcast>() {
                    @Override
                    public void call(Broadcast broadcast) {
                        // Two clones keep the editable copy and the snapshot independent of the
                        // response object and of each other.
                        currentBroadcast = (Broadcast) broadcast.clone();
                        initBroadcast = (Broadcast) broadcast.clone();
                        if (callback != null) {
                            // The view gets currentBroadcast, the editable copy, not the raw
                            // response.
                            callback.initPageInfoSuccess(currentBroadcast, categoryRspEntity.getItems());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (callback != null) {
                            callback.initPageInfoFail(throwable);
                        }
                    }
                });
    }


    @Override
    public LiveCategoryRspEntity getLiveCategoryRspEntity() {
        return categoryRspEntity;
    }

    @Override
    public Broadcast getCurrentBroadcast() {
        return currentBroadcast;
    }

    @Override
    public Broadcast getInitBroadcast() {
        return initBroadcast;
    }

    @Override
    public boolean isDataChange(String bannerUrl) {
        // Defaults to true: without both snapshots, the page is treated as changed.
        boolean isChange = true;
        if (currentBroadcast != null && initBroadcast != null) { //数据变动
            // isEqual returning true means unchanged, so broadcastChange actually holds "same".
            // Likewise, bannerChange is true when no new banner URL was given.
            boolean broadcastChange = currentBroadcast.isEqual(initBroadcast);
            boolean bannerChange = TextUtils.isEmpty(bannerUrl);
            // If the broadcast is the same and bannerUrl is empty, this gives !true || !true =
            // false. Any edited field or a non-empty bannerUrl gives true.
            isChange = !broadcastChange || !bannerChange;
        }
        return isChange;
    }

    @Override
    public void destroy() {
        // Cancels the request only while it is still running; a finished one is left as is.
        if (pageDataSubscription != null && !pageDataSubscription.isUnsubscribed()) {
            pageDataSubscription.unsubscribe();
        }
    }
}
