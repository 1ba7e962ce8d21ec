/*
 * Supplies live-broadcast search results to the shared search widget and renders them as list
 * cells. getSearchObservable pages through getListData, which fetches the server time, loads a
 * page of search hits, turns each hit's content into a live broadcast or a replay by business
 * type, and marks which live broadcasts are booked. Loaded beans are cached in mLiveSearchBeans,
 * which sets the next paging offset and lets onSubscribeClick change booking state in place. The
 * server time from each request goes to live view holders created afterwards, while the grid
 * layout, divider and header view settings shape how the widget shows the list.
 */
package com.nd.sdp.live.impl.list.search.provider;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torsavio.smartbaseutils.utils.RemindUtils;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchListViewConfig;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderCustomViewGetter;
import com.nd.sdp.android.common.search_widget.provider.ISearchWidgetHandler;
import com.nd.sdp.live.R;
import com.nd.sdp.live.core.base.model.SmartLiveSDPManager;
import com.nd.sdp.live.core.list.bean.LiveSearchBean;
import com.nd.sdp.live.core.list.bean.LiveSearchList;
import com.nd.sdp.live.core.list.dao.LiveSearchListDao;
import com.nd.sdp.live.core.list.dao.MyAppointBroadcastDao;
import com.nd.sdp.live.core.list.dao.req.MyAppointBroadcastReq;
import com.nd.sdp.live.core.list.dao.resp.MyAppointBroadcastResp;
import com.nd.sdp.live.core.mmyzone.dao.GetServerTimeDao;
import com.nd.sdp.live.core.mmyzone.dao.resp.GetServerTimeResp;
import com.nd.sdp.live.core.play.entity.ReplayEntity;
import com.nd.sdp.live.core.play.entity.VideoLiveBroadcast;
import com.nd.sdp.live.host.core.alarm.dao.Retry;
import com.nd.sdp.live.impl.list.viewholder.BroadcastViewHolder;
import com.nd.sdp.live.impl.list.viewholder.ReplayViewHolder;
import com.nd.sdp.live.impl.list.widget.DividerItemDecoration;
import com.nd.sdp.live.impl.play.SmartLivePlayActivity;
import com.nd.sdp.liveplay.common.network.NetworkChecker;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.commons.util.language.JsonUtils;
import com.nd.smartcan.frame.exception.DaoException;

import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 设置 搜索内容 数据源 及处理
 */
