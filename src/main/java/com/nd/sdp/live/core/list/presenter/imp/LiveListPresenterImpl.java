/*
 * Loads the pages of live broadcasts that a list screen shows, from four sources: a catalog, a
 * node, an appointment list and a follows list. Each source has a refresh method. It cancels
 * pending loads, fetches the server time, then zips the first page with an empty banner list and
 * hands both to the View. Each source also has a load-more method that fetches a later page and
 * appends it. Every page goes through a private loader that asks MyAppointBroadcastDao about the
 * page's bids and sets each item's subscribe flag. The server time lives in one field that each
 * chain writes before its subscriber reads it, and onDestroy cancels both stored subscriptions.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import androidx.core.util.Pair;

import com.nd.sdp.live.core.list.bean.BannerEntityList;
import com.nd.sdp.live.core.list.bean.VideoBroadcastList;
import com.nd.sdp.live.core.list.dao.BroadCastListDao;
import com.nd.sdp.live.core.list.dao.BroadCastListNodeDao;
import com.nd.sdp.live.core.list.dao.GetAppointListDao;
import com.nd.sdp.live.core.list.dao.GetFollowsListDao;
import com.nd.sdp.live.core.list.dao.MyAppointBroadcastDao;
import com.nd.sdp.live.core.list.dao.req.MyAppointBroadcastReq;
import com.nd.sdp.live.core.list.dao.resp.MyAppointBroadcastResp;
import com.nd.sdp.live.core.list.presenter.ILiveListPresenter;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.alarm.dao.Retry;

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
 * 直播列表
 */
public class LiveListPresenterImpl implements ILiveListPresenter {

    /**
     * Receives every result. All calls on it from the request chains are made in subscribers
     * observed on the Android main thread.
     */
    private View mView;
    /**
     * Holds the current refresh chain. Each refresh method cancels it, and the load-more chain,
     * before replacing it, so only the newest refresh delivers a first page to the View.
     */
    private Subscription mDataSubscription;
    /**
     * Holds the latest load-more chain. Refreshes cancel it so that a page from an earlier list
     * cannot be appended after a newer first page. Load-more methods simply assign their new chain
     * to it.
     */
    private Subscription mMoreSubscription;
    /**
     * Page length for all four sources. It sets the request size and turns a page number into an
     * offset: page 3 starts at item 30. A page shorter than this marks the end of the list.
     */
    public static final int PAGE_SIZE = 10;
    /**
     * Server time from the latest GetServerTimeResp. It is written on an IO thread inside each
     * chain's flatMap and read later in that chain's main-thread subscriber. The View therefore
     * gets the value last written, which is the chain's own unless another chain's time request
     * finished in between.
     */
    private long serverTime;


    /**
     * The View is kept for the presenter's whole lifetime and is never cleared here, so onDestroy
     * stops later deliveries only by cancelling the subscriptions.
     */
    public LiveListPresenterImpl(View view) {
        mView = view;
    }

