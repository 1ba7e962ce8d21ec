/*
 * Loads the user's live and replay history one page at a time, and can clear it. Each load first
 * asks GetServerTimeDao for the server time and stores it. It then fetches the page by offset from
 * LiveHistroyListDao and hands the items, with that time, to the view on the main thread. A
 * refresh replaces the view's list and cancels any pending load-more; a load-more appends.
 * Clearing the history sends a request whose outcome is ignored.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import com.nd.sdp.live.core.list.bean.VideoBroadcastList;
import com.nd.sdp.live.core.list.dao.LiveHistroyAllDeleteDao;
import com.nd.sdp.live.core.list.dao.LiveHistroyListDao;
import com.nd.sdp.live.core.list.dao.resp.LiveHistroyListSingleDeleteResp;
import com.nd.sdp.live.core.list.presenter.ILiveAndReplayHistroyListPresenter;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 直播和回看历史
 */
public class LiveAndReplayHistroyListPresenter implements ILiveAndReplayHistroyListPresenter {

    /**
     * Request size, and the short-page threshold that ends paging.
     */
    public static final int PAGE_SIZE = 10;
    private View mView;
    private Subscription mDataSubscription;
    private Subscription mMoreSubscription;
    /**
     * Last server time fetched; written before each page request and readable through
     * getReallyServerTime.
     */
    private long serverTime;

    /**
     * Leaves mView null; the loading methods call the view directly, so they need the other
     * constructor.
     */
    public LiveAndReplayHistroyListPresenter() {
    }

    public LiveAndReplayHistroyListPresenter(ILiveAndReplayHistroyListPresenter.View view) {
        mView = view;
    }

    @Override
    public void getLiveHistroyList() {
        // Cancelling both loads keeps a late page from an earlier request out of the reset list.
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
        mView.setRefreshing();
        mDataSubscription = getServerTime()
                .flatMap(new Func1<GetServerTimeResp, Observable<VideoBroadcastList>>() {
                    @Override
                    public Observable<VideoBroadcastList> call(GetServerTimeResp serverTimeResp) {
                        serverTime = serverTimeResp.getServer_time();
                        return getLiveHistroyListData(0);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<VideoBroadcastList>() {
                    @Override
                    public void call(VideoBroadcastList allWorksList) {
                        mView.refreshComplete();
                        // A page under PAGE_SIZE ends paging; for example, 4 items calls
                        // setNoMoreData.
                        mView.setListData(allWorksList.items,serverTime);
                        if (allWorksList.items.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.error(throwable);
                        mView.setNoMoreData();
                        mView.refreshComplete();
                    }
                });
    }

    @Override
    public void getMoreLiveHistroyList(final int currentPage) {
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
        mMoreSubscription = getServerTime()
                .flatMap(new Func1<GetServerTimeResp, Observable<VideoBroadcastList>>() {
                    @Override
                    public Observable<VideoBroadcastList> call(GetServerTimeResp serverTimeResp) {
                        serverTime = serverTimeResp.getServer_time();
                        // currentPage is turned into an offset: currentPage 3 requests items 30 to
                        // 39.
                        return getLiveHistroyListData(currentPage * PAGE_SIZE);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<VideoBroadcastList>() {
                    @Override
                    public void call(VideoBroadcastList allWorksList) {
                        mView.addListData(allWorksList.items,serverTime);
                        if (allWorksList.items.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed load-more stops paging; unlike the refresh error path, it does
                        // not call refreshComplete.
                        mView.error(throwable);
                        mView.setNoMoreData();
                    }
                });
    }

    @Override
    public void deleteAllLiveHistroyLst() {

        // Both handlers are empty, so the view never learns the outcome. The error handler still
        // matters, because an RxJava 1 subscribe without one raises OnErrorNotImplementedException
        // on failure. The subscription is not stored, so onDestroy does not cancel it.
        new LiveHistroyAllDeleteDao().getObservable(null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveHistroyListSingleDeleteResp>() {
                    @Override
                    public void call(LiveHistroyListSingleDeleteResp resp) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });

    }

    @Override
    public void onDestroy() {
        if (mDataSubscription != null && !mDataSubscription.isUnsubscribed()) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null && !mMoreSubscription.isUnsubscribed()) {
            mMoreSubscription.unsubscribe();
        }
    }

    /**
     * The flatMap re-emits each result unchanged; the request runs on the io scheduler and
     * delivers on the main thread.
     */
    private Observable<VideoBroadcastList> getLiveHistroyListData(int offset) {
        return new LiveHistroyListDao().get(offset,PAGE_SIZE)
                .flatMap(new Func1<VideoBroadcastList, Observable<VideoBroadcastList>>() {
                    @Override
                    public Observable<VideoBroadcastList> call(VideoBroadcastList videoBroadcastList) {
                        return Observable.just(videoBroadcastList);
                    }
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Observable<GetServerTimeResp> getServerTime() {
        return new GetServerTimeDao().getObservable(null);
    }

    public View getView() {
        return mView;
    }

    /**
     * Returns the time from the latest time fetch, or 0 before any has completed.
     */
    public long getReallyServerTime(){
        return serverTime;
    }
}
