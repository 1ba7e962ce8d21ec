/*
 * Serves paged search results limited to one unit type, the search type currently held by
 * EleSearchAppHelper. Each request sends the keyword, page index and page size; the response total
 * is stored so an offset equal to it ends paging with an empty list, and it is also reported with
 * the keyword on the main thread. A bus receiver, registered on the first getSearchSourceCode call
 * and removed in onDestroy, reports clicked items with the last keyword sent. Items are passed on
 * as the API returns them and rendered through LearningCard.
 */
package com.nd.hy.ele.android.search.view.aggregate.provider;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.commons.util.Ln;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.ele.android.search.EleSearchAppHelper;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVo;
import com.nd.hy.ele.android.search.module.QueryExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.util.BuryingPointUtils;
import com.nd.hy.ele.android.search.util.CommonUtils;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.provider.ISearchCondition;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Func1;

/**
 * 单频道搜索
 */
public class NewSingleChannelSearchProvider implements ISearchProvider<Object> {
    private static final String LOG = NewSingleChannelSearchProvider.class.getSimpleName();
    private String keyGroupType = "group_type";
    /**
     * Total from the latest response; the next call compares its offset with it to stop paging.
     */
    private int resultTotal = 0;


    @Override
    public String getSearchSourceCode() {
        // Registering here ties the click receiver to the widget's first request for the source
        // code; the flag keeps it to one registration per instance.
        registerReadyEvent("Vtevent_click");
        return "ele_single_provider_id";
    }

    boolean isRegisterReceiver = false;

    private void registerReadyEvent(String event) {
        if (!isRegisterReceiver) {
            isRegisterReceiver = true;
            EventBus.registerReceiver(mEventReceiver, event);
        }
    }

    /**
     * This is the keyword sent with click reports. It is set from each search request.
     */
    String mKeyword = "";

    /**
     * Reacts to "Vtevent_click" only; other event names reaching the receiver are ignored.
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
     * Converts the payload with CommonUtils and reports its unit id and title with mKeyword;
     * conversion failures are caught and logged at debug level.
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

    @Override
    public Observable<List<Object>> getSearchObservable(ISearchCondition condition) {
        int offset = condition.getOffset();
        int count = condition.getCount();
        // Zero-based page index, e.g. offset 40 with count 20 gives page 2.
        final int page = offset / count;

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
            final String keyWord = condition.getKeyword();
            // The end-of-results shortcut above leaves the keyword unchanged, so clicks keep the
            // keyword of the last request sent.
            mKeyword = keyWord;

            Resource4GlobalQueryVo queryVo = new Resource4GlobalQueryVo(
                    page,
                    keyWord,
                    count,
                    "mark"
            );

            QueryExtra queryExtra = new QueryExtra();
            queryExtra.setAppType("system_android");
            queryVo.setQueryExtra(queryExtra);

            List<String> selectedList = new ArrayList<>();
            // The filter is a single entry read from the app helper at each request, so a change
            // of search type takes effect on the next page.
            selectedList.add(EleSearchAppHelper.getInstance().getSearchType());

            queryVo.setUnitTypes(selectedList);

            return getClientApi()
                    .querySearchResult(queryVo)
                    .map(new Func1<PagerResultResource4GlobalVo, List<Object>>() {
                        @Override
                        public List<Object> call(PagerResultResource4GlobalVo result) {
                            // A null response maps to a null list, leaves the stored total
                            // unchanged and sends no result report.
                            if (result == null) {
                                return null;
                            }
                            resultTotal = result.getTotal();
                            // Sent for every page fetched, not only the first, each time with the
                            // full total.
                            eventXSearchAndResult(keyWord, resultTotal);
                            // Items are returned as the API gives them, without the LearningCard
                            // data conversion the other providers apply; binding below still goes
                            // through LearningCard.
                            return result.getItems();
                        }
                    });
        }
    }

    private void eventXSearchAndResult(final String keyword, final int totalCount) {
        // Posting to the main looper runs the report on the main thread whichever thread delivers
        // the response; a new Handler is made for each report.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                BuryingPointUtils.eventXSearchAndResult(keyword, totalCount);
            }
        });
    }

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
     * Uses the "Scenes10" scene for view type, holder creation and binding alike, so they stay
     * consistent for each item.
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
        //使用LearningCard渲染条目
        LearningCard.bindViewHolder(t, "Scenes10", holder);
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
        // Removes the receiver added by getSearchSourceCode; the registered flag is left set.
        if (null != mEventReceiver) {
            EventBus.unregisterReceiver(mEventReceiver);
        }
    }

    @Override
    public View getSearchNoneView(ViewGroup parent, String searchKeyword) {
        return null;
    }

}
