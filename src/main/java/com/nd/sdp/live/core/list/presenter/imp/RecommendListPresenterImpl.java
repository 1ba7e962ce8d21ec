/*
 * Drives a paged recommendation list for a view. A refresh first fetches the server time, then
 * zips an empty banner list with the first page from the recommendation DAO. A load-more fetches
 * the server time, then the page at offset currentPage * PAGE_SIZE. Before each page is delivered,
 * its items' content is re-parsed into a live or replay entity by business_type, and a single
 * appointment lookup sets the subscribe flag on live items. A refresh cancels both pending
 * requests, a load-more cancels only the previous load-more, and onDestroy cancels both;
 * serverTime holds the latest server time and goes to the view with each page.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import androidx.core.util.Pair;

import com.nd.sdp.live.core.list.bean.BannerEntityList;
import com.nd.sdp.live.core.list.bean.LiveSearchBean;
import com.nd.sdp.live.core.list.bean.LiveSearchList;
import com.nd.sdp.live.core.list.bean.VideoBroadcastList;
import com.nd.sdp.live.core.list.dao.BroadCastListDao;
import com.nd.sdp.live.core.list.dao.GetRecommendListDao;
import com.nd.sdp.live.core.list.dao.MyAppointBroadcastDao;
import com.nd.sdp.live.core.list.dao.req.MyAppointBroadcastReq;
import com.nd.sdp.live.core.list.dao.resp.MyAppointBroadcastResp;
import com.nd.sdp.live.core.list.presenter.IRecommendListPresenter;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.smartcan.commons.util.language.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * 直播推荐列表页Presenter实现类
 *
 */
public class RecommendListPresenterImpl implements IRecommendListPresenter {
    /**
     * Pending load-more request; cancelled by a refresh, by the next load-more and by onDestroy.
     */
    private Subscription mMoreSubscription;
    /**
     * Pending refresh request; replaced on each refresh and cancelled by onDestroy.
     */
    private Subscription mDataSubscription;
    private IRecommendListPresenter.View mView;
    /**
     * Page length and the end-of-data threshold: a page shorter than this tells the view there is
     * nothing more to load, and page n starts at offset n * 10.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Latest server time; written inside flatMap on the io thread before the page request and read
     * in the main-thread callbacks, so each page is shown with the time fetched just before it.
     */
    private long serverTime;

    public RecommendListPresenterImpl(IRecommendListPresenter.View view) {
        this.mView = view;
    }

    /**
     * 获取广告（当前返回空列表）
     */
    private Observable<BannerEntityList> getBannerData() {
        // The banner list is always empty but never has null items, so zip gets its banner value
        // at once and datas.first.items is safe to pass to the view.
        BannerEntityList bannerEntityList = new BannerEntityList();
        bannerEntityList.items = new ArrayList<>();
        return Observable.just(bannerEntityList);
    }

