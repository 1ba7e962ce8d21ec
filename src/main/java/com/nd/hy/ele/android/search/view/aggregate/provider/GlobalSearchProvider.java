/*
 * Supplies paged network search results for an aggregate search widget, plus a tab strip of result
 * groups shown above the list. getCustomView builds the tab layout once and requests group counts;
 * when they arrive an "all" tab is put first, and picking a tab asks the widget to search again
 * with that group's unit types in the extra bundle. getSearchObservable reads that bundle, pages
 * using the total from the previous response, and turns items into LearningCard data. isResearch
 * links the calls: getCustomView clears it, and viewRemove sets it so the next search drops the
 * group filter. An event-bus receiver, registered on the first getSearchSourceCode call and
 * removed in onDestroy, reports clicked items with the last keyword.
 */
package com.nd.hy.ele.android.search.view.aggregate.provider;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVo;
import com.nd.hy.ele.android.search.module.QueryExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalGroupVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.CounterClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.util.BuryingPointUtils;
import com.nd.hy.ele.android.search.util.CommonUtils;
import com.nd.hy.ele.android.search.view.click.DetachedFromWindowClick;
import com.nd.hy.ele.android.search.view.widget.ExtTabLayout;
import com.nd.sdp.android.centralsdk.ConfigCentralManager;
import com.nd.sdp.android.centralsdk.model.ConfigMergeResponse;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.android.common.search_widget.provider.ISearchProviderCustomViewGetter;
import com.nd.sdp.android.common.search_widget.provider.ISearchWidgetHandler;
import com.nd.sdp.android.common.ui.tablayout.view.OnTabChangeListener;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 全局搜索
 */
public class GlobalSearchProvider implements ISearchProvider<Object>, ISearchProviderCustomViewGetter, DetachedFromWindowClick {
    /**
     * Log tag for the keyword-report messages sent through LogHandler; LOG is used for Ln debug
     * output from click handling.
     */
    public static final String TAG = "GlobalSearchProvider";
    private static final String LOG = GlobalSearchProvider.class.getSimpleName();
    private DetachedFromWindowClick detachedFromWindowClick;
    private ISearchWidgetHandler iSearchWidgetHandler;
    private ExtTabLayout mExtTabLayout;
    /**
     * Bundle key under which the tab listener stores the selected group's unit types and from
     * which getSearchObservable reads them back.
     */
    private String keyGroupType = "group_type";
    /**
     * Total from the most recent search response; each new call compares its offset with it to
     * decide whether paging has reached the end.
     */
    private int resultTotal = 0;
    /**
     * True until getCustomView runs and again after viewRemove; while true, every search strips
     * the group filter from the extra params so a fresh keyword starts unfiltered.
     */
    private boolean isResearch = true;
    /**
     * Compared with the selected list's string form before the filter is applied; this class never
     * reassigns it, and a list's string form is never empty (at least "[]"), so every non-empty
     * selection passes that check.
     */
    private String lastSearchType = "";


    @Override
    public String getSearchSourceCode() {
        // Registration hangs on this call because the widget asks for the source code before
        // searching; the guard in registerReadyEvent keeps repeated calls from adding the receiver
        // twice.
        registerReadyEvent("Vtevent_click");
        return "ele_all_provider_id";
    }

    boolean isRegisterReceiver = false;

    private void registerReadyEvent(String event) {
        if (!isRegisterReceiver) {
            isRegisterReceiver = true;
            EventBus.registerReceiver(mEventReceiver, event);
        }
    }

    /**
     * Keyword of the latest getSearchObservable call, attached to click reports and to the group
     * result report.
     */
    String mKeyword = "";

    /**
     * Only "Vtevent_click" events are acted on; any other event name that reaches this receiver is
     * ignored.
     */
    EventReceiver mEventReceiver = new EventReceiver() {
        @Override
        public void onEvent(String s, Object o) {
            if ("Vtevent_click".equals(s)) {
                onEventClick(o);
            }
        }
    };

    /**
     * Converts the bus payload with CommonUtils and reports its unit id and title together with
     * the current keyword; a payload that fails conversion is caught and only logged, so it does
     * not throw back into the bus.
     */
    public void onEventClick(Object o) {
        if (null == o) {
            return;
        }
        try {
            Resource4GlobalVo item = CommonUtils.ObjectToResource4GlobalVo(o);
            String unitId = item.getUnitId();
            String name = item.getTitle();
            BuryingPointUtils.eventXSearchEnterSearchItem(mKeyword, unitId, name);
        } catch (Exception e) {
            Ln.d(LOG, "onEventClick" + e.getMessage());
        }

    }