public class LiveSearchProvider implements
        ISearchProvider<LiveSearchBean>,
        ISearchListViewConfig,
        ISearchProviderCustomViewGetter,
        BroadcastViewHolder.OnClickWork {

    public static final String TAG = LiveSearchProvider.class.getSimpleName();
    /**
     * Ties this provider to the portal declared in LiveSearchPortalProvider; getSearchSourceCode
     * returns the same value.
     */
    public static final String SOURCE_CODE = "im_broadcasts";
    public static final String PORTAL_CODE = "im_broadcasts_tag_list";

    /**
     * 已加载的搜索结果 数据结构 是  LiveSearchBean
     */
    private List<LiveSearchBean> mLiveSearchBeans = new ArrayList<>();

    /**
     * Server time from the latest successful time request; it stays 0 until the first response,
     * and each BroadcastViewHolder gets the value current when it is created.
     */
    private long serverTime = 0;

    @Override
    public Observable<List<LiveSearchBean>> getSearchObservable(ISearchCondition searchCondition) {
        Log.d(TAG, "searchCondition.Offset:" + searchCondition.getOffset() + ", searchCondition.Count:" + searchCondition.getCount() + ",mLiveSearchBeans.size:" + mLiveSearchBeans.size());

        // 搜索条件 offset 为 0 时 要清空存放的数据结构
        if (searchCondition.getOffset() == 0) {
            // A new search restarts at offset 0, so the previous keyword's results are dropped
            // before the request is built.
            mLiveSearchBeans.clear();
        }

        // 网络请求 获取 观察者 数据
        return getListData(searchCondition.getKeyword(), mLiveSearchBeans.size(),searchCondition.getCount(), -1).flatMap(new Func1<LiveSearchList, Observable<List<LiveSearchBean>>>() {
            @Override
            public Observable<List<LiveSearchBean>> call(LiveSearchList liveSearchList) {
                // Only non-empty pages are cached; an empty or missing page emits an empty list,
                // which leaves the cache, and so the next offset, unchanged.
                if (liveSearchList != null && liveSearchList.items != null && liveSearchList.items.size() > 0) {
                    mLiveSearchBeans.addAll(liveSearchList.items);

                    return Observable.just(liveSearchList.items);
                } else {
                    return Observable.just(new ArrayList<LiveSearchBean>());
                }
            }
        });
    }

    @Override
    public int getItemViewType(LiveSearchBean liveSearchBean) {
        // The business type becomes the view type: 1 is a live broadcast and 2 a replay, matching
        // the cases in onCreateViewHolder and onBindViewHolder.
        return (int) liveSearchBean.business_type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View itemView = null;
        // Any view type other than 1 or 2 matches no case and returns null.
        switch (viewType) {
            case 1:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.live_item_broadcast_in_list, parent, false);

                // The holder gets serverTime by value at creation and this provider as its
                // OnClickWork callback, so a play click on the cell reaches onItemClick.
                BroadcastViewHolder broadcastViewHolder = new BroadcastViewHolder(itemView, serverTime,this);

                viewHolder = broadcastViewHolder;
                break;
            case 2:
                itemView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.live_item_replay_in_list, parent, false);

                ReplayViewHolder replayViewHolder = new ReplayViewHolder(itemView);
                replayViewHolder.setShowStatus(true);
                viewHolder = replayViewHolder;
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, LiveSearchBean liveSearchBean) {
        // The view type is recomputed from the bean rather than read from the holder, so the casts
        // below depend on the same business type having chosen the holder.
        int itemViewType = getItemViewType(liveSearchBean);
        switch (itemViewType) {
            // 直播
            case 1:
                BroadcastViewHolder liveBroadcastViewHolder = (BroadcastViewHolder) holder;

                // Content is bound only when the conversion in getListData produced the matching
                // class; otherwise the instanceof check fails and the holder is left unbound.
                if (liveSearchBean.content instanceof VideoLiveBroadcast) {
                    VideoLiveBroadcast videoLiveBroadcast = (VideoLiveBroadcast) liveSearchBean.content;
                    liveBroadcastViewHolder.bindData(videoLiveBroadcast);
                }
                break;
            // 回放
            case 2:
                ReplayViewHolder replayViewHolder = (ReplayViewHolder) holder;
                if (liveSearchBean.content instanceof ReplayEntity) {
                    ReplayEntity replayEntity = (ReplayEntity) liveSearchBean.content;
                    replayViewHolder.bindData(replayEntity);
                }
                break;
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public String getSearchSourceCode() {
        return SOURCE_CODE;
    }

    @Override
    public void onItemClick(View itemView, VideoLiveBroadcast broadcast) {
        // The item view's context may be a wrapper, so it is unwrapped to an Activity before
        // playback of the clicked broadcast starts.
        SmartLivePlayActivity.startLivePlay(StyleUtils.contextWrapperToActivity(itemView.getContext()), broadcast);
    }

    /**
     * Reads the framework's internal activity records through reflection and returns the activity
     * of the first record whose paused flag is false. It returns null when no record qualifies or
     * when any reflective lookup throws one of the caught exceptions, which are only printed. When
     * several records are unpaused, the map's iteration order decides which one is returned.
     */
    public static Activity getCurrentActivity(){
        try {
            Class activityThreadClass = Class.forName("android.app.ActivityThread");
            Object activityThread = activityThreadClass.getMethod("currentActivityThread").invoke(null);
            Field activitiesField = activityThreadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            Map activities = (Map) activitiesField.get(activityThread);
            for (Object activityRecord : activities.values()) {
                Class activityRecordClass = activityRecord.getClass();
                Field pausedField = activityRecordClass.getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(activityRecord)) {
                    Field activityField = activityRecordClass.getDeclaredField("activity");
                    activityField.setAccessible(true);
                    Activity activity = (Activity) activityField.get(activityRecord);
                    return activity;
                }
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void onSubscribeClick(String bid,boolean subscribeState) {
        // The cached beans are the same objects that getSearchObservable emitted, so changing the
        // matching broadcast here is seen by whoever holds those items; the loop stops at the
        // first bid match and does nothing when none matches.
        for (LiveSearchBean liveSearchBean : mLiveSearchBeans) {
            if (liveSearchBean.content instanceof VideoLiveBroadcast) {
                VideoLiveBroadcast entity = (VideoLiveBroadcast) liveSearchBean.content;
                if (entity.getBid().equals(bid)) {
                    entity.setSubscribe(subscribeState);
                    // The entity was changed in place, so setting it back stores the same object.
                    liveSearchBean.setContent(entity);
                    break;
                }
            }
        }
    }

    /**
     * 外部 设置 listView 的 layoutManger  这里可以设置为 流式的 grid 形式
     * @param context 上下文
     * @return layoutManager
     */
    @Override
    public LinearLayoutManager getLayoutManager(Context context) {
        // Two columns with every item spanning one, so results lay out two per row;
        // GridLayoutManager extends LinearLayoutManager, which satisfies the declared return type.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return 1;
            }
        });
        return layoutManager;
    }

    /**
     * 设置分割线 对象
     * @param context 上下文
     * @return 分割线对象
     */
    @Override
    public RecyclerView.ItemDecoration getItemDecoration(Context context) {
        return new DividerItemDecoration(context);
    }

    private Observable<LiveSearchList> getListData(String key, int offset, int pageSize, int catalog_id) {
        // The offline check comes before any request: the user sees the offline message, and the
        // returned observable completes without emitting, so getSearchObservable yields no list at
        // all rather than an empty one.
        if (!new NetworkChecker(SmartLiveSDPManager.getAppContext()).isOnline(SmartLiveSDPManager.getAppContext())) {

            RemindUtils.instance.showMessage(AppFactory.instance().getIApfApplication().getApplicationContext(), R.string.live_remind_net_is_off_line);

            return
                    Observable.create(new Observable.OnSubscribe<LiveSearchList>() {
                        @Override
                        public void call(Subscriber<? super LiveSearchList> subscriber) {
                            subscriber.onCompleted();
                        }
                    });
        }

        // This first subscription to the server-time observable only reports errors, showing the
        // timeout message when the failure status code is 1002; the flatMap below subscribes to
        // the same observable again to drive the search.
        GetServerTimeDao serverTimeDao = new GetServerTimeDao();
        Observable<GetServerTimeResp> serverTimeObserv = serverTimeDao.getObservable(null);
        serverTimeObserv.subscribe(new Subscriber<GetServerTimeResp>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                if(e instanceof DaoException) {
                    if(((DaoException) e).getStatus().getCode() == 1002) {
                        RemindUtils.instance.showMessage(AppFactory.instance().getIApfApplication().getApplicationContext(), R.string.live_remind_net_request_timeout);
                    }
                }
            }

            @Override
            public void onNext(GetServerTimeResp getServerTimeResp) {
            }
        });
        return serverTimeObserv.flatMap(new Func1<GetServerTimeResp, Observable<LiveSearchList>>() {
            @Override
            public Observable<LiveSearchList> call(GetServerTimeResp getServerTimeResp) {
                // Server time is stored before the page loads, so holders created for this page
                // receive it.
                serverTime = getServerTimeResp.getServer_time();
                LiveSearchListDao liveSearchListDao = new LiveSearchListDao();
                // The search page request runs on the io scheduler, and the steps below transform
                // its result.
                return liveSearchListDao.get(key, offset, pageSize, catalog_id).subscribeOn(Schedulers.io())
                        .flatMap(new Func1<LiveSearchList, Observable<LiveSearchList>>() {
                            @Override
                            public Observable<LiveSearchList> call(final LiveSearchList liveSearchList) {
                                // An empty page completes without emitting and skips the booking
                                // lookup, so getSearchObservable emits nothing for it.
                                if (liveSearchList == null || liveSearchList.items == null || liveSearchList.items.size() == 0) {
                                    return Observable.create(new Observable.OnSubscribe<LiveSearchList>() {
                                        @Override
                                        public void call(Subscriber<? super LiveSearchList> subscriber) {
                                            subscriber.onCompleted();
                                        }
                                    });
                                }

                                //根据具体类型转换具体业务类型 直播 回放
                                for (LiveSearchBean liveSearchBean : liveSearchList.items) {
                                    try {
                                        String json_str = JsonUtils.obj2json(liveSearchBean.content);
                                        if (liveSearchBean.business_type == 1) {
                                            liveSearchBean.setContent(JsonUtils.json2pojo(json_str, VideoLiveBroadcast.class));
                                        }
                                        if (liveSearchBean.business_type == 2) {
                                            liveSearchBean.setContent(JsonUtils.json2pojo(json_str, ReplayEntity.class));
                                        }
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // Collects one bid per item for the booking lookup; items that are
                                // not converted live broadcasts add an empty string, so the list
                                // has as many entries as the page.
                                return Observable.just(liveSearchList).flatMapIterable(new Func1<LiveSearchList, Iterable<LiveSearchBean>>() {
                                    @Override
                                    public Iterable<LiveSearchBean> call(LiveSearchList myItemList) {
                                        return myItemList.items;
                                    }
                                }).map(new Func1<LiveSearchBean, String>() {
                                    @Override
                                    public String call(LiveSearchBean liveSearchBean) {
                                        if (liveSearchBean.business_type == 1 && liveSearchBean.content instanceof VideoLiveBroadcast) {
                                            return ((VideoLiveBroadcast) liveSearchBean.content).getBid();
                                        }
                                        return "";
                                    }
                                }).toList().flatMap(new Func1<List<String>, Observable<MyAppointBroadcastResp>>() {
                                    @Override
                                    public Observable<MyAppointBroadcastResp> call(List<String> bids) {
                                        // All bids of the page go in one request, and the bids in
                                        // its response items are compared with each live broadcast
                                        // below.
                                        MyAppointBroadcastDao myAppointBroadcastDao = new MyAppointBroadcastDao();
                                        MyAppointBroadcastReq myAppointBroadcastReq = new MyAppointBroadcastReq(bids);
                                        return myAppointBroadcastDao.getObservable(myAppointBroadcastReq);
                                    }
                                }).map(new Func1<MyAppointBroadcastResp, LiveSearchList>() {
                                    @Override
                                    public LiveSearchList call(MyAppointBroadcastResp myAppointBroadcastResp) {
                                        // For each live broadcast, the flag is reset to false on
                                        // every compared bid and set to true on a match, and then
                                        // the scan stops. With response bids [a, b], a broadcast
                                        // with bid b ends true and one with bid c ends false. When
                                        // the response lists no bids, the flags keep the values
                                        // they were parsed with.
                                        for (LiveSearchBean liveSearchBean : liveSearchList.items) {
                                            //直播数据中 设置是否预约 字段
                                            for (String bid : myAppointBroadcastResp.getItems()) {
                                                if (liveSearchBean.business_type == 1 && liveSearchBean.content instanceof VideoLiveBroadcast) {
                                                    VideoLiveBroadcast entity = (VideoLiveBroadcast) liveSearchBean.content;
                                                    entity.setSubscribe(false);
                                                    if (bid.equals(entity.getBid())) {
                                                        entity.setSubscribe(true);
                                                        break;
                                                    }
                                                }
                                            }
                                        }

                                        // Returns the same list object that came from the search
                                        // request, now holding converted content and booking
                                        // flags.
                                        return liveSearchList;
                                    }
                                }).retry(new Retry(3)).subscribeOn(Schedulers.io());
                            }
                        });

            }
        });
    }

    @Override
    public View getCustomView(Context context, String key, ISearchWidgetHandler handle){
        // Inflated with no parent, so the XML root's layout parameters are not applied; the header
        // text view shows the provider_live_header string.
        View inflate = LayoutInflater.from(context).inflate(R.layout.live_search_provider_item,null,false);
        TextView tv_title = (TextView) inflate.findViewById(R.id.tv_live_search_header);
        tv_title.setText(R.string.provider_live_header);
        return inflate;}

    /**
     * 返回 搜索类型是 没有搜搜结果 的时候 自定义的view   如果是null 就使用默认
     * @param context 父布局
     * @param key 当前搜索的内容
     * @return 自定义的view, 这里为 null
     */
    @Override
    public View getSearchNoneView(ViewGroup context, String key) {
        return null;
    }

    /**
     * 返回 顶部 item 的 字符串 id
     * @return id , 默认是 0
     */
    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public boolean isHeaderItemEnabled(){
        // Header and footer items are both disabled, in line with the zero string resource ids
        // returned for them.
        return false;
    }

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }

    @Override
    public boolean isFooterItemEnabled(){
        return false;
    }
}