    /**
     * Fetches a broadcast page and marks each broadcast as subscribed or not, using one
     * appointment request that carries all of the page's bids; the lookup chain uses the Retry(3)
     * policy.
     */
    private Observable<VideoBroadcastList> getListData(int offset, int roomType, boolean isPlayback) {
        return new BroadCastListDao().get(offset, PAGE_SIZE, roomType, isPlayback)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<VideoBroadcastList, Observable<VideoBroadcastList>>() {
                    @Override
                    public Observable<VideoBroadcastList> call(final VideoBroadcastList videoBroadcastList) {

                        // A null or empty page skips the appointment request and is emitted
                        // unchanged, so a null list is emitted as null rather than failing here.
                        if (null == videoBroadcastList || null == videoBroadcastList.items || 0 == videoBroadcastList.items.size()) {
                            return Observable.create(new Observable.OnSubscribe<VideoBroadcastList>() {
                                @Override
                                public void call(Subscriber<? super VideoBroadcastList> subscriber) {
                                    subscriber.onNext(videoBroadcastList);
                                    subscriber.onCompleted();
                                }
                            });
                        }
                        // Flattens the items to their bids and collects them with toList, so the
                        // whole page needs only one appointment request.
                        return Observable.just(videoBroadcastList)
                                .flatMapIterable(new Func1<VideoBroadcastList, Iterable<VideoLiveBroadcast>>() {
                                    @Override
                                    public Iterable<VideoLiveBroadcast> call(VideoBroadcastList videoLiveBroadcasts) {
                                        return videoLiveBroadcasts.items;
                                    }
                                })
                                .map(new Func1<VideoLiveBroadcast, String>() {
                                    @Override
                                    public String call(VideoLiveBroadcast liveBroadcast) {
                                        return liveBroadcast.getBid();
                                    }
                                })
                                .toList()
                                .flatMap(new Func1<List<String>, Observable<MyAppointBroadcastResp>>() {
                                    @Override
                                    public Observable<MyAppointBroadcastResp> call(List<String> strings) {
                                        return new MyAppointBroadcastDao().getObservable(new MyAppointBroadcastReq(strings));
                                    }
                                }).map(new Func1<MyAppointBroadcastResp, VideoBroadcastList>() {
                                    @Override
                                    public VideoBroadcastList call(MyAppointBroadcastResp myAppointBroadcastResp) {
                                        // For each broadcast the flag is cleared and then checked
                                        // against each subscribed bid, stopping at the first
                                        // match; for example bids A, B with response [B] give A
                                        // false and B true. If the response has no items, the
                                        // inner loop never runs and each flag keeps its earlier
                                        // value.
                                        for (VideoLiveBroadcast bcast : videoBroadcastList.items) {
                                            for (String subBid : myAppointBroadcastResp.getItems()) {
                                                bcast.setSubscribe(false);
                                                if (subBid.equals(bcast.getBid())) {
                                                    bcast.setSubscribe(true);
                                                    break;
                                                }
                                            }
                                        }
                                        return videoBroadcastList;
                                    }
                                }).retry(new Retry(3))
                                .subscribeOn(Schedulers.io());
                    }
                });

    }

    /**
     * Server-time request shared by refresh and load-more; the time arrives before any page is
     * requested.
     */
    private Observable<GetServerTimeResp> getServerTime() {
        return new GetServerTimeDao().getObservable(null);
    }


    /**
     * 获取推荐列表数据
     *
     * @param businessId 业务ID
     */
    @Override
    public void getRecommendList(final String businessId) {
        // A refresh cancels any pending load-more, so a late page cannot be appended to the list
        // that is being reset.
        if (null != mMoreSubscription) {
            mMoreSubscription.unsubscribe();
        }
        if (null != mDataSubscription) {
            mDataSubscription.unsubscribe();
        }

        mView.setRefreshing();
        // Both observables are only built here; they are subscribed to inside the flatMap below,
        // so the page request runs after the server time arrives.
        final Observable<LiveSearchList> listData = getRecommendListData(businessId, 0);
        final Observable<BannerEntityList> bannerData = getBannerData();

        mDataSubscription = getServerTime().flatMap(new Func1<GetServerTimeResp, Observable<Pair<BannerEntityList, LiveSearchList>>>() {
            @Override
            public Observable<Pair<BannerEntityList, LiveSearchList>> call(GetServerTimeResp serverTimeResp) {
                // Stored before the zip, so the success callback reads the time that belongs to
                // this refresh.
                serverTime = serverTimeResp.getServer_time();
                // zip emits once both sources have emitted; the banner source emits at once, so
                // the page request sets the pace.
                return Observable.zip(bannerData, listData, new Func2<BannerEntityList, LiveSearchList, Pair<BannerEntityList, LiveSearchList>>() {
                            @Override
                            public Pair<BannerEntityList, LiveSearchList> call(BannerEntityList bannerEntities, LiveSearchList videoBroadcastList) {
                                return new Pair<BannerEntityList, LiveSearchList>(bannerEntities, videoBroadcastList);
                            }
                        });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<BannerEntityList, LiveSearchList>>() {
                    @Override
                    public void call(Pair<BannerEntityList, LiveSearchList> datas) {
                        // Stops the spinner before the list is replaced, then disables load-more
                        // if the first page is short.
                        mView.refreshComplete();
                        mView.setListData(datas.first.items, datas.second.items, serverTime);
                        // For example, 7 items disable load-more; exactly 10 leave it enabled, and
                        // if nothing remains the next load-more gets 0 items and disables it then.
                        if (datas.second.items.size() < PAGE_SIZE) {
                            //如果总数小于10则无法加载更多
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure the error is shown, load-more is disabled and the spinner is
                        // stopped, so the view is not left refreshing.
                        mView.error(throwable);
                        mView.setNoMoreData();
                        mView.refreshComplete();
                    }
                });
    }

    /**
     * 获取加载更多的数据
     *
     * @param currentPage 当前页
     */
    @Override
    public void getMoreRecommendList(final String business_id, final int currentPage) {
        // Only the previous load-more is cancelled; a running refresh is left to finish.
        if (null != mMoreSubscription) {
            mMoreSubscription.unsubscribe();
        }
        mMoreSubscription = getServerTime().flatMap(new Func1<GetServerTimeResp, Observable<LiveSearchList>>() {
            @Override
            public Observable<LiveSearchList> call(GetServerTimeResp serverTimeResp) {
                serverTime = serverTimeResp.getServer_time();
                // With currentPage 1 the offset is 10, which is the page right after the one that
                // refresh loads at offset 0.
                return getRecommendListData(business_id, currentPage * PAGE_SIZE);
            }
        })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<LiveSearchList>() {
                    @Override
                    public void call(LiveSearchList list) {
                        // Appends the page with the server time stored just before it was fetched.
                        mView.addListData(list.items, serverTime);
                        if (list.items.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Load-more does not set the refreshing state, so its error path only
                        // shows the error and disables load-more.
                        mView.error(throwable);
                        mView.setNoMoreData();
                    }
                });
    }


    /**
     * Fetches a recommendation page, converts each bean's content to a concrete entity, then sets
     * subscription flags on the live entries with one appointment request.
     */
    private Observable<LiveSearchList> getRecommendListData(final String businessId, final int offset) {
        return new GetRecommendListDao(businessId).get(offset, PAGE_SIZE)
                .subscribeOn(Schedulers.io())
                .flatMap(new Func1<LiveSearchList, Observable<LiveSearchList>>() {
                    @Override
                    public Observable<LiveSearchList> call(final LiveSearchList videoBroadcastList) {

                        // The conversion and the lookup run only for a non-null page that has at
                        // least one item.
                        if (null != videoBroadcastList && null != videoBroadcastList.items && 0 != videoBroadcastList.items.size()) {

                            for (LiveSearchBean bean : videoBroadcastList.items) {
                                try {
                                    // The content is written to JSON and read back as the concrete
                                    // class: business_type 1 becomes a VideoLiveBroadcast and 2 a
                                    // ReplayEntity, while any other type keeps its content. An
                                    // IOException is printed and leaves that bean unchanged, and
                                    // the loop goes on to the next bean.
                                    String json = JsonUtils.obj2json(bean.content);
                                    if (bean.business_type == 1) {
                                        VideoLiveBroadcast videoLiveBroadcast = JsonUtils.json2pojo(json, VideoLiveBroadcast.class);
                                        bean.setContent(videoLiveBroadcast);
                                    }
                                    if (bean.business_type == 2) {

                                        ReplayEntity replayEntity = JsonUtils.json2pojo(json, ReplayEntity.class);
                                        bean.setContent(replayEntity);
                                    }
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }

                            return Observable.just(videoBroadcastList).
                                    flatMapIterable(new Func1<LiveSearchList, Iterable<LiveSearchBean>>() {
                                        @Override
                                        public Iterable<LiveSearchBean> call(LiveSearchList videoLiveBroadcasts) {
                                            return videoLiveBroadcasts.items;
                                        }
                                    })
                                    .map(new Func1<LiveSearchBean, String>() {
                                        @Override
                                        public String call(LiveSearchBean liveBroadcast) {
                                            // Beans that are not live broadcasts map to an empty
                                            // string, so the bid list has one entry per item and
                                            // those empty entries are sent in the request too.
                                            if (liveBroadcast.business_type == 1 && liveBroadcast.content instanceof VideoLiveBroadcast) {
                                                VideoLiveBroadcast content = ((VideoLiveBroadcast) liveBroadcast.content);
                                                return content.getBid();
                                            }

                                            return "";
                                        }
                                    }).toList()
                                    .flatMap(new Func1<List<String>, Observable<MyAppointBroadcastResp>>() {
                                        @Override
                                        public Observable<MyAppointBroadcastResp> call(List<String> strings) {
                                            // One appointment request per page, carrying the
                                            // collected bids.
                                            return new MyAppointBroadcastDao().getObservable(new MyAppointBroadcastReq(strings));
                                        }
                                    }).map(new Func1<MyAppointBroadcastResp, LiveSearchList>() {
                                        @Override
                                        public LiveSearchList call(MyAppointBroadcastResp myAppointBroadcastResp) {
                                            // Only live beans whose content was converted are
                                            // touched; each one's flag is reset and set true on
                                            // the first matching subscribed bid, as in
                                            // getListData.
                                            for (LiveSearchBean liveSearchBean : videoBroadcastList.items) {
                                                for (String subBid : myAppointBroadcastResp.getItems()) {
                                                    if (liveSearchBean.business_type == 1 && liveSearchBean.content instanceof VideoLiveBroadcast) {
                                                        VideoLiveBroadcast bcast = ((VideoLiveBroadcast) liveSearchBean.content);
                                                        bcast.setSubscribe(false);
                                                        if (subBid.equals(bcast.getBid())) {
                                                            bcast.setSubscribe(true);
                                                            break;
                                                        }
                                                    }
                                                }
                                            }
                                            return videoBroadcastList;
                                        }
                                    })
                                    .retry(new Retry(3))
                                    .subscribeOn(Schedulers.io());
                        } else {
                            // A null or empty page is emitted with no conversion and no appointment
                            // request. Null items are replaced by an empty list.
                            if (null != videoBroadcastList && null == videoBroadcastList.items) {
                                videoBroadcastList.items = new ArrayList<>();
                            }
                            return Observable.create(new Observable.OnSubscribe<LiveSearchList>() {
                                @Override
                                public void call(Subscriber<? super LiveSearchList> subscriber) {
                                    subscriber.onNext(videoBroadcastList);
                                    subscriber.onCompleted();
                                }
                            });
                        }

                    }
                });


    }

    @Override
    public void onDestroy() {
        // Cancels only requests that are still active, so nothing is delivered to the view after
        // it is destroyed.
        if (null != mDataSubscription && !mDataSubscription.isUnsubscribed()) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null && !mMoreSubscription.isUnsubscribed()) {
            mMoreSubscription.unsubscribe();
        }
    }
}
