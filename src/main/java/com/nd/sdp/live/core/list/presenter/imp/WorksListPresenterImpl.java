/*
 * Loads a user's works list for the view in pages of PAGESIZE. getWorksList refreshes from offset
 * 0, and getMoreWorksList appends a given page. Both go through getListData. It first fetches the
 * server time into serverTime and then loads the page from LiveWorksDao. Next it converts each
 * item's content to a VideoLiveBroadcast or ReplayEntity according to business_type. Finally it
 * asks MyAppointBroadcastDao which live broadcasts are subscribed and marks them.
 * mDataSubscription and mMoreSubscription hold the refresh and load-more requests separately, and
 * onDestroy cancels both.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import com.nd.sdp.live.core.list.bean.LiveSearchBean;
import com.nd.sdp.live.core.list.bean.LiveSearchList;
import com.nd.sdp.live.core.list.dao.LiveWorksDao;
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

public class WorksListPresenterImpl implements IWorksListPresenter {

    /**
     * Page size for every request; a returned page with fewer items tells the view paging has
     * ended.
     */
    public static final int PAGESIZE = 10;
    private View mView;
    //订阅用户参与
    private Subscription mDataSubscription;
    private Subscription mMoreSubscription;
    /**
     * Written by getListData each time a server-time fetch succeeds, and read when results are
     * delivered. Because it is shared, it holds whichever fetch wrote last.
     */
    private long serverTime = 0;
    public WorksListPresenterImpl(View view) {
        mView = view;
    }

    @Override
    public void getWorksList(String user_id) {
        // A new refresh replaces any refresh still in flight, and cancels a pending page request.
        if (mDataSubscription != null)
            mDataSubscription.unsubscribe();
        if (mMoreSubscription != null)
            mMoreSubscription.unsubscribe();
        mView.setRefreshing();
        // Offset 0 with PAGESIZE 10 asks for the first ten items. A missing or empty result
        // becomes an empty list, so refreshComplete and setListData still run.
        mDataSubscription = getListData(user_id, 0, PAGESIZE)
                .flatMap(new Func1<LiveSearchList, Observable<List<LiveSearchBean>>>() {
                    @Override
                    public Observable<List<LiveSearchBean>> call(LiveSearchList liveSearchList) {
                        if (liveSearchList != null && liveSearchList.items != null && liveSearchList.items.size() > 0) {
                            return Observable.just(liveSearchList.items);
                        } else {
                            return Observable.just(new ArrayList<LiveSearchBean>());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<LiveSearchBean>>() {
            @Override
            public void call(List<LiveSearchBean> data) {
                mView.refreshComplete();
                mView.setListData(data, serverTime);
                // Example: 6 items is below 10, so the view is told there is no more data. Exactly
                // 10 items keeps load-more open.
                if (data.size() < PAGESIZE) {
                    mView.setNoMoreData();
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Besides reporting the error, this path marks the end of data and ends the
                // refresh indicator.
                mView.error(throwable);
                mView.setNoMoreData();
                mView.refreshComplete();
            }
        });
    }

    @Override
    public void getMoreWorksList(String uid, int page) {
        // Only a previous load-more is cancelled; a refresh still in flight keeps running.
        if (mMoreSubscription != null)
            mMoreSubscription.unsubscribe();
        // The offset is page times PAGESIZE, so page 2 requests offset 20 with a limit of 10. Page
        // 0 would repeat the refresh range.
        mMoreSubscription = getListData(uid, page * PAGESIZE, PAGESIZE)
                .flatMap(new Func1<LiveSearchList, Observable<List<LiveSearchBean>>>() {
                    @Override
                    public Observable<List<LiveSearchBean>> call(LiveSearchList liveSearchList) {
                        if (liveSearchList != null && liveSearchList.items != null && liveSearchList.items.size() > 0) {
                            return Observable.just(liveSearchList.items);
                        } else {
                            return Observable.just(new ArrayList<LiveSearchBean>());
                        }
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<LiveSearchBean>>() {
            @Override
            public void call(List<LiveSearchBean> data) {
                // Appends rather than replaces the list. The serverTime passed along is read from
                // the shared field.
                mView.addListData(data, serverTime);
                if (data.size() < PAGESIZE) {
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
    public void onDestroy() {
        //停止所有网络请求
        if (mDataSubscription != null && !mDataSubscription.isUnsubscribed()) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null && !mMoreSubscription.isUnsubscribed()) {
            mMoreSubscription.unsubscribe();
        }
    }


    private Observable<LiveSearchList> getListData(final String user_id, final int offset, final int pageSize) {

        // Server time is fetched before every page, not once, so each batch is delivered with a
        // fresh value.
        return new GetServerTimeDao().getObservable(null).flatMap(new Func1<GetServerTimeResp, Observable<LiveSearchList>>() {
            @Override
            public Observable<LiveSearchList> call(GetServerTimeResp getServerTimeResp) {
                serverTime = getServerTimeResp.getServer_time();
                return new LiveWorksDao(user_id).get(offset, pageSize)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .flatMap(new Func1<LiveSearchList, Observable<LiveSearchList>>() {
                            @Override
                            public Observable<LiveSearchList> call(LiveSearchList responseVO) {
                                //将json串转为正常对应的DTO
                                if (responseVO == null || responseVO.items == null || responseVO.items.size() == 0) {
                                    return Observable.just(responseVO);
                                }
                                for (LiveSearchBean liveSearchBean : responseVO.items) {
                                    try {
                                        // Content is serialised back to JSON and parsed into a
                                        // concrete class chosen by business_type: 1 becomes
                                        // VideoLiveBroadcast and 2 becomes ReplayEntity. Any other
                                        // value keeps its content as received.
                                        String content = JsonUtils.obj2json(liveSearchBean.content);
                                        if (liveSearchBean.business_type == 1L) {
                                            liveSearchBean.setContent(JsonUtils.json2pojo(content, VideoLiveBroadcast.class));
                                        } else if (liveSearchBean.business_type == 2L) {
                                            liveSearchBean.setContent(JsonUtils.json2pojo(content, ReplayEntity.class));
                                        }
                                    } catch (IOException e) {
                                        // A parse failure is only logged. That item keeps its
                                        // original content, and the rest of the page still loads.
                                        e.printStackTrace();
                                    }
                                }
                                return Observable.just(responseVO).flatMapIterable(new Func1<LiveSearchList, Iterable<LiveSearchBean>>() {
                                    @Override
                                    public Iterable<LiveSearchBean> call(LiveSearchList listVO) {
                                        return listVO.items;
                                    }
                                }).map(new Func1<LiveSearchBean, String>() {
                                    @Override
                                    public String call(LiveSearchBean liveSearchBean) {
                                        if (liveSearchBean.business_type == 1L && (liveSearchBean.content instanceof VideoLiveBroadcast)) {
                                            return ((VideoLiveBroadcast) liveSearchBean.content).getBid();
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
                                    public LiveSearchList call(MyAppointBroadcastResp myAppointBroadcastResp) {
                                        // For each live item, the inner loop resets subscribe to
                                        // false and sets it true on the first matching id, then
                                        // stops. Example: for ids [a, b] and an item with bid b,
                                        // the a pass sets false and the b pass sets true. A
                                        // non-live item breaks at once and stays unchanged. An
                                        // empty id list leaves subscribe as received.
                                        for (LiveSearchBean liveSearchBean : responseVO.items) {
                                            for (String itemId : myAppointBroadcastResp.getItems()) {
                                                if (liveSearchBean.business_type == 1L && (liveSearchBean.content instanceof VideoLiveBroadcast)) {
                                                    VideoLiveBroadcast item = (VideoLiveBroadcast) liveSearchBean.content;
                                                    item.setSubscribe(false);
                                                    if (itemId.equals(item.getBid())) {
                                                        item.setSubscribe(true);
                                                        break;
                                                    }
                                                } else {
                                                    break;
                                                }
                                            }
                                        }
                                        return responseVO;
                                    }
                                }).retry(new Retry(3));
                            }
                        });
            }
        });

    }
}
