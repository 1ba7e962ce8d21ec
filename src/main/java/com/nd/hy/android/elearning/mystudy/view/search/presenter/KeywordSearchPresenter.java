/*
 * Drives a keyword search screen: it reacts to the search box, the keyword history list, the
 * result list and pull-to-refresh, and turns them into paged requests through the data bridge.
 * mKeyword, mPage and mLimit set the next request. The results come back through one of two
 * observers, chosen by the data bridge's search type, and are merged into mDatas before being
 * pushed to the view bridge. Keyword history is read, saved and deleted through SearchStore.
 * onStart and onStop register and unregister the EventBus receiver, so item deletion, item opening
 * and "search more" only arrive between those calls.
 */
package com.nd.hy.android.elearning.mystudy.view.search.presenter;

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

import com.nd.hy.android.commons.bus.EventBus;
import com.nd.hy.android.commons.bus.EventReceiver;
import com.nd.hy.android.elearning.mystudy.module.EleSearchItem;
import com.nd.hy.android.elearning.mystudy.module.EleSearchResult;
import com.nd.hy.android.elearning.mystudy.module.SearchKeywordHistory;
import com.nd.hy.android.elearning.mystudy.store.SearchStore;
import com.nd.hy.android.elearning.mystudy.util.CloudAtlasUtil;
import com.nd.hy.android.elearning.mystudy.util.policy.ModuleCallFactory;
import com.nd.hy.android.elearning.mystudy.util.policy.base.MethodProtocol;
import com.nd.hy.android.elearning.mystudy.view.search.EleKeywordSearchDataBridge;
import com.nd.hy.android.elearning.mystudy.view.search.EleKeywordSearchViewDataBridge;
import com.nd.hy.android.elearning.mystudy.widget.SimpleListView;
import com.nd.hy.android.frame.EleAppFactory;

import java.util.ArrayList;
import java.util.List;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * One instance serves as every listener the view bridge takes, so all callbacks share the same
 * paging and keyword state.
 */
