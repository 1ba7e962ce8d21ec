/*
 * Loads a paged replay-history list. A refresh and a load-more each fetch the server time first,
 * then a page from the history DAO at offset 0 or current_page * PAGE_SIZE, and deliver it to the
 * view on the main thread. A refresh cancels both pending requests, a load-more cancels only the
 * previous load-more, and onDestroy cancels both. A clear-all sends a delete request whose result
 * and error are both ignored. The server time is kept in a field, passed to the view only with
 * load-more pages, and exposed through getReallyServerTime.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import com.nd.sdp.live.core.list.bean.ReplayHistroyList;
import com.nd.sdp.live.core.list.dao.ReplayHistroyAllDeleteDao;
import com.nd.sdp.live.core.list.dao.ReplayHistroyListDao;
import com.nd.sdp.live.core.list.dao.resp.LiveHistroyListAllDeleteResp;
import com.nd.sdp.live.core.list.presenter.IReplayHistroyPresenter;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ReplayHistroyPresenterlmpl implements IReplayHistroyPresenter{

    /**
     * Pending load-more request.
     */
    private Subscription mMoreSubscription;
    /**
     * Pending refresh request.
     */
    private Subscription mDataSubscription;
    private IReplayHistroyPresenter.View mView;
    /**
     * Page length; a shorter page disables load-more, and page n starts at offset n * 10.
     */
    public static final int PAGE_SIZE = 10;
    private long serverTime;


    /**
     * The view receives every result; the list methods call it directly, so they need this
     * constructor.
     */
    public ReplayHistroyPresenterlmpl(View mView) {
        this.mView = mView;
    }

    /**
     * Leaves mView null, so the refresh and load-more methods, which call mView, cannot be used on
     * an instance built this way.
     */
    public ReplayHistroyPresenterlmpl() {
    }

    @Override
    public void getReplayHistroyList() {
        // A new refresh cancels the previous refresh and any pending load-more.
        if (null != mDataSubscription)
            mDataSubscription.unsubscribe();
        if (null != mMoreSubscription)
            mMoreSubscription.unsubscribe();

        // Shows the refreshing state before the server-time request is sent.
        mView.setRefreshing();
        mDataSubscription = getServerTime().flatMap(new Func1<GetServerTimeResp, Observable<ReplayHistroyList>>() {
            @Override
            public Observable<ReplayHistroyList> call(GetServerTimeResp serverTimeResp) {
                serverTime = serverTimeResp.getServer_time();
                // The first page is requested only after the server time has been stored.
                return getLiveHistroyListData(0);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ReplayHistroyList>() {
                    @Override
                    public void call(ReplayHistroyList replayHistroyList) {
                        mView.refreshComplete();
                        // Refresh passes only the items; the server time from this request is
                        // available through getReallyServerTime.
                        mView.setListData(replayHistroyList.items);
                        // For example, 4 items disable load-more; a full page of 10 keeps it
                        // enabled.
                        if (replayHistroyList.items.size() < PAGE_SIZE){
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
    public void getMoreReplayHistroyList(final int current_page) {

        // Only the previous load-more is cancelled; a running refresh continues.
        if (null != mMoreSubscription)
            mMoreSubscription.unsubscribe();

        mMoreSubscription = getServerTime().flatMap(new Func1<GetServerTimeResp, Observable<ReplayHistroyList>>() {
            @Override
            public Observable<ReplayHistroyList> call(GetServerTimeResp serverTimeResp) {
                serverTime = serverTimeResp.getServer_time();
                // For example, current_page 3 requests offset 30.
                return getLiveHistroyListData(current_page * PAGE_SIZE);
            }
        }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ReplayHistroyList>() {
                    @Override
                    public void call(ReplayHistroyList resp) {

                        // Appends the page together with the server time fetched for this request.
                        mView.addListData(resp.items, serverTime);

                        if (resp.items.size() < PAGE_SIZE){
                            mView.setNoMoreData();
                        }
                    }


                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Load-more never set the refreshing state, so its error path does not
                        // call refreshComplete.
                        mView.error(throwable);
                        mView.setNoMoreData();
                    }
                });
    }

    @Override
    public void clearAllReplayHistroyHistroy() {
        // Fire-and-forget: the subscription is not stored, so onDestroy cannot cancel it, and the
        // view is not told about success or failure.
        new ReplayHistroyAllDeleteDao().getObservable(null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<LiveHistroyListAllDeleteResp>() {
                               @Override
                               public void call(LiveHistroyListAllDeleteResp liveHistroyListAllDeleteResp) {

                               }
                           }
                        , new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {

                            }
                        });
    }



    @Override
    public void onDestroy() {
        if (null != mDataSubscription && !mDataSubscription.isUnsubscribed()){
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null && !mMoreSubscription.isUnsubscribed()){
            mMoreSubscription.unsubscribe();
        }
    }

    private Observable<ReplayHistroyList> getLiveHistroyListData(int offset) {

        // The flatMap re-emits the page unchanged. The page is fetched on the io thread and moved
        // to the main thread, and the outer chains observe on the main thread again.
        return new ReplayHistroyListDao().get(offset, PAGE_SIZE)
                .flatMap(new Func1<ReplayHistroyList, Observable<ReplayHistroyList>>() {
                    @Override
                    public Observable<ReplayHistroyList> call(ReplayHistroyList replayHistroyList) {

                        return  Observable.just(replayHistroyList);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());


    }

    private Observable<GetServerTimeResp> getServerTime() {
        return new GetServerTimeDao().getObservable(null);
    }

    /**
     * Returns the last stored server time, which is 0 until the first server-time response
     * arrives.
     */
    public long getReallyServerTime() {
        return serverTime;
    }
}