    /**
     * Reloads the catalog list from offset 0. The steps run in this order: cancel, show the
     * refresh indicator, fetch the server time, then fetch the page together with the banner. The
     * View then gets either setListData or error, and refreshComplete in both cases.
     */
    @Override
    public void getBroadcastList(long catalog_id, boolean is_rec) {
        // Cancelling both chains first stops a slower earlier refresh or load-more from
        // overwriting, or appending to, the list that this call is about to set.
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
        // Runs on the caller's thread before the chain is subscribed, so the indicator is already
        // showing if the server-time request fails at once.
        mView.setRefreshing();

        // Both Observables are built before the time request, but they are subscribed only by the
        // zip below, after the server time has arrived.
        final Observable<VideoBroadcastList> listData = getListData(0, catalog_id, is_rec);
        final Observable<BannerEntityList> bannerData = getBannerData();

        mDataSubscription = getServerTime()
                .flatMap(new Func1<GetServerTimeResp, Observable<Pair<BannerEntityList, VideoBroadcastList>>>() {
                    @Override
                    public Observable<Pair<BannerEntityList, VideoBroadcastList>> call(GetServerTimeResp getServerTimeResp) {
                        // The time is stored before the page is requested. The subscriber below
                        // reads this field, not the response, so it has to be set here.
                        LiveListPresenterImpl.this.serverTime = getServerTimeResp.getServer_time();
                        // zip waits for one item from each source and pairs them. The banner
                        // source emits at once, so the pair is emitted when the page arrives. An
                        // error from the page request ends the whole chain in the error handler.
                        return Observable.zip(bannerData, listData, new Func2<BannerEntityList, VideoBroadcastList, Pair<BannerEntityList, VideoBroadcastList>>() {
                            @Override
                            public Pair<BannerEntityList, VideoBroadcastList> call(BannerEntityList entityList, VideoBroadcastList videoBroadcastList) {
                                return new Pair<>(entityList, videoBroadcastList);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<BannerEntityList, VideoBroadcastList>>() {
                    @Override
                    public void call(Pair<BannerEntityList, VideoBroadcastList> pair) {
                        // On success the indicator is stopped before the data is set. The error
                        // path stops it last, after error and setNoMoreData.
                        mView.refreshComplete();
                        // pair.first is the empty banner list from getBannerData.
                        // pair.second.items is never null when the page object exists, because the
                        // loader replaces null items with an empty list.
                        mView.setListData(pair.first.items, pair.second.items, serverTime);
                        // A short first page means there is nothing more to load. With PAGE_SIZE
                        // 10, 7 items stops paging, but exactly 10 items leaves it on even if no
                        // eleventh item exists. In that case the next load-more gets an empty page
                        // and stops paging then.
                        if (pair.second.items.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed refresh also marks the list as having no more data, so paging
                        // does not continue from a first page that never loaded.
                        mView.error(throwable);
                        mView.setNoMoreData();
                        mView.refreshComplete();
                    }
                });
    }

    /**
     * Supplies the banner half of each refresh zip as a single item holding an empty list.
     * setListData therefore always receives an empty banner list, and the zip is driven only by
     * the page request.
     */
    private Observable<BannerEntityList> getBannerData() {
        BannerEntityList entityList = new BannerEntityList();
        entityList.items = new ArrayList<>();
        return Observable.just(entityList);
    }

    /**
     * 获取列表数据
     */
    private Observable<VideoBroadcastList> getListData(final int start, long catalog_id, boolean
            is_rec) {

        // Fetches one catalog page starting at the given offset, then marks which entries appear
        // in the appointment response. The DAO call is subscribed on an IO thread. Its result goes
        // to a flatMap that either passes the page on unchanged or runs the lookup.
        return new BroadCastListDao().get(start, PAGE_SIZE, catalog_id, is_rec).subscribeOn(Schedulers.io()).flatMap(new Func1<VideoBroadcastList, Observable<VideoBroadcastList>>() {
            @Override
            public Observable<VideoBroadcastList> call(final VideoBroadcastList videoBroadcastList) {
                // A null, itemless or empty page skips the appointment lookup and is passed on
                // unchanged, except that null items are replaced by an empty list. Subscribers read
                // list.items directly.
                if (videoBroadcastList == null || videoBroadcastList.items == null || videoBroadcastList.items
                        .size() == 0) {
                    if (videoBroadcastList != null && videoBroadcastList.items == null) {
                        videoBroadcastList.items = new ArrayList<>();
                    }
                    // Emits the page once and completes. The zip or load-more subscriber therefore
                    // still receives one item for an empty page and can mark the end of the list.
                    return Observable.create(new Observable.OnSubscribe<VideoBroadcastList>() {
                        @Override
                        public void call(Subscriber<? super VideoBroadcastList> subscriber) {
                            subscriber.onNext(videoBroadcastList);
                            subscriber.onCompleted();
                        }
                    });
                } else {
                    // For a non-empty page, the items are flattened, mapped to their bids,
                    // collected back into one list and sent as a single MyAppointBroadcastReq, so
                    // a page of 10 costs one extra request, not 10. The retry built from Retry(3)
                    // resubscribes only this inner chain. It can repeat the appointment request,
                    // but not the page fetch above it.
                    return Observable.just(videoBroadcastList)
                            .flatMapIterable(new Func1<VideoBroadcastList, Iterable<VideoLiveBroadcast>>() {
                                @Override
                                public Iterable<VideoLiveBroadcast> call(VideoBroadcastList videoLiveBroadcastList) {
                                    return videoLiveBroadcastList.items;
                                }
                            })
                            .map(new Func1<VideoLiveBroadcast, String>() {
                                @Override
                                public String call(VideoLiveBroadcast videoLiveBroadcast) {
                                    return videoLiveBroadcast.getBid();
                                }
                            })
                            .toList()
                            .flatMap(new Func1<List<String>, Observable<MyAppointBroadcastResp>>() {
                                @Override
                                public Observable<MyAppointBroadcastResp> call(List<String> list) {
                                    // A new DAO is created for each page. The bids in the response
                                    // are then compared with each broadcast's bid in the map
                                    // below.
                                    return new MyAppointBroadcastDao().getObservable(new MyAppointBroadcastReq(list));
                                }
                            })
                            .map(new Func1<MyAppointBroadcastResp, VideoBroadcastList>() {
                                @Override
                                public VideoBroadcastList call(MyAppointBroadcastResp myAppointBroadcastResp) {
                                    // Marks the VideoLiveBroadcast objects that were fetched and
                                    // returns the same list instance, so the page keeps its order
                                    // and size. Example: page bids A, B, C and response bids [B]
                                    // give A false, B true, C false. Each inner pass clears the
                                    // flag before comparing and stops at the first match.
                                    for (VideoLiveBroadcast videoLiveBroadcast : videoBroadcastList.items) {
                                        for (String bid : myAppointBroadcastResp.getItems()) {
                                            videoLiveBroadcast.setSubscribe(false);
                                            // equals is called on the bid from the response, with
                                            // the page item's bid as the argument.
                                            if (bid.equals(videoLiveBroadcast.getBid())) {
                                                videoLiveBroadcast.setSubscribe(true);
                                                break;
                                            }
                                        }
                                    }
                                    // The returned object is the page captured by the enclosing
                                    // flatMap, now with updated flags, not a new list built from
                                    // the response.
                                    return videoBroadcastList;
                                }
                            })
                            .retry(new Retry(3))
                            .subscribeOn(Schedulers.io());
                }
            }
        });
    }


    /**
     * [功能/接口]: 获取节点直播列表数据
     *
     * @param start 起始位置
     * @param nodeId 直播节点
     * @return {@link Observable< VideoBroadcastList >}
     */
    private Observable<VideoBroadcastList> getNodeListData(final String nodeId, final int start) {

        // Same shape as getListData, but the page comes from BroadCastListNodeDao for the given
        // node, with the same offset and PAGE_SIZE. Empty pages are passed straight on; non-empty
        // ones go through the appointment lookup and retry.
        return new BroadCastListNodeDao(nodeId).get(start, PAGE_SIZE).subscribeOn(Schedulers.io()).flatMap
                (new Func1<VideoBroadcastList, Observable<VideoBroadcastList>>() {
            @Override
            public Observable<VideoBroadcastList> call(final VideoBroadcastList videoBroadcastList) {
                // The checks run in this order so that items is never read on a null page. A null
                // items field is then replaced by an empty list, so subscribers can call size() on
                // it.
                if (videoBroadcastList == null || videoBroadcastList.items == null || videoBroadcastList.items
                        .size() == 0) {
                    if (videoBroadcastList != null && videoBroadcastList.items == null) {
                        videoBroadcastList.items = new ArrayList<>();
                    }
                    return Observable.create(new Observable.OnSubscribe<VideoBroadcastList>() {
                        @Override
                        public void call(Subscriber<? super VideoBroadcastList> subscriber) {
                            subscriber.onNext(videoBroadcastList);
                            subscriber.onCompleted();
                        }
                    });
                } else {
                    return Observable.just(videoBroadcastList)
                            .flatMapIterable(new Func1<VideoBroadcastList, Iterable<VideoLiveBroadcast>>() {
                                @Override
                                public Iterable<VideoLiveBroadcast> call(VideoBroadcastList videoLiveBroadcastList) {
                                    return videoLiveBroadcastList.items;
                                }
                            })
                            .map(new Func1<VideoLiveBroadcast, String>() {
                                @Override
                                public String call(VideoLiveBroadcast videoLiveBroadcast) {
                                    return videoLiveBroadcast.getBid();
                                }
                            })
                            .toList()
                            .flatMap(new Func1<List<String>, Observable<MyAppointBroadcastResp>>() {
                                @Override
                                public Observable<MyAppointBroadcastResp> call(List<String> list) {
                                    return new MyAppointBroadcastDao().getObservable(new MyAppointBroadcastReq(list));
                                }
                            })
                            .map(new Func1<MyAppointBroadcastResp, VideoBroadcastList>() {
                                @Override
                                public VideoBroadcastList call(MyAppointBroadcastResp myAppointBroadcastResp) {
                                    // The nested loop makes at most page size times response size
                                    // comparisons. For 10 items and 4 returned bids that is up to
                                    // 40 equals calls, fewer when a match breaks early.
                                    for (VideoLiveBroadcast videoLiveBroadcast : videoBroadcastList.items) {
                                        for (String bid : myAppointBroadcastResp.getItems()) {
                                            videoLiveBroadcast.setSubscribe(false);
                                            if (bid.equals(videoLiveBroadcast.getBid())) {
                                                videoLiveBroadcast.setSubscribe(true);
                                                break;
                                            }
                                        }
                                    }
                                    return videoBroadcastList;
                                }
                            })
                            .retry(new Retry(3))
                            .subscribeOn(Schedulers.io());
                }
            }
        });
    }


    /**
     * [功能/接口]: 获取服务器时间
     *
     * @return {@link Observable< GetServerTimeResp >}
     */
    private Observable<GetServerTimeResp> getServerTime() {
        // Every refresh and load-more starts with this request, whose Observable is given null as
        // its request argument. If it fails, the page is never requested and the chain goes
        // straight to its error handler.
        return new GetServerTimeDao().getObservable(null);
    }


    /**
     * Loads the catalog page that follows current_page pages and appends it. Unlike the refreshes,
     * it cancels nothing and never touches the refresh indicator. On error it reports the failure
     * and stops paging.
     */
    @Override
    public void getMoreBroadcast(final int current_page, final long catalog_id, final boolean
            is_rec) {
        // observeOn comes before subscribeOn here. In RxJava the position of subscribeOn does not
        // matter, so the time request still starts on an IO thread and both callbacks still run on
        // the main thread.
        mMoreSubscription = getServerTime()
                .flatMap(new Func1<GetServerTimeResp, Observable<VideoBroadcastList>>() {
                    @Override
                    public Observable<VideoBroadcastList> call(GetServerTimeResp getServerTimeResp) {
                        // Overwritten on every load-more, so addListData receives the time fetched
                        // for this page, not the one fetched by the refresh.
                        LiveListPresenterImpl.this.serverTime = getServerTimeResp.getServer_time();
                        // The offset is current_page times PAGE_SIZE: 1 asks for offset 10, 2 for
                        // offset 20. The int product overflows once current_page passes 214748364.
                        return getListData(current_page * PAGE_SIZE, catalog_id, is_rec);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<VideoBroadcastList>() {
                    @Override
                    public void call(VideoBroadcastList list) {
                        // list.items is the list the loader fetched and may be empty. An empty
                        // page still reaches addListData before setNoMoreData.
                        mView.addListData(list.items, serverTime);
                        // With PAGE_SIZE 10, a page of 10 items keeps paging on, and 0 to 9 items
                        // ends it.
                        if (list.items.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Unlike the refresh error path, refreshComplete is not called here,
                        // because this method never called setRefreshing.
                        mView.error(throwable);
                        mView.setNoMoreData();
                    }
                });
    }


    /**
     * [功能/接口]: 节点直播间列表获取
     */
    @Override
    public void getNodeBroadcastList(String nodeId) {
        // Node refresh follows the same steps as getBroadcastList, with the first page taken from
        // getNodeListData at offset 0.
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
        mView.setRefreshing();

        // Built before the time request. nodeId is captured by the loader and used only when the
        // zip subscribes.
        final Observable<VideoBroadcastList> listData = getNodeListData(nodeId, 0);
        final Observable<BannerEntityList> bannerData = getBannerData();

        // The chain and both handlers repeat those of getBroadcastList, so the View sees the same
        // call order for a node list as for a catalog list.
        mDataSubscription = getServerTime()
                .flatMap(new Func1<GetServerTimeResp, Observable<Pair<BannerEntityList, VideoBroadcastList>>>() {
                    @Override
                    public Observable<Pair<BannerEntityList, VideoBroadcastList>> call(GetServerTimeResp getServerTimeResp) {
                        LiveListPresenterImpl.this.serverTime = getServerTimeResp.getServer_time();
                        return Observable.zip(bannerData, listData, new Func2<BannerEntityList, VideoBroadcastList,
                                Pair<BannerEntityList, VideoBroadcastList>>() {
                            @Override
                            public Pair<BannerEntityList, VideoBroadcastList> call(BannerEntityList entityList,
                                                                                   VideoBroadcastList
                                                                                           videoBroadcastList) {
                                return new Pair<>(entityList, videoBroadcastList);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<BannerEntityList, VideoBroadcastList>>() {
                    @Override
                    public void call(Pair<BannerEntityList, VideoBroadcastList> pair) {
                        mView.refreshComplete();
                        mView.setListData(pair.first.items, pair.second.items, serverTime);
                        if (pair.second.items.size() < PAGE_SIZE) {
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
     * [功能/接口]: 获取更多节点直播间数据
     *
     * @param class_id 节点id
     * @param current_page 起始页数
     */
    @Override
    public void getNodeMoreBroadcast(final String class_id, final int current_page) {
        // Node load-more mirrors getMoreBroadcast. The new chain replaces mMoreSubscription, which
        // refreshes and onDestroy cancel.
        mMoreSubscription = getServerTime()
                .flatMap(new Func1<GetServerTimeResp, Observable<VideoBroadcastList>>() {
                    @Override
                    public Observable<VideoBroadcastList> call(GetServerTimeResp getServerTimeResp) {
                        LiveListPresenterImpl.this.serverTime = getServerTimeResp.getServer_time();
                        // class_id is passed on as the node id. current_page 3 requests offset 30.
                        return getNodeListData(class_id, current_page * PAGE_SIZE);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<VideoBroadcastList>() {
                    @Override
                    public void call(VideoBroadcastList list) {
                        mView.addListData(list.items, serverTime);
                        if (list.items.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.error(throwable);
                        mView.setNoMoreData();
                    }
                });
    }


    /**
     * [功能/接口]: 预约列表获取
     */
    @Override
    public void getAppointList() {
        // Appointment refresh follows the same steps as the other refreshes, with the first page
        // from getAppointListData at offset 0.
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
        mView.setRefreshing();

        // The appointment page also goes through the MyAppointBroadcastDao lookup, so its items
        // get their subscribe flags from that response.
        final Observable<VideoBroadcastList> listData = getAppointListData(0);
        final Observable<BannerEntityList> bannerData = getBannerData();

        mDataSubscription = getServerTime()
                .flatMap(new Func1<GetServerTimeResp, Observable<Pair<BannerEntityList, VideoBroadcastList>>>() {
                    @Override
                    public Observable<Pair<BannerEntityList, VideoBroadcastList>> call(GetServerTimeResp getServerTimeResp) {
                        LiveListPresenterImpl.this.serverTime = getServerTimeResp.getServer_time();
                        return Observable.zip(bannerData, listData, new Func2<BannerEntityList, VideoBroadcastList,
                                Pair<BannerEntityList, VideoBroadcastList>>() {
                            @Override
                            public Pair<BannerEntityList, VideoBroadcastList> call(BannerEntityList entityList,
                                                                                   VideoBroadcastList
                                                                                           videoBroadcastList) {
                                return new Pair<>(entityList, videoBroadcastList);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<BannerEntityList, VideoBroadcastList>>() {
                    @Override
                    public void call(Pair<BannerEntityList, VideoBroadcastList> pair) {
                        mView.refreshComplete();
                        mView.setListData(pair.first.items, pair.second.items, serverTime);
                        if (pair.second.items.size() < PAGE_SIZE) {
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
     * [功能/接口]: 获取预约更多直播间数据
     *
     * @param current_page 起始页数
     */
    @Override
    public void getMoreAppointList(final int current_page) {
        // Appointment load-more follows the same steps as getMoreBroadcast, using
        // getAppointListData.
        mMoreSubscription = getServerTime()
                .flatMap(new Func1<GetServerTimeResp, Observable<VideoBroadcastList>>() {
                    @Override
                    public Observable<VideoBroadcastList> call(GetServerTimeResp getServerTimeResp) {
                        LiveListPresenterImpl.this.serverTime = getServerTimeResp.getServer_time();
                        // current_page 0 would request offset 0 again, the same page the refresh
                        // loaded.
                        return getAppointListData(current_page * PAGE_SIZE);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<VideoBroadcastList>() {
                    @Override
                    public void call(VideoBroadcastList list) {
                        mView.addListData(list.items, serverTime);
                        if (list.items.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.error(throwable);
                        mView.setNoMoreData();
                    }
                });
    }

    /**
     * 获取预约数据
     */
    private Observable<VideoBroadcastList> getAppointListData(final int start) {
        // Fetches one appointment page from GetAppointListDao and applies the same empty-page
        // handling, subscribe-flag marking and retry as getListData.
        return new GetAppointListDao().get(start, PAGE_SIZE).subscribeOn(Schedulers.io()).flatMap(new Func1<VideoBroadcastList, Observable<VideoBroadcastList>>() {
            @Override
            public Observable<VideoBroadcastList> call(final VideoBroadcastList videoBroadcastList) {
                if (videoBroadcastList == null || videoBroadcastList.items == null || videoBroadcastList.items
                        .size() == 0) {
                    if (videoBroadcastList != null && videoBroadcastList.items == null) {
                        videoBroadcastList.items = new ArrayList<>();
                    }
                    return Observable.create(new Observable.OnSubscribe<VideoBroadcastList>() {
                        @Override
                        public void call(Subscriber<? super VideoBroadcastList> subscriber) {
                            subscriber.onNext(videoBroadcastList);
                            subscriber.onCompleted();
                        }
                    });
                } else {
                    return Observable.just(videoBroadcastList)
                            .flatMapIterable(new Func1<VideoBroadcastList, Iterable<VideoLiveBroadcast>>() {
                                @Override
                                public Iterable<VideoLiveBroadcast> call(VideoBroadcastList videoLiveBroadcastList) {
                                    return videoLiveBroadcastList.items;
                                }
                            })
                            .map(new Func1<VideoLiveBroadcast, String>() {
                                @Override
                                public String call(VideoLiveBroadcast videoLiveBroadcast) {
                                    return videoLiveBroadcast.getBid();
                                }
                            })
                            .toList()
                            .flatMap(new Func1<List<String>, Observable<MyAppointBroadcastResp>>() {
                                @Override
                                public Observable<MyAppointBroadcastResp> call(List<String> list) {
                                    return new MyAppointBroadcastDao().getObservable(new MyAppointBroadcastReq(list));
                                }
                            })
                            .map(new Func1<MyAppointBroadcastResp, VideoBroadcastList>() {
                                @Override
                                public VideoBroadcastList call(MyAppointBroadcastResp myAppointBroadcastResp) {
                                    // Whenever the response holds at least one bid, setSubscribe
                                    // is called on every item here. The flag from this response
                                    // then replaces whatever value the list request supplied.
                                    for (VideoLiveBroadcast videoLiveBroadcast : videoBroadcastList.items) {
                                        for (String bid : myAppointBroadcastResp.getItems()) {
                                            videoLiveBroadcast.setSubscribe(false);
                                            if (bid.equals(videoLiveBroadcast.getBid())) {
                                                videoLiveBroadcast.setSubscribe(true);
                                                break;
                                            }
                                        }
                                    }
                                    return videoBroadcastList;
                                }
                            })
                            .retry(new Retry(3))
                            .subscribeOn(Schedulers.io());
                }
            }
        });
    }


    /**
     * [功能/接口]: 获取关注列表数据
     */
    @Override
    public void getFollowsList() {
        // Follows refresh follows the same steps as the other refreshes, with the first page from
        // getFollowsListData at offset 0.
        if (mDataSubscription != null) {
            mDataSubscription.unsubscribe();
        }
        if (mMoreSubscription != null) {
            mMoreSubscription.unsubscribe();
        }
        mView.setRefreshing();

        // Built before the time request and subscribed only by the zip, after the server time has
        // been stored.
        final Observable<VideoBroadcastList> listData = getFollowsListData(0);
        final Observable<BannerEntityList> bannerData = getBannerData();

        mDataSubscription = getServerTime()
                .flatMap(new Func1<GetServerTimeResp, Observable<Pair<BannerEntityList, VideoBroadcastList>>>() {
                    @Override
                    public Observable<Pair<BannerEntityList, VideoBroadcastList>> call(GetServerTimeResp getServerTimeResp) {
                        LiveListPresenterImpl.this.serverTime = getServerTimeResp.getServer_time();
                        return Observable.zip(bannerData, listData, new Func2<BannerEntityList, VideoBroadcastList,
                                Pair<BannerEntityList, VideoBroadcastList>>() {
                            @Override
                            public Pair<BannerEntityList, VideoBroadcastList> call(BannerEntityList entityList,
                                                                                   VideoBroadcastList
                                                                                           videoBroadcastList) {
                                return new Pair<>(entityList, videoBroadcastList);
                            }
                        });
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Pair<BannerEntityList, VideoBroadcastList>>() {
                    @Override
                    public void call(Pair<BannerEntityList, VideoBroadcastList> pair) {
                        mView.refreshComplete();
                        mView.setListData(pair.first.items, pair.second.items, serverTime);
                        if (pair.second.items.size() < PAGE_SIZE) {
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
     * [功能/接口]: 获取关注数据
     */
    private Observable<VideoBroadcastList> getFollowsListData(final int start) {
        // Fetches one follows page from GetFollowsListDao. The empty-page handling, appointment
        // lookup and retry match getListData.
        return new GetFollowsListDao().get(start, PAGE_SIZE).subscribeOn(Schedulers.io()).flatMap(new Func1<VideoBroadcastList, Observable<VideoBroadcastList>>() {
            @Override
            public Observable<VideoBroadcastList> call(final VideoBroadcastList videoBroadcastList) {
                if (videoBroadcastList == null || videoBroadcastList.items == null || videoBroadcastList.items
                        .size() == 0) {
                    if (videoBroadcastList != null && videoBroadcastList.items == null) {
                        videoBroadcastList.items = new ArrayList<>();
                    }
                    return Observable.create(new Observable.OnSubscribe<VideoBroadcastList>() {
                        @Override
                        public void call(Subscriber<? super VideoBroadcastList> subscriber) {
                            subscriber.onNext(videoBroadcastList);
                            subscriber.onCompleted();
                        }
                    });
                } else {
                    return Observable.just(videoBroadcastList)
                            .flatMapIterable(new Func1<VideoBroadcastList, Iterable<VideoLiveBroadcast>>() {
                                @Override
                                public Iterable<VideoLiveBroadcast> call(VideoBroadcastList videoLiveBroadcastList) {
                                    return videoLiveBroadcastList.items;
                                }
                            })
                            .map(new Func1<VideoLiveBroadcast, String>() {
                                @Override
                                public String call(VideoLiveBroadcast videoLiveBroadcast) {
                                    return videoLiveBroadcast.getBid();
                                }
                            })
                            .toList()
                            .flatMap(new Func1<List<String>, Observable<MyAppointBroadcastResp>>() {
                                @Override
                                public Observable<MyAppointBroadcastResp> call(List<String> list) {
                                    return new MyAppointBroadcastDao().getObservable(new MyAppointBroadcastReq(list));
                                }
                            })
                            .map(new Func1<MyAppointBroadcastResp, VideoBroadcastList>() {
                                @Override
                                public VideoBroadcastList call(MyAppointBroadcastResp myAppointBroadcastResp) {
                                    // For a page of 10 follows where the response lists 2 of their
                                    // bids, exactly those 2 items end with subscribe true and the
                                    // other 8 with false.
                                    for (VideoLiveBroadcast videoLiveBroadcast : videoBroadcastList.items) {
                                        for (String bid : myAppointBroadcastResp.getItems()) {
                                            videoLiveBroadcast.setSubscribe(false);
                                            if (bid.equals(videoLiveBroadcast.getBid())) {
                                                videoLiveBroadcast.setSubscribe(true);
                                                break;
                                            }
                                        }
                                    }
                                    return videoBroadcastList;
                                }
                            })
                            .retry(new Retry(3))
                            .subscribeOn(Schedulers.io());
                }
            }
        });
    }


    /**
     * [功能/接口]: 获取关注更多直播间数据
     *
     * @param current_page 起始页数
     */
    @Override
    public void getMoreFollowsList(final int current_page) {
        // Follows load-more follows the same steps as getMoreBroadcast, using getFollowsListData.
        // Results are appended through addListData.
        mMoreSubscription = getServerTime()
                .flatMap(new Func1<GetServerTimeResp, Observable<VideoBroadcastList>>() {
                    @Override
                    public Observable<VideoBroadcastList> call(GetServerTimeResp getServerTimeResp) {
                        LiveListPresenterImpl.this.serverTime = getServerTimeResp.getServer_time();
                        // current_page 4 requests offset 40. The loader is built only once the
                        // time response arrives.
                        return getFollowsListData(current_page * PAGE_SIZE);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<VideoBroadcastList>() {
                    @Override
                    public void call(VideoBroadcastList list) {
                        mView.addListData(list.items, serverTime);
                        if (list.items.size() < PAGE_SIZE) {
                            mView.setNoMoreData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mView.error(throwable);
                        mView.setNoMoreData();
                    }
                });
    }


    /**
     * Cancels whichever chains are still running so that no callback reaches the View afterwards.
     * It skips chains that are null, already finished or already cancelled.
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
}
