/*
 * Drives a keyword search screen: it registers itself as the text, editor-action, scroll, refresh
 * and click listener of a view bridge, sends paged requests through a data bridge, and turns the
 * results into content, empty, failure and load-more states. A new keyword from the keyboard
 * search action, a tapped history keyword or the constructor goes through searchHandler, which
 * cancels the previous subscription, resets to page 0 and calls requsetSearch; scrolling to the
 * bottom advances mPage and requests again. The exact search type string
 * "auxo-train,auxo-open-course,auxo-exam-center" selects grouped results with 5 per page, and any
 * other type selects one channel's items with 10 per page. History keywords are read from, saved
 * to and deleted from SearchStore, and EventBus events received between onStart and onStop delete
 * a history entry, open a result or ask the view to search more.
 */
package com.nd.hy.ele.android.search.view.presenter;

import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.android.commons.bus.EventBus;
import com.nd.android.commons.bus.EventReceiver;
import com.nd.hy.ele.android.search.EleSearchAppHelper;
import com.nd.hy.ele.android.search.module.EleSearchItem;
import com.nd.hy.ele.android.search.module.EleSearchResult;
import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.store.SearchStore;
import com.nd.hy.ele.android.search.util.CloudAtlasUtil;
import com.nd.hy.ele.android.search.util.policy.ModuleCallFactory;
import com.nd.hy.ele.android.search.util.policy.base.MethodProtocol;
import com.nd.hy.ele.android.search.view.EleKeywordSearchDataBridge;
import com.nd.hy.ele.android.search.view.EleKeywordSearchViewDataBridge;
import com.nd.hy.ele.android.search.view.channel.EleChannelResourceSearchActivity;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class KeywordSearchPresenter implements AbsListView.OnScrollListener,
        SwipeRefreshLayout.OnRefreshListener, TextWatcher, AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        SimpleListView.OnItemClickListener, EventReceiver {
    /**
     * Zero-based page index; 0 makes responseOnNext replace mDatas, and any higher value makes it
     * append.
     */
    private int mPage = 0;
    /**
     * Page size sent with every request; init raises it to 10 unless the search type is exactly
     * the combined string.
     */
    private int mLimit = 5;
    private EleKeywordSearchViewDataBridge mViewBridge;
    private EleKeywordSearchDataBridge mDataBridge;
    /**
     * Raw list holding whatever the active observer delivered: EleSearchResult groups on the
     * grouped path, EleSearchItem entries on the channel path.
     */
    private List mDatas = new ArrayList();
    private List<SearchKeywordHistory> mHistoryKeywords = new ArrayList<>();
    private String mKeyword;
    /**
     * Total the server reports; onScroll and responseOnNext compare against it to decide whether
     * more pages exist. Only the channel observer assigns it.
     */
    private int mDataTotalCount;
    /**
     * Kept so searchHandler can unsubscribe a request that is still running before a new keyword
     * is searched.
     */
    private Subscription mSubscription;
    private final String EVENT_DEL_ITEM_KEYWORD = "event_del_item_keyword";
    private final String EVENT_OPEN_SEARCH_ITEM = "event_open_search_item";
    private final String EVENT_SEARCH_MORE = "event_search_more";
    /**
     * Makes afterTextChanged log the input event only once per presenter.
     */
    private boolean isFirstInput = true;
    private String mSearchType;

    public KeywordSearchPresenter(String searchType, EleKeywordSearchViewDataBridge viewBridge, EleKeywordSearchDataBridge dataBridge) {
        this.mSearchType = searchType;
        this.mViewBridge = viewBridge;
        this.mDataBridge = dataBridge;
        init();
    }

    /**
     * All listeners are attached here before any search runs, so the view callbacks can reach the
     * presenter as soon as results arrive.
     */
    private void init() {
        mViewBridge.setTextWatcher(this);
        // contentEquals needs an exact match, so a type such as "auxo-train" alone still gets the
        // 10-item page size.
        if (!mSearchType.contentEquals("auxo-train,auxo-open-course,auxo-exam-center")) {
            mLimit = 10;
        }
        mViewBridge.setSearchActionListener(this);
        mViewBridge.setOnRefreshListener(this);
        mViewBridge.setOnScrollerListener(this);
        mViewBridge.setOnItemClickListener(this);
        // The clear button hides the history list at once and clears the store in the background;
        // both store callbacks are empty, so a failed clear leaves no trace in the UI.
        mViewBridge.setCleanKeywordHistoryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBridge.hideKeywordHistoryList();
                CloudAtlasUtil.eventSearchClear(mViewBridge.getActivity());
                SearchStore.get().cleanSearchHistory().subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                    }
                });
            }
        });
        // History is only loaded when no initial search name was passed in.
        if (TextUtils.isEmpty(mDataBridge.getSearchName())) {
            loadSearchKeywordHistory();
        }
        // For any type other than the combined one, the passed-in name is shown and searched
        // immediately, with the keyboard hidden.
        if (!mDataBridge.getSearchType().contentEquals("auxo-train,auxo-open-course,auxo-exam-center")) {
            mViewBridge.showKeyword(mDataBridge.getSearchName());
            mViewBridge.hideSoftInput();
            searchHandler(mDataBridge.getSearchName());
        }
        // Pull-to-refresh starts off; in this class only a failed first page turns it back on.
        mViewBridge.setRefreshEnable(false);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

        // Once the list has scrolled away from the top, the refresh gesture is turned off.
        if (firstVisibleItem != 0) {
            mViewBridge.setRefreshEnable(false);
        }
        //列表滑动到底部时的操作
        if (mViewBridge.getListLastVisiblePosition() == -1 || mDatas == null) {
            return;
        }
        // Example: last visible position 9 and a total of 10 gives 9 + 1 >= 10, so the bottom
        // state becomes 2 and no request is sent.
        if (mViewBridge.getListLastVisiblePosition() + 1 >= mDataTotalCount) {//最后一个可见的位置
            mViewBridge.getListViewLoadMoreUtil().setBottomState(2);
            return;
        }
        // 判断滚动到底部
        if (mViewBridge.getListLastVisiblePosition() >= mViewBridge.getAdapterCount() - 1 && mViewBridge.getListViewLoadMoreUtil().getLoadState() == 3) {
            mViewBridge.getListViewLoadMoreUtil().setBottomState(0);
            mPage++;
            requsetSearch();
        }
    }

    @Override
    public void onRefresh() {

        // Going back to page 0 makes the next response replace the list rather than append to it.
        mPage = 0;
        requsetSearch();
    }

    /**
     * Observer for the grouped path: groups with no hits are dropped before display, and a null
     * list is ignored, leaving only onCompleted to dismiss the refresh.
     */
    private Observer getSearchObserver() {
        return new Observer<List<EleSearchResult>>() {
            @Override
            public void onCompleted() {
                responseOnCompleted();
            }

            @Override
            public void onError(Throwable e) {

                responseOnError(e);
            }

            @Override
            public void onNext(List<EleSearchResult> Items) {
                if (Items != null) {
                    if (!Items.isEmpty()) {
                        responseOnNext(filterResult(Items));
                    } else {
                        dataEmptyHandler();
                    }
                }
            }
        };
    }

    /**
     * Observer for the channel path: the total is read from the first group before its items are
     * extracted, so responseOnNext compares against the new count.
     */
    private Observer getChannelObserver() {
        return new Observer<List<EleSearchResult>>() {
            @Override
            public void onCompleted() {
                responseOnCompleted();
            }

            @Override
            public void onError(Throwable e) {

                responseOnError(e);
            }

            @Override
            public void onNext(List<EleSearchResult> Items) {
                if (Items != null) {
                    if (!Items.isEmpty()) {
                        mDataTotalCount = getTotalCount(Items);
                        responseOnNext(filterChannelResult(Items));
                    } else {
                        dataEmptyHandler();
                    }
                }
            }
        };
    }

    /**
     * Returns the first group's count, or 0 when the list is empty or the first group or its item
     * is null.
     */
    private int getTotalCount(List<EleSearchResult> Items) {
        if (Items.size() > 0 && Items.get(0) != null && Items.get(0).getEleSearchResultItem() != null) {
            return Items.get(0).getEleSearchResultItem().getCount();
        }
        return 0;
    }

    /**
     * Keeps groups that are non-null and have a positive count. Example: counts 4, 0 and 2 keep
     * the first and the third.
     */
    private List<EleSearchResult> filterResult(List<EleSearchResult> Items) {
        List<EleSearchResult> result = new ArrayList<>();
        for (int i = 0; i < Items.size(); i++) {
            EleSearchResult searchResult = Items.get(i);
            if (searchResult != null && searchResult.getEleSearchResultItem() != null && searchResult.getEleSearchResultItem().getCount() > 0) {
                result.add(searchResult);
            }
        }
        return result;
    }

    /**
     * Uses only the first group. If its count is not positive the returned list is empty, which
     * responseOnNext treats as no data. Callers pass a non-empty list, so get(0) does not throw.
     */
    private List<EleSearchItem> filterChannelResult(List<EleSearchResult> Items) {
        List<EleSearchItem> result = new ArrayList<>();
        EleSearchResult searchResult = Items.get(0);
        if (searchResult != null && searchResult.getEleSearchResultItem() != null && searchResult.getEleSearchResultItem().getCount() > 0) {
            result = searchResult.getEleSearchResultItem().getItems();
        }
        return result;
    }

    private void responseOnNext(List data) {
        // An empty later page sets the bottom state to 2; only page 0 shows the empty view.
        if (data.size() == 0) {
            if (mPage == 0) {
                mViewBridge.showEmpty();
            } else {
                mViewBridge.getListViewLoadMoreUtil().setBottomState(2);
            }
            mViewBridge.setRefreshEnable(false);
            return;
        }
        // The page-0 list object itself becomes mDatas, and later pages are added into that same
        // list.
        if (mPage == 0) {
            mDatas = data;
        } else {
            mDatas.addAll(data);
        }

        mViewBridge.showContent(mDatas, mDataTotalCount);
        mViewBridge.setRefreshEnable(false);
        // Example: total 25 with pages of 10, 10 and 5 reaches 25 >= 25 on the third page and sets
        // bottom state 2; after the first two pages it stays at 3.
        if (mDatas.size() >= mDataTotalCount) {
            mViewBridge.getListViewLoadMoreUtil().setBottomState(2);
        } else {
            mViewBridge.getListViewLoadMoreUtil().setBottomState(3);
        }
    }

    private void responseOnCompleted() {
        mViewBridge.dismissRefresh();
    }

    /**
     * A failed first page shows the failure view, a toast and enables pull-to-refresh for a retry;
     * a failed later page only sets bottom state 1 and keeps the rows already shown.
     */
    private void responseOnError(Throwable e) {
        e.printStackTrace();
        // mPage has already been advanced for the failed page, so onRetryRequest repeats that same
        // page.
        if (mPage == 0) {
            mViewBridge.showLoadFail();
            mViewBridge.showToast(e.getMessage());
            mViewBridge.dismissRefresh();
            mViewBridge.setRefreshEnable(true);
        } else {
            mViewBridge.getListViewLoadMoreUtil().setBottomState(1);
        }
    }


    /**
     * Exposes the page size chosen in init.
     */
    public int getLimit() {
        return mLimit;
    }

    /**
     * 重试请求
     */
    public void onRetryRequest() {
        requsetSearch();
    }

    /**
     * Trims the keyword and stores it back, skips the request if only whitespace remains, then
     * URL-encodes it; for example "java basics" is sent as "java%20basics". An empty keyword only
     * dismisses the refresh indicator.
     */
    public void requsetSearch() {
        if (!TextUtils.isEmpty(mKeyword)) {
            mKeyword = mKeyword.trim();
            if (TextUtils.isEmpty(mKeyword)) {
                return;
            }
            String encodedKeyword = Uri.encode(mKeyword);
            // The observer is chosen from the bridge's search type, while the type string sent
            // with the request is the one passed to the constructor.
            mSubscription = mDataBridge.requestData(mPage, mLimit, encodedKeyword, mSearchType, mDataBridge.getSearchType().contentEquals("auxo-train,auxo-open-course,auxo-exam-center")?getSearchObserver():getChannelObserver());
        } else {
            mViewBridge.dismissRefresh();
        }
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Guards the click on an empty result list; the position is then used directly as an index
        // into mDatas.
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        EleSearchItem item = (EleSearchItem) mDatas.get(position);
        openSearchItemPage(item);
    }

    /**
     * 加载搜索历史记录
     */
    private void loadSearchKeywordHistory() {
        // Results are observed on the main thread because the callback updates views. On failure
        // an empty list is shown, and both paths register this presenter as the history click
        // listener.
        SearchStore.get().QuerySearchKeyWord().observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<SearchKeywordHistory>>() {
            @Override
            public void call(List<SearchKeywordHistory> searchKeywordHistories) {
                mHistoryKeywords = searchKeywordHistories;
                mViewBridge.showKeywordHistoryList(mHistoryKeywords);
                mViewBridge.setKeywordItemClickListener(KeywordSearchPresenter.this);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
                mHistoryKeywords = new ArrayList<>();
                mViewBridge.showKeywordHistoryList(mHistoryKeywords);
                mViewBridge.setKeywordItemClickListener(KeywordSearchPresenter.this);
            }
        });
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the first text change in the presenter's lifetime is logged.
        if (isFirstInput) {
            isFirstInput = false;
            CloudAtlasUtil.eventSearchInput(mViewBridge.getActivity());
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * 保存搜索关键字
     *
     * @param keyword 关键字
     */
    private void saveSearchKeyword(String keyword) {
        // Saving runs in the background, and both the result and any error are ignored.
        SearchStore.get().saveSearchKey(keyword).subscribe(new Action1<Boolean>() {
            @Override
            public void call(Boolean aBoolean) {
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    @Override
    public void onItemClick(View view, int position) {
        if ("echannel".equals(EleSearchAppHelper.getInstance().getEvChannelName())) {
            EleChannelResourceSearchActivity.start(mViewBridge.getActivity(), mHistoryKeywords.get(position).getKeyword());
            mViewBridge.getActivity().finish();
        } else {
            try {
                mKeyword = mHistoryKeywords.get(position).getKeyword();
                mViewBridge.showKeyword(mKeyword);
                searchHandler(mKeyword);
                saveSearchKeyword(mKeyword);
                mViewBridge.hideSoftInput();
                CloudAtlasUtil.eventSearchRecord(mViewBridge.getActivity());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Returns true for every action id, so the editor action is always consumed, including
        // actions other than search.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            mKeyword = v.getText().toString().trim();
            if (!TextUtils.isEmpty(mKeyword)) {
                saveSearchKeyword(mKeyword);
                mViewBridge.hideSoftInput();
                CloudAtlasUtil.eventSearchConfirm(mViewBridge.getActivity());
                // The keyword has already been saved and the keyboard hidden before the branch, so
                // both channels record the search.
                if ("echannel".equals(EleSearchAppHelper.getInstance().getEvChannelName())) {
                    EleChannelResourceSearchActivity.start(mViewBridge.getActivity(), mKeyword);
                    mViewBridge.getActivity().finish();
                } else {
                    searchHandler(mKeyword);
                }
            }
        }
        return true;
    }

    /**
     * 搜索处理（搜索请求或者显示搜索历史）
     */
    private void searchHandler(String keyword) {
        // Unsubscribing first keeps a response for an earlier keyword from reaching the observer
        // after the new search has reset mPage and mDatas.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        if (!TextUtils.isEmpty(keyword)) {
            mKeyword = keyword;
            mPage = 0;
            requestSearchAndShowLoading();
        } else {
            // An empty keyword shows the cached history instead of searching.
            mViewBridge.showKeywordHistoryList(mHistoryKeywords);
        }
    }

    private void requestSearchAndShowLoading() {
        // The request is sent before the loading view appears and the history list is hidden.
        requsetSearch();
        mViewBridge.showLoading();
        mViewBridge.hideKeywordHistoryList();
    }

    /**
     * 数据返回空时的处理方式
     */
    private void dataEmptyHandler() {

        mViewBridge.showEmpty();
        mViewBridge.setRefreshEnable(false);
    }

    /**
     * 删除关键字
     *
     * @param position 下标
     */
    private void delKeywordHistory(int position) {
        // The keyword is read before the entry is removed, because removal shifts the later
        // positions. The local list and view update first, and the store deletion runs with its
        // result ignored.
        try {
            String keyword = mHistoryKeywords.get(position).getKeyword();
            mHistoryKeywords.remove(position);
            mViewBridge.showKeywordHistoryList(mHistoryKeywords);
            SearchStore.get().delectItemSearchHistory(keyword).subscribe(new Action1<Boolean>() {
                @Override
                public void call(Boolean aBoolean) {

                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * The three event names are registered together, so onEvent receives only these events until
     * onStop unregisters the presenter.
     */
    public void onStart() {
        EventBus.registerReceiver(this, EVENT_DEL_ITEM_KEYWORD, EVENT_OPEN_SEARCH_ITEM, EVENT_SEARCH_MORE);
        // Uses equals here, which returns false for a null type, while init calls contentEquals on
        // the same value.
        if (!"auxo-train,auxo-open-course,auxo-exam-center".equals(mDataBridge.getSearchType())) {
            mViewBridge.hideSoftInput();
        }
    }


    public void onStop() {
        EventBus.unregisterReceiver(this);
    }

    /**
     * Each branch casts the event payload: an Integer position, an EleSearchItem or a String. A
     * payload of the wrong type is caught and printed instead of propagating.
     */
    @Override
    public void onEvent(String event, Object data) {
        if (EVENT_DEL_ITEM_KEYWORD.equals(event)) {
            try {
                delKeywordHistory((Integer) data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (EVENT_OPEN_SEARCH_ITEM.equals(event)) {
            try {
                EleSearchItem item = (EleSearchItem) data;
                openSearchItemPage(item);
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (EVENT_SEARCH_MORE.equals(event)) {
            try {
                mViewBridge.searchMore((String) data);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Opens a result by its custom type. Each case gets a MethodProtocol: if it has no cmp URI it
     * calls the module API directly, otherwise it navigates to that URI with the item id appended.
     * Unknown types do nothing, and any exception, including a null custom type in the string
     * switch, is caught.
     */
    private void openSearchItemPage(EleSearchItem item) {
        try {
            switch (item.getCustomType()) {
                case "auxo-open-course":
                    MethodProtocol mMethodProtocolCourseO = ModuleCallFactory.getMyStudyFacade().getCourseStudy(false);
                    String cmpCourseUri = mMethodProtocolCourseO.getCmpUri();
                    if (TextUtils.isEmpty(cmpCourseUri)) {
                        mMethodProtocolCourseO.doAPICallWithActivity(mViewBridge.getActivity(), item.getId());
                    } else {
                        AppFactory.instance().goPage(mViewBridge.getActivity(), cmpCourseUri + item.getId());
                    }
                    break;
                case "auxo-train":
                    MethodProtocol mMethodProtocolCourseStudy = ModuleCallFactory.getMyStudyFacade()
                            .getTrainCertification();
                    String cmpCourseStudyUri = mMethodProtocolCourseStudy.getCmpUri();
                    if (TextUtils.isEmpty(cmpCourseStudyUri)) {
                        mMethodProtocolCourseStudy.doAPICallWithActivity(mViewBridge.getActivity(), item.getId(), item.getName());
                    } else {
                        AppFactory.instance().goPage(mViewBridge.getActivity(), cmpCourseStudyUri + item.getId());
                    }
                    break;
                case "auxo-exam-center":
                    // Exam-center sub-types 0, 1 and any unlisted value all go to the exam-ready
                    // protocol; 2 and 3 use their own protocols.
                    switch (item.getSubType()) {
                        case 0:
                        case 1:
                            MethodProtocol mMethodProtocolExercise = ModuleCallFactory.getMyStudyFacade().getExamReady();
                            String cmpExerciseUri = mMethodProtocolExercise.getCmpUri();
                            if (TextUtils.isEmpty(cmpExerciseUri)) {
                                mMethodProtocolExercise.doAPICall(item.getId());
                            } else {
                                AppFactory.instance().goPage(mViewBridge.getActivity(), cmpExerciseUri + item.getId());
                            }
                            break;
                        case 2:
                            MethodProtocol mMethodProtocolBarrier = ModuleCallFactory.getMyStudyFacade().getBarrierReady();
                            String cmpBarrierUri = mMethodProtocolBarrier.getCmpUri();
                            if (TextUtils.isEmpty(cmpBarrierUri)) {
                                mMethodProtocolBarrier.doAPICall(item.getId());
                            } else {
                                // The barrier URI is a format template filled with the id, the
                                // encoded item name and two fixed cmp URIs, rather than having the
                                // id appended.
                                AppFactory.instance().goPage(mViewBridge.getActivity(), String.format(cmpBarrierUri, item.getId(), Uri.encode(item.getName()), "cmp://com.nd.hy.e-exam/exam_response", "cmp://com.nd.hy.e-exam/exam_analyse"));
                            }
                            break;
                        case 3:
                            MethodProtocol mMethodProtocolCompetition = ModuleCallFactory.getMyStudyFacade().getCompetitionReady();
                            String cmpCompetitionUri = mMethodProtocolCompetition.getCmpUri();
                            if (TextUtils.isEmpty(cmpCompetitionUri)) {
                                mMethodProtocolCompetition.doAPICall(item.getId());
                            } else {
                                AppFactory.instance().goPage(mViewBridge.getActivity(), cmpCompetitionUri + item.getId());
                            }
                            break;
                        default:
                            MethodProtocol mMethodProtocolExam = ModuleCallFactory.getMyStudyFacade().getExamReady();
                            String cmpExamUri = mMethodProtocolExam.getCmpUri();
                            if (TextUtils.isEmpty(cmpExamUri)) {
                                mMethodProtocolExam.doAPICall(item.getId());
                            } else {
                                AppFactory.instance().goPage(mViewBridge.getActivity(), cmpExamUri + item.getId());
                            }
                            break;
                    }
                    break;
                default:
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