    /**
     * Hands the chosen group's unit types to the widget as extra params for a new search, which
     * getSearchObservable then reads under keyGroupType; without a widget handler the tab change
     * does nothing.
     */
    private OnTabChangeListener<Resource4GlobalGroupVo> mOnTabChangeListener = new OnTabChangeListener<Resource4GlobalGroupVo>() {
        @Override
        public void onTabChange(Resource4GlobalGroupVo resource4GlobalGroupVo) {
            Bundle bundle = new Bundle();
            bundle.putStringArrayList(keyGroupType, resource4GlobalGroupVo.getUnitType());
            if (null != iSearchWidgetHandler) {
                iSearchWidgetHandler.doSearch(bundle);
            }
        }
    };


    @Override
    public Observable<List<Object>> getSearchObservable(ISearchCondition condition) {
        int offset = condition.getOffset();
        int count = condition.getCount();
        // Zero-based page index, e.g. offset 40 with count 20 gives page 2.
        int page = offset / count;
        final String keyWord = condition.getKeyword();
        mKeyword = keyWord;

        //已加载全部结果，没有更多了
        if (offset > 0 && offset == resultTotal) {
            return Observable.create(new Observable.OnSubscribe<List<Object>>() {
                @Override
                public void call(Subscriber<? super List<Object>> subscriber) {
                    subscriber.onNext(new ArrayList<Object>());
                    subscriber.onCompleted();
                }
            });
        } else {
            Resource4GlobalQueryVo queryVo = new Resource4GlobalQueryVo(
                    page,
                    keyWord,
                    count,
                    "mark"
            );

            QueryExtra queryExtra = new QueryExtra();
            queryExtra.setAppType("system_android");
            queryVo.setQueryExtra(queryExtra);

            final Bundle bundle = condition.getExtraParams();

            // The filter is dropped before it is read below, so while isResearch is true no unit
            // types reach the query.
            if (isResearch) {
                //重新搜索时去除分类参数
                if (null != bundle) {
                    bundle.remove(keyGroupType);
                }
            }

            // A filter list in the bundle takes this branch even when it ends up not applied,
            // which also skips the keyword report.
            if (null != bundle && bundle.getStringArrayList(this.keyGroupType) != null) {
                List<String> selectedList = bundle.getStringArrayList(this.keyGroupType);

                if (!selectedList.isEmpty() && !lastSearchType.contentEquals(selectedList.toString())) {
                    queryVo.setUnitTypes(selectedList);
                }

            } else if (offset == 0) {
                // Reached only for an unfiltered first page, so loading later pages or switching
                // to a tab that carries unit types does not report the keyword again.
                keyWordReport(keyWord);
            }


            return getClientApi()
                    .querySearchResult(queryVo)
                    .map(new Func1<PagerResultResource4GlobalVo, List<Object>>() {
                        @Override
                        public List<Object> call(PagerResultResource4GlobalVo result) {
                            // Stored as a side effect of mapping the response, so the next call's
                            // end check sees this search's total.
                            resultTotal = result.getTotal();
                            return (List<Object>) LearningCard.getDataCardConversion(result.getItems(), "Scenes10");
                        }
                    });
        }
    }