public class KeywordSearchPresenter implements AbsListView.OnScrollListener,
        SwipeRefreshLayout.OnRefreshListener, TextWatcher,
        AdapterView.OnItemClickListener, TextView.OnEditorActionListener,
        SimpleListView.OnItemClickListener, EventReceiver {

    private EleKeywordSearchViewDataBridge mViewBridge;
    private EleKeywordSearchDataBridge mDataBridge;
    /**
     * Only the channel observer assigns this; it is compared with the list size to decide whether
     * more pages exist.
     */
    private int mDataTotalCount;
    /**
     * Zero-based page index; 0 means results replace mDatas, any higher value means they are
     * appended.
     */
    private int mPage = 0;
    /**
     * Page size: stays 5 for the combined "auxo-train,auxo-open-course,auxo-exam-center" type and
     * becomes 10 for any other type.
     */
    private int mLimit = 5;
    private String mKeyword;
    /**
     * Raw list because it holds EleSearchResult groups for the combined type but EleSearchItem
     * entries for channel searches.
     */
    private List mDatas = new ArrayList();
    private List<SearchKeywordHistory> mHistoryKeywords = new ArrayList<>();
    private String mSearchType;

    /**
     * Kept so a new keyword search can cancel the previous request before its late results reach
     * the view.
     */
    private Subscription mSubscription;

    /**
     * Lets the input analytics event fire once per presenter, on the first text change.
     */
    private boolean isFirstInput = true;

    public KeywordSearchPresenter(String searchType,
            EleKeywordSearchViewDataBridge viewBridge,
            EleKeywordSearchDataBridge dataBridge) {
        mSearchType = searchType;
        mViewBridge = viewBridge;
        mDataBridge = dataBridge;
        init();
    }

    // 初始化
    private void init() {
        mViewBridge.setTextWatcher(this);

        // contentEquals needs an exact match, so a single type such as "auxo-train" gets a limit
        // of 10.
        if (!mSearchType.contentEquals("auxo-train,auxo-open-course,auxo-exam-center")) {
            mLimit = 10;
        }

        mViewBridge.setSearchActionListener(this);

        mViewBridge.setOnRefreshListener(this);

        mViewBridge.setOnScrollerListener(this);
        mViewBridge.setOnItemClickListener(this);
        // The history list is hidden before the store clears it, so the view does not wait on the
        // store; the store's result and any error are ignored.
        mViewBridge.setCleanKeywordHistoryListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewBridge.hideKeywordHistoryList();
                CloudAtlasUtil.eventSearchClear(mViewBridge.getActivity());
                SearchStore.get()
                        .cleanSearchHistory().subscribe(new Action1<Boolean>() {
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

        // History is loaded only when no search name was passed in, so a preset search does not
        // show it.
        if (TextUtils.isEmpty(mDataBridge.getSearchName())) {
            loadSearchKeywordHistory();
        }

        // 对老版本的搜索做适配的方法，如果不是平台的搜索，就不显示关键字列表
        if (!mDataBridge.getSearchType().contentEquals("auxo-train,auxo-open-course,auxo-exam-center")) {
            mViewBridge.showKeyword(mDataBridge.getSearchName());
            mViewBridge.hideSoftInput();
            // 进入页面自动搜索
            searchHandler(mDataBridge.getSearchName());
        }

        // Pull-to-refresh starts disabled; only a first-page error turns it back on.
        mViewBridge.setRefreshEnable(false);
    }

    // 搜索结果滚动事件
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Leaving the top of the list disables refresh, so a pull gesture mid-list does not reset
        // to page 0.
        if (firstVisibleItem != 0) {
            mViewBridge.setRefreshEnable(false);
        }
        // -1 means the list has no visible position yet, so there is nothing to page from.
        if (mViewBridge.getListLastVisiblePosition() == -1 || mDatas == null) {
            return;
        }
        // Example: with a total of 12 and the last visible position at 11, 11 + 1 >= 12 and bottom
        // state 2 is set instead of loading more.
        if (mViewBridge.getListLastVisiblePosition() + 1 >= mDataTotalCount) {
            mViewBridge.getListViewLoadMoreUtil().setBottomState(2);
        } else if (mViewBridge.getListLastVisiblePosition() >= (mViewBridge.getAdapterCount() - 1)
                && mViewBridge.getListViewLoadMoreUtil().getLoadState() == 3) {
            mViewBridge.getListViewLoadMoreUtil().setBottomState(0);
            // The page is incremented before the request because requsetSearch reads mPage; on
            // failure it stays incremented, so a retry asks for the same page.
            mPage++;
            requsetSearch();
        }
    }

    // 搜索结果滚动事件
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    // 搜索结果下拉刷新事件
    @Override
    public void onRefresh() {
        // Resetting to page 0 makes responseOnNext replace mDatas instead of appending.
        mPage = 0;
        requsetSearch();
    }

    /**
     * Observer for the combined type: it passes on only result groups with a positive count and
     * leaves mDataTotalCount unchanged.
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
            public void onNext(List<EleSearchResult> eleSearchResults) {
                // A null list changes nothing; onCompleted still dismisses the refresh indicator.
                if (eleSearchResults == null) {
                    return;
                }
                if (!eleSearchResults.isEmpty()) {
                    responseOnNext(filterResult(eleSearchResults));
                } else {
                    dataEmptyHandler();
                }
            }
        };

    }

    /**
     * Observer for single-type searches: it takes the total from the first group and lists that
     * group's items.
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
            public void onNext(List<EleSearchResult> eleSearchResults) {
                if (eleSearchResults == null) {
                    return;
                }
                if (!eleSearchResults.isEmpty()) {
                    // The total is set before responseOnNext because that method compares it with
                    // the accumulated size.
                    mDataTotalCount = getTotalCount(eleSearchResults);
                    responseOnNext(filterChannelResult(eleSearchResults));
                } else {
                    dataEmptyHandler();
                }
            }
        };

    }

    /**
     * The count of the first group is the total; a missing group or item yields 0.
     */
    private int getTotalCount(List<EleSearchResult> result) {
        if (result.size() > 0 && result.get(0) != null &&
                result.get(0).getEleSearchResultItem() != null) {
            return result.get(0).getEleSearchResultItem()
                    .getCount();
        } else {
            return 0;
        }

    }

    /**
     * Example: groups [A(count 3), B(count 0), null] give [A].
     */
    private List<EleSearchResult> filterResult(List<EleSearchResult> result) {
        List<EleSearchResult> eleSearchResults = new ArrayList<>();
        for (int i = 0; i < result.size(); i++) {
            EleSearchResult item = result.get(i);
            if (item != null && item.getEleSearchResultItem() != null &&
                    item.getEleSearchResultItem().getCount() > 0) {
                eleSearchResults.add(item);
            }
        }
        return eleSearchResults;
    }

    private List<EleSearchItem> filterChannelResult(List<EleSearchResult> result) {
        List<EleSearchItem> eleSearchResultItems = new ArrayList<>();
        // Only the first group is read; callers reach this only with a non-empty list. A group
        // with count 0 yields an empty list.
        EleSearchResult item = result.get(0);
        if (item != null && item.getEleSearchResultItem() != null &&
                item.getEleSearchResultItem().getCount() > 0) {
            eleSearchResultItems = item.getEleSearchResultItem().getItems();
        }
        return eleSearchResultItems;
    }

    // 搜索结果处理
    private void responseOnNext(List datas) {
        if (datas.size() == 0) {
            // An empty first page means no results; an empty later page only sets the list footer.
            if (mPage == 0) {
                mViewBridge.showEmpty();
            } else {
                mViewBridge.getListViewLoadMoreUtil().setBottomState(2);
            }
            mViewBridge.setRefreshEnable(false);
        } else {
            if (mPage == 0) {
                // The returned list itself becomes mDatas, so later pages are appended into it.
                mDatas = datas;
            } else {
                mDatas.addAll(datas);
            }
            mViewBridge.showContent(mDatas, mDataTotalCount);
            mViewBridge.setRefreshEnable(false);
            if (mDatas.size() >= mDataTotalCount) {
                mViewBridge.getListViewLoadMoreUtil().setBottomState(2);
            } else {
                mViewBridge.getListViewLoadMoreUtil().setBottomState(3);
            }
        }
    }

    // 搜索结果完成处理
    private void responseOnCompleted() {
        // Dismisses refresh after success; on error the page-0 branch of responseOnError dismisses
        // it.
        mViewBridge.dismissRefresh();
    }

    // 搜索结果错误处理
    private void responseOnError(Throwable e) {
        e.printStackTrace();
        // A first-page failure shows the fail view and re-enables pull-to-refresh as a way to
        // retry; a later-page failure only sets bottom state 1.
        if (mPage == 0) {
            mViewBridge.showLoadFail();
            mViewBridge.showToast(e.getMessage());
            mViewBridge.dismissRefresh();
            mViewBridge.setRefreshEnable(true);
        } else {
            mViewBridge.getListViewLoadMoreUtil().setBottomState(1);
        }
    }

    public int getLimit() {
        return mLimit;
    }

    /**
     * Repeats the request for the current mPage and keyword without resetting either.
     */
    public void onRetryRequest() {
        requsetSearch();
    }

    public void requsetSearch() {
        // The stored keyword is trimmed in place; a keyword of only spaces returns here without a
        // request and without dismissing refresh.
        if (!TextUtils.isEmpty(mKeyword)) {
            mKeyword = mKeyword.trim();
            if (TextUtils.isEmpty(mKeyword)) {
                return;
            }
            // URI-encoded before sending, e.g. "a b" becomes "a%20b".
            String keyword = Uri.encode(mKeyword);

            // The subscription is stored so searchHandler can cancel it; the observer is chosen by
            // the data bridge's type, matching the check in init.
            mSubscription = mDataBridge.requestData(mPage, mLimit, keyword, mSearchType,
                    mDataBridge.getSearchType().contentEquals("auxo-train,auxo-open-course,auxo-exam-center") ?
                            getSearchObserver() :
                            getChannelObserver());
        } else {
            mViewBridge.dismissRefresh();
        }
    }

    // 搜索结果点击事件
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mDatas == null || mDatas.size() == 0) {
            return;
        }
        // The position indexes mDatas directly and the entry is cast to EleSearchItem, so this
        // relies on the list holding items rather than groups.
        openSearchItemPage((EleSearchItem) mDatas.get(position));
    }

    // 历史记录点击事件
    @Override
    public void onItemClick(View view, int position) {
        // An out-of-range position or any other failure is caught and logged, so a stale history
        // click does nothing.
        try {
            // The keyword is set, searched and saved again, which records it in the store once
            // more.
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

    // 联想输入事件
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the search action is handled, but true is returned for every action, so all of them
        // are consumed.
        if (EditorInfo.IME_ACTION_SEARCH == actionId) {
            mKeyword = v.getText().toString().trim();
            searchHandler(mKeyword);
            // An empty keyword is not saved; searchHandler shows the history list for it instead.
            if(!TextUtils.isEmpty(mKeyword)){
                saveSearchKeyword(mKeyword);
            }
            mViewBridge.hideSoftInput();
            CloudAtlasUtil.eventSearchConfirm(mViewBridge.getActivity());
        }
        return true;
    }

    // 请求加载历史记录列表
    private void loadSearchKeywordHistory() {
        // Results are observed on the main thread because both callbacks update views. On failure
        // an empty list is shown, so the item listener is still installed.
        SearchStore.get()
                .QuerySearchKeyWord()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<List<SearchKeywordHistory>>() {
                    @Override
                    public void call(List<SearchKeywordHistory> list) {
                        mHistoryKeywords = list;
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

    /**
     * Saving is fire-and-forget: success and failure are both ignored.
     */
    private void saveSearchKeyword(String keyword) {
        SearchStore.get()
                .saveSearchKey(keyword).subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
    }

    // 联想输入框响应搜索请求
    private void searchHandler(String keyword) {
        // Cancelling first keeps results from the previous keyword from overwriting the new
        // search.
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
        // A non-empty keyword starts a fresh search at page 0; an empty one shows the history
        // again.
        if (!TextUtils.isEmpty(keyword)) {
            mKeyword = keyword;
            mPage = 0;
            requestSearchAndShowLoading();
        } else {
            mViewBridge.showKeywordHistoryList(mHistoryKeywords);
        }
    }

    private void requestSearchAndShowLoading() {
        // The request is issued before the loading view is shown, and the history list is hidden
        // afterwards.
        requsetSearch();
        mViewBridge.showLoading();
        mViewBridge.hideKeywordHistoryList();
    }

    // 数据为空的处理
    private void dataEmptyHandler() {
        mViewBridge.showEmpty();
        mViewBridge.setRefreshEnable(false);
    }

    // 历史记录列表的删除方法
    private void delKeywordHistory(int position) {
        try {
            // The keyword is read before removal so the store is told which entry to delete; the
            // in-memory list and view are updated without waiting for the store.
            String keyword = mHistoryKeywords.get(position).getKeyword();
            mHistoryKeywords.remove(position);
            mViewBridge.showKeywordHistoryList(mHistoryKeywords);
            SearchStore.get()
                    .delectItemSearchHistory(keyword).subscribe(new Action1<Boolean>() {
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

    public void onStart() {
        // Registration must be paired with onStop, which unregisters every event at once.
        EventBus.registerReceiver(this, "event_del_item_keyword",
                "event_open_search_item",
                "event_search_more");
        // 对老版本的搜索做适配的方法,解决暂停返回的键盘问题
        if (!"auxo-train,auxo-open-course,auxo-exam-center".equals(mDataBridge.getSearchType())) {
            mViewBridge.hideSoftInput();
        }

    }

    public void onStop() {
        EventBus.unregisterReceiver(this);
    }

    @Override
    public void onEvent(String eventName, Object data) {
        // Each event casts its payload (Integer position, EleSearchItem, String); a wrong type is
        // caught and logged rather than thrown.
        if ("event_del_item_keyword".equals(eventName)) {
            try {
                delKeywordHistory((Integer) data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("event_open_search_item".equals(eventName)) {
            try {
                openSearchItemPage((EleSearchItem) data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if ("event_search_more".equals(eventName)) {
            try {
                mViewBridge.searchMore((String) data);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void openSearchItemPage(EleSearchItem item) {
        try {
            // Dispatches on the item's custom type; any other type matches no case and nothing
            // opens.
            switch (item.getCustomType()) {
                case "auxo-open-course":
                    MethodProtocol courseStudy = ModuleCallFactory.getMyStudyFacade()
                            .getCourseStudy(false);
                    String courseDetailUri = courseStudy.getCmpUri();

                    // With no component URI, the module is called directly; otherwise the page is
                    // opened at the URI with the item id appended.
                    if (TextUtils.isEmpty(courseDetailUri)) {
                        courseStudy.doAPICallWithActivity(mViewBridge.getActivity(),
                                item.getId());
                    } else {
                        EleAppFactory.getInstance()
                                .goPage(mViewBridge.getActivity(),
                                        courseDetailUri + item.getId());
                    }
                    break;
                case "auxo-train":
                    MethodProtocol trainCertification = ModuleCallFactory.getMyStudyFacade()
                            .getTrainCertification();
                    String trainDetailUri = trainCertification.getCmpUri();
                    if (TextUtils.isEmpty(trainDetailUri)) {
                        // The train call also passes the item name, unlike the course call.
                        trainCertification.doAPICallWithActivity(mViewBridge.getActivity(),
                                item.getId(), item.getName());
                    } else {
                        EleAppFactory.getInstance()
                                .goPage(mViewBridge.getActivity(),
                                        trainDetailUri + item.getId());
                    }
                    break;
                case "auxo-exam-center":
                    MethodProtocol examReady = ModuleCallFactory.getMyStudyFacade().getExamReady();
                    String detailUri = examReady.getCmpUri();
                    if (TextUtils.isEmpty(detailUri)) {
                        // The exam call takes only the id, with no activity.
                        examReady.doAPICall(item.getId());
                    } else {
                        EleAppFactory.getInstance()
                                .goPage(mViewBridge.getActivity(), detailUri + item.getId());
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Only the first text change after construction is reported; later edits do nothing here.
        if (isFirstInput) {
            isFirstInput = false;
            CloudAtlasUtil.eventSearchInput(mViewBridge.getActivity());
        }
    }
}
