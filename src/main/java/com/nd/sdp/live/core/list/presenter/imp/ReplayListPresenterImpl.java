/*
 * Loads replay lists either by business id and channel or by node id. A refresh zips an empty
 * banner list with the first page, and a load-more fetches the page at currentPage * PAGE_SIZE.
 * The view gets a has-more flag that is true only for a full page of PAGE_SIZE items. Each
 * subscription field is set to null when its request finishes, so a non-null mMoreSubscription
 * marks a load-more in progress: a second load-more is dropped, and a refresh cancels the
 * load-more and clears the field. Both list kinds share the two fields.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import androidx.core.util.Pair;

import com.nd.sdp.live.core.list.bean.BannerEntityList;
import com.nd.sdp.live.core.list.bean.ReplayList;
import com.nd.sdp.live.core.list.dao.ReplyListDao;
import com.nd.sdp.live.core.list.dao.ReplyListNodeDao;
import com.nd.sdp.live.core.list.presenter.IReplayListPresenter;

import java.util.ArrayList;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 回放列表页Presenter实现类
 *
 */
public class ReplayListPresenterImpl implements IReplayListPresenter {
    /**
     * Non-null only while a load-more is running; this serves as the busy check for both load-more
     * methods.
     */
    private Subscription mMoreSubscription;
    /**
     * Refresh in progress for either list kind; set to null when it completes or fails.
     */
    private Subscription mDataSubscription;
    private IReplayListPresenter.View mView;
    /**
     * Page length; a page of fewer items tells the view there is nothing more to load.
     */
    public static final int PAGE_SIZE = 10;

    public ReplayListPresenterImpl(IReplayListPresenter.View view) {
        this.mView = view;
    }

    /**
     * 获取回放列表数据
     * @param businessId 业务ID
     */
    @Override
    public void getReplayList(final String businessId,final long channel_id, final boolean is_playback) {
        // A refresh cancels the previous refresh, whether from getReplayList or getNodeReplayList,
        // since both share this field, and any pending load-more.
        if (null != mDataSubscription)
            mDataSubscription.unsubscribe();
        if (null != mMoreSubscription) {
            mMoreSubscription.unsubscribe();
            // Clearing the field after cancelling is needed because a cancelled request never
            // reaches its callbacks to reset it, which would otherwise block every later
            // load-more.
            mMoreSubscription = null;
        }

        mView.setRefreshing();
        // The first page always starts at offset 0.
        final Observable<ReplayList> listData =
                new ReplyListDao().getListData(0, PAGE_SIZE, businessId, channel_id,is_playback);

        // zip waits for both sources; the banner source emits at once, so the page request sets
        // the pace.
        mDataSubscription = Observable.zip(getBannerData(), listData,
                new Func2<BannerEntityList, ReplayList, Pair<BannerEntityList, ReplayList>>() {
                    @Override
                    public Pair<BannerEntityList, ReplayList> call(BannerEntityList bannerEntityList, ReplayList replays) {
                        return new Pair<BannerEntityList, ReplayList>(bannerEntityList, replays);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Pair<BannerEntityList, ReplayList>>() {
                    @Override
                    public void call(Pair<BannerEntityList, ReplayList> datas) {
                        mView.refreshComplete();
                        // For example, 9 items pass false and 10 items pass true as the has-more
                        // flag.
                        if (datas.second.items.size() < PAGE_SIZE) {
                            //如果总数小于10则无法加载更多
                            mView.setListData(datas.first.items, datas.second.items, false);
                        } else {
                            mView.setListData(datas.first.items, datas.second.items, true);
                        }
                        // Reset so the field does not keep pointing at a finished request.
                        mDataSubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.error(throwable);
                        // On failure the view gets empty banner and replay lists with has-more
                        // false, so the old rows are cleared and load-more stops.
                        mView.setListData(new ArrayList<>(),new ArrayList<>(),false);
                        mView.refreshComplete();
                        mDataSubscription = null;
                    }
                });

    }

    private Observable<BannerEntityList> getBannerData() {
        BannerEntityList bannerEntityList = new BannerEntityList();
        bannerEntityList.items = new ArrayList<>();
        return Observable.just(bannerEntityList);
    }

    /**
     * 获取加载更多的数据
     *
     * @param currentPage 当前页
     */
    @Override
    public void getMoreReplayList(int currentPage,String businessId,long channel_id, boolean is_playback) {
        // While a load-more is running, a new call returns without a request; that page is not
        // queued, so the caller must ask again.
        if(mMoreSubscription != null){
            return;
        }
        // For example, currentPage 2 requests offset 20.
        mMoreSubscription = new ReplyListDao().getListData(currentPage * PAGE_SIZE, PAGE_SIZE, businessId, channel_id,is_playback)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<ReplayList>() {
                    @Override
                    public void call(ReplayList list) {
                        if (list.items.size() < PAGE_SIZE) {
                            //如果总数小于10则无法加载更多
                            mView.addListData(list.items, false);
                        } else {
                            mView.addListData(list.items, true);
                        }
                        // Clears the busy marker so the next load-more is allowed.
                        mMoreSubscription = null;
                    }

                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.error(throwable);
                        // An empty page with false stops further load-more after an error.
                        mView.addListData(new ArrayList<>(0), false);
                        mMoreSubscription = null;
                    }
                });
    }