    /**
     * Reads the channel configuration on an IO thread and reports the keyword only when the
     * "enable_report_yuntu" property reads as true; any failure is logged and nothing is reported.
     */
    private void keyWordReport(String keyWord) {
        LogHandler.w(TAG, "keyWordReport, keyWord=" + keyWord);
        Observable.create(new Observable.OnSubscribe<Boolean>() {
            @Override
            public void call(Subscriber<? super Boolean> subscriber) {
                try {
                    ConfigMergeResponse response = ConfigCentralManager.instance().getConfigMergeRequest()
                            .getConfigsByBizType("com.nd.sdp.component:ele-channel", "", false, false, false);
                    // A missing response or property map is turned into an error so it follows the
                    // same logging path as a failed lookup.
                    if (response == null || response.getProperties() == null) {
                        throw new Exception("response is null or response.getProperties() is null");
                    }
                    Object enableYuntu = response.getProperties().get("enable_report_yuntu");
                    LogHandler.w(TAG, "keyWordReport, enableYuntu=" + enableYuntu);
                    // Any value whose string form is "true" enables the report, whether it is a
                    // Boolean or the string; a missing property becomes "null" and disables it.
                    subscriber.onNext(TextUtils.equals(String.valueOf(enableYuntu), String.valueOf(true)));
                    subscriber.onCompleted();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    subscriber.onError(throwable);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        LogHandler.w(TAG, "keyWordReport error, " + e);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        LogHandler.w(TAG, "keyWordReport onNext, aBoolean=" + aBoolean);
                        if (aBoolean) {
                            BuryingPointUtils.reportSearchKey(keyWord);
                        }
                    }
                });
    }

    public CounterClientApi getRecommendClientApi() {
        return EleSearchServiceManager.getCounterClientApi();
    }

    /**
     * Fetched from EleSearchServiceManager on each call; nothing is held in a field.
     */
    public ClientApi getClientApi() {
        return EleSearchServiceManager.getClientApi();
    }

    @Override
    public int getSectionHeaderStringResId() {
        return 0;
    }

    @Override
    public int getSectionFooterStringResId() {
        return 0;
    }

    /**
     * View type, holder creation and binding all go through LearningCard with the same "Scenes10"
     * scene used to convert results, so items from getSearchObservable match the holders made
     * here.
     */
    @Override
    public int getItemViewType(Object t) {
        return LearningCard.getViewTypeByUnit(t, "Scenes10");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int type) {
        return LearningCard.createViewHolder(parent, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Object t) {
        LearningCard.bindViewHolder(t, "Scenes10", holder);
    }


    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    @Override
    public SearchMode getSearchMode() {
        return SearchMode.NET;
    }

    /**
     * Removes the receiver added by getSearchSourceCode; the registered flag is left set.
     */
    @Override
    public void onDestroy() {
        if (null != mEventReceiver) {
            EventBus.unregisterReceiver(mEventReceiver);
        }
    }

    public void setDetachedFromWindowClick(DetachedFromWindowClick detachedFromWindowClick) {
        this.detachedFromWindowClick = detachedFromWindowClick;
    }

    /**
     * getCustomView registers this provider as the tab layout's detach callback, so the layout's
     * detach is passed on to the delegate given to setDetachedFromWindowClick; with no delegate
     * nothing happens.
     */
    @Override
    public void detachedFromWindow() {
        if (detachedFromWindowClick != null) {
            detachedFromWindowClick.detachedFromWindow();
        }
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String searchKeyword) {
        return null;
    }

    /**
     * Creates the tab layout once and returns the same instance on later calls, hidden and empty
     * until group data arrives.
     */
    @Override
    public View getCustomView(Context context, String keyWorld, ISearchWidgetHandler iSearchWidgetHandler) {
        if (mExtTabLayout == null) {
            mExtTabLayout = new ExtTabLayout(context);
            mExtTabLayout.setVisibility(View.GONE);
            mExtTabLayout.init(new ArrayList<Resource4GlobalGroupVo>());
            mExtTabLayout.setDetachedFromWindowClick(this);
        }

        // Cleared here so the next search keeps the group filter the tabs put into the bundle.
        isResearch = false;

        this.iSearchWidgetHandler = iSearchWidgetHandler;
        // The listener is detached while groups reload so updating the tabs cannot fire a search;
        // updateTabData attaches it again once the new tabs are in place.
        mExtTabLayout.setTabChangeListener(null);

        requestGroupData(keyWorld);

        return mExtTabLayout;
    }

    private void requestGroupData(String searchKey) {
        Resource4GlobalGroupQueryVo queryVo = new Resource4GlobalGroupQueryVo(searchKey);

        QueryExtra queryExtra = new QueryExtra();
        queryExtra.setAppType("system_android");
        queryVo.setQueryExtra(queryExtra);
        // Results are observed on the main thread because the callbacks change the tab layout; a
        // failed group request hides the strip.
        getClientApi()
                .getSearchGroup(queryVo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<Resource4GlobalGroupVo>>() {
                    @Override
                    public void call(List<Resource4GlobalGroupVo> resource4GlobalGroupVos) {
                        updateTabData(resource4GlobalGroupVos);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        mExtTabLayout.setVisibility(View.GONE);

                    }
                });
    }

    private void updateTabData(List<Resource4GlobalGroupVo> resource4GlobalGroupVos) {
        // The total is summed before the "all" entry is inserted, so that entry never adds to it.
        eventXSearchAndResult(resource4GlobalGroupVos);
        if (null != mExtTabLayout && null != resource4GlobalGroupVos && resource4GlobalGroupVos.size() > 0) {
            // Inserts into the list received from the API, so updateTabs gets the "all" tab first;
            // a null or empty list hides the strip instead.
            resource4GlobalGroupVos.add(0, new Resource4GlobalGroupVo("all"));
            mExtTabLayout.updateTabs(resource4GlobalGroupVos);
            mExtTabLayout.setTabChangeListener(mOnTabChangeListener);
            mExtTabLayout.setVisibility(View.VISIBLE);
        } else {
            mExtTabLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Sums the resource counts of all groups and skips null counts; a null or empty list still
     * sends a report with a total of 0.
     */
    private void eventXSearchAndResult(List<Resource4GlobalGroupVo> resource4GlobalGroupVos) {
        //所有搜索结果总和
        int totalCount = 0;

        if (null != resource4GlobalGroupVos && resource4GlobalGroupVos.size() > 0) {
            for (Resource4GlobalGroupVo resource4GlobalGroupVo : resource4GlobalGroupVos) {
                if (null != resource4GlobalGroupVo.getResourceCount()) {
                    totalCount += resource4GlobalGroupVo.getResourceCount();
                }
            }
        }

        BuryingPointUtils.eventXSearchAndResult(mKeyword, totalCount);
    }

    /**
     * Setting isResearch back means the first search after the custom view is removed starts
     * without a group filter.
     */
    @Override
    public void viewRemove() {
        isResearch = true;
    }
}
