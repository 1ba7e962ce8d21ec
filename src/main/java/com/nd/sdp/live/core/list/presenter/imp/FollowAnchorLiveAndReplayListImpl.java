/*
 * Loads pages of live and replay items from followed anchors and hands each page to a list view
 * together with a server timestamp. The refresh path and the load-more path both go through
 * getListData. It fetches the server time, then the page, turns each item's raw content into a
 * typed live or replay object, and asks MyAppointBroadcastDao which live broadcasts the user has
 * booked so each one can be flagged. Work runs on the io scheduler and results reach the view on
 * the Android main thread. A refresh cancels any pending load-more, and both paths overwrite the
 * shared serverTime field.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import com.nd.sdp.live.core.list.bean.LiveSearchBean;
import com.nd.sdp.live.core.list.bean.LiveSearchList;
import com.nd.sdp.live.core.list.dao.GetFollowsLiveAndReplayListDao;
import com.nd.sdp.live.core.list.dao.MyAppointBroadcastDao;
import com.nd.sdp.live.core.list.dao.req.MyAppointBroadcastReq;
import com.nd.sdp.live.core.list.dao.resp.MyAppointBroadcastResp;
import com.nd.sdp.live.core.list.presenter.IWorksListPresenter;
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
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class FollowAnchorLiveAndReplayListImpl implements IWorksListPresenter {

    /**
     * Used as the request limit and as the short-page threshold: a page with fewer items than this
     * ends paging.
     */
    public static final int PAGESIZE = 10;
    private Subscription mDataSubscription;
    private Subscription mMoreSubscription;
    private IWorksListPresenter.View mView;
    /**
     * Server time from the latest GetServerTimeDao response, starting at 0. It is written on a
     * background thread inside getListData before each page is fetched and read on the main thread
     * when results are delivered.
     */
    private long serverTime = 0;

    public FollowAnchorLiveAndReplayListImpl(IWorksListPresenter.View view) {
        mView = view;
    }

    /**
     * Reloads from offset 0 and replaces the view's list; keyword is not used by this request.
     */
    @Override
    public void getWorksList(String keyword) {
        // Both pending loads are cancelled so a late page from an earlier refresh or load-more
        // cannot land in the freshly reset list.
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
        mView.setRefreshing();
        mDataSubscription = getListData(0,PAGESIZE)
                .flatMap(new Func1<LiveSearchList, Observable<List<LiveSearchBean>>>() {
                    @Override
                    public Observable<List<LiveSearchBean>> call(LiveSearchList allWorksList) {
                        // A null result, null items or an empty page all become an empty list, so
                        // the subscriber always receives a non-null list.
                        if (allWorksList == null || allWorksList.items == null || allWorksList.items.size() <= 0) {
                            return Observable.just(new ArrayList<LiveSearchBean>());
                        }
                        return Observable.just(allWorksList.items);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LiveSearchBean>>() {
                    @Override
                    public void call(List<LiveSearchBean> allWorksList) {
                        mView.refreshComplete();
                        mView.setListData(allWorksList, serverTime);
                        // Fewer than PAGESIZE items means the last page was reached. For example,
                        // 7 items stops paging, while exactly 10 leaves it open even if nothing
                        // follows.
                        if (allWorksList.size() < PAGESIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure, paging is stopped and the refresh indicator cleared.
                        mView.error(throwable);
                        mView.setNoMoreData();
                        mView.refreshComplete();
                    }
                });
    }

    /**
     * Appends the next page, and pageNum becomes an item offset: pageNum 2 requests items 20 to
     * 29. Only an earlier load-more is cancelled, not a running refresh.
     */
    @Override
    public void getMoreWorksList(String keyword, int pageNum) {
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
        mMoreSubscription = getListData(pageNum * PAGESIZE,PAGESIZE)
                .flatMap(new Func1<LiveSearchList, Observable<List<LiveSearchBean>>>() {
                    @Override
                    public Observable<List<LiveSearchBean>> call(LiveSearchList allWorksList) {
                        if (allWorksList == null || allWorksList.items == null || allWorksList.items.size() <= 0) {
                            return Observable.just(new ArrayList<LiveSearchBean>());
                        }
                        return Observable.just(allWorksList.items);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<LiveSearchBean>>() {
                    @Override
                    public void call(List<LiveSearchBean> allWorksList) {
                        // The page is appended rather than replaced, and the same short-page rule
                        // ends paging.
                        mView.addListData(allWorksList, serverTime);
                        if (allWorksList.size() < PAGESIZE) {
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

    /**
     * Cancels both requests so no callback reaches the view afterwards.
     */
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
     * The page argument receives an item offset from the callers (0 or pageNum * PAGESIZE) and is
     * passed unchanged with pageSize to the list request.
     */
    private Observable<LiveSearchList> getListData(final int page, final int pageSize) {
        return new GetServerTimeDao().getObservable(null)
                .flatMap(new Func1<GetServerTimeResp, Observable<LiveSearchList>>() {
                    @Override
                    public Observable<LiveSearchList> call(GetServerTimeResp serverTimeResp) {
                        // Stored here so both success handlers pass the time that matches this
                        // page to the view.
                        serverTime = serverTimeResp.getServer_time();
                        return new GetFollowsLiveAndReplayListDao().get(page,pageSize)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .flatMap(new Func1<LiveSearchList, Observable<LiveSearchList>>() {
                                    @Override
                                    public Observable<LiveSearchList> call(LiveSearchList liveSearchList) {
                                        // A missing or empty page is returned as is, skipping
                                        // content conversion and the appointment query.
                                        if (liveSearchList == null || liveSearchList.items == null
                                                || liveSearchList.items.size() == 0){
                                            return Observable.just(liveSearchList);
                                        }

                                        // Each item's content is serialized back to JSON and
                                        // parsed into the type chosen by business_type: 1 gives
                                        // VideoLiveBroadcast, 2 gives ReplayEntity, and any other
                                        // value keeps the original content. An IOException is only
                                        // printed and leaves that item's content unchanged, so the
                                        // later instanceof checks skip it.
                                        for(LiveSearchBean bean : liveSearchList.items){
                                            try {
                                                String content = JsonUtils.obj2json(bean.content);
                                                if (bean.business_type == 1) {
                                                    bean.setContent( JsonUtils.json2pojo(content,VideoLiveBroadcast.class));
                                                } else if (bean.business_type == 2) {
                                                    bean.setContent(JsonUtils.json2pojo(content,ReplayEntity.class));
                                                }
                                            } catch (IOException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        // Builds one bid per item, with an empty string for
                                        // anything that is not a typed live broadcast, and sends
                                        // the collected list in a single MyAppointBroadcastReq.
                                        // The Retry(3) policy wraps this sub-chain, so a
                                        // resubscription repeats the bid collection and the
                                        // appointment query but not the page fetch.
                                        return Observable.just(liveSearchList).flatMapIterable(new Func1<LiveSearchList, Iterable<LiveSearchBean>>() {
                                            @Override
                                            public Iterable<LiveSearchBean> call(LiveSearchList liveSearchList) {
                                                return liveSearchList.items;
                                            }
                                        }).map(new Func1<LiveSearchBean, String>() {
                                            @Override
                                            public String call(LiveSearchBean item) {
                                                if (item.business_type == 1 && item.content instanceof VideoLiveBroadcast) {
                                                    return ((VideoLiveBroadcast) item.content).getBid();
                                                } else {
                                                    return "";
                                                }
                                            }
                                        }).toList().flatMap(new Func1<List<String>, Observable<MyAppointBroadcastResp>>() {
                                            @Override
                                            public Observable<MyAppointBroadcastResp> call(List<String> strings) {
                                                return new MyAppointBroadcastDao().getObservable(new MyAppointBroadcastReq(strings));
                                            }
                                        }).map(new Func1<MyAppointBroadcastResp, LiveSearchList>() {
                                            @Override
                                            public LiveSearchList call(MyAppointBroadcastResp appointBroadcastResp) {
                                                // For each typed live broadcast, the flag is cleared
                                                // and then set again only when a returned id equals
                                                // its bid, stopping at the first match. If the
                                                // response holds no ids, the inner loop never runs
                                                // and the flag keeps its previous value.
                                                for (final LiveSearchBean item : liveSearchList.items) {
                                                    for (String id : appointBroadcastResp.getItems()) {
                                                        if (item.business_type == 1 && item.content instanceof VideoLiveBroadcast) {
                                                            VideoLiveBroadcast broadcast = ((VideoLiveBroadcast) item.content);
                                                            broadcast.setSubscribe(false);
                                                            if (id.equals(broadcast.getBid())) {
                                                                broadcast.setSubscribe(true);
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                                return liveSearchList;
                                            }
                                        }).retry(new Retry(3));
                                    }
                                });
                    }
                });
    }

}