    @Override
    public void getNodeReplayList(final String nodeId) {
        // Shares both fields with getReplayList, so a node refresh cancels a business refresh or a
        // load-more of either kind.
        if (null != mDataSubscription)
            mDataSubscription.unsubscribe();
        if (null != mMoreSubscription) {
            mMoreSubscription.unsubscribe();
            mMoreSubscription = null;
        }

        mView.setRefreshing();
        // The node DAO supplies the first page at offset 0; the rest mirrors getReplayList.
        final Observable<ReplayList> listNodeData = new ReplyListNodeDao(nodeId)
                .getListNodeData(0, PAGE_SIZE);


        mDataSubscription = Observable.zip(getBannerData(), listNodeData,
                new Func2<BannerEntityList, ReplayList, Pair<BannerEntityList, ReplayList>>() {
                    @Override
                    public Pair<BannerEntityList, ReplayList> call
                            (BannerEntityList bannerEntityList, ReplayList replays) {
                        return new Pair<BannerEntityList, ReplayList>(bannerEntityList, replays);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<Pair<BannerEntityList, ReplayList>>() {
                    @Override
                    public void call(Pair<BannerEntityList, ReplayList> datas) {
                        mView.refreshComplete();
                        if (datas.second.items.size() < PAGE_SIZE) {
                            //如果总数小于10则无法加载更多
                            mView.setListData(datas.first.items, datas.second.items, false);
                        } else {
                            mView.setListData(datas.first.items, datas.second.items, true);
                        }
                        // Reset on completion, as in getReplayList.
                        mDataSubscription = null;
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.error(throwable);
                        mView.setListData(new ArrayList<>(), new ArrayList<>(), false);
                        mView.refreshComplete();
                        mDataSubscription = null;
                    }
                });
    }

    @Override
    public void getNodeMoreReplayList(String nodeId, int currentPage) {
        // The same busy marker guards both load-more kinds, so a running business load-more also
        // blocks this one.
        if(mMoreSubscription != null){
            return;
        }
        mMoreSubscription = new ReplyListNodeDao(nodeId)
                .getListNodeData(currentPage * PAGE_SIZE, PAGE_SIZE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe(new Action1<ReplayList>() {
                        @Override
                        public void call(ReplayList list) {
                            // A short page passes false as the has-more flag, and a full page
                            // passes true.
                            if (list.items.size() < PAGE_SIZE) {
                                //如果总数小于10则无法加载更多
                                mView.addListData(list.items, false);
                            } else {
                                mView.addListData(list.items, true);
                            }
                            mMoreSubscription = null;
                        }

                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            mView.error(throwable);
                            mView.addListData(new ArrayList<>(0), false);
                            // Cleared on failure as well, so load-more can be retried.
                            mMoreSubscription = null;
                        }
                    });


    }

    @Override
    public void onDestroy() {
        // Cancels active requests without clearing the fields.
        if (null != mDataSubscription && !mDataSubscription.isUnsubscribed()){
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null && !mMoreSubscription.isUnsubscribed()){
            mMoreSubscription.unsubscribe();
        }
    }
}
