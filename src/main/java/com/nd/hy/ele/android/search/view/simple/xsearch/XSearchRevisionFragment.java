/*
 * Shows a paged list of search results for one keyword, with pull-to-refresh and switching among
 * loading, empty, load-fail and content states. newInstance writes the arguments into a Bundle
 * under the keys named by the @Restore fields. lazyLoadData then copies the keyword, unit types
 * and group code out of the SearchKeyInfo and asks for the first page. Each page is built from the
 * keyword, a page index and the page size, and the base class reports the result to doActionData
 * or doActionByFailData. Extra data for a right-side area comes in through an observer registered
 * under the provider name; it is held until the list has loaded and is then merged into the loaded
 * items before the adapter is refreshed.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.commons.data.Restore;
import com.nd.hy.android.refactor.elearning.carlibrary.LearningCard;
import com.nd.hy.android.refactor.elearning.template.vm.TempViewModel;
import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.db.XSearchDbUtils;
import com.nd.hy.ele.android.search.module.PagerResultResource4GlobalVoX;
import com.nd.hy.ele.android.search.module.QueryExtra;
import com.nd.hy.ele.android.search.module.Resource4GlobalQueryVo;
import com.nd.hy.ele.android.search.module.Resource4GlobalVo;
import com.nd.hy.ele.android.search.module.SearchKeyInfo;
import com.nd.hy.ele.android.search.request.ClientApi;
import com.nd.hy.ele.android.search.request.EleSearchServiceManager;
import com.nd.hy.ele.android.search.view.base.BaseLazyEleRecylerViewFragment;
import com.nd.hy.ele.android.search.view.simple.xsearch.model.ModelUtils;
import com.nd.hy.ele.android.search.view.simple.xsearch.view.ViewUtils;
import com.nd.hy.ele.baserecylerview.BaseEleRecylerViewFragment;
import com.nd.hy.ele.baserecylerview.NewRecyclerViewHeaderFooterAdapter;
import com.nd.sdp.android.ele.state.view.EmptyView;
import com.nd.sdp.android.ele.state.view.LoadFailView;
import com.nd.sdp.android.ele.state.view.StateViewManager;
import com.nd.sdp.android.safetycompliance.sdk.search.ISearchListRequest;
import com.nd.sdp.android.safetycompliance.sdk.search.SearchModuleHelper;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;

public class XSearchRevisionFragment extends BaseLazyEleRecylerViewFragment<Object> {


    public static final String TAG = "SearchHdFragment";
    public static final int MAX_KEYWORD_SIZE = 5;
    TextView mTvEmptyViewHint;

    TextView mTvEmptyViewHint2;
    ImageView mIvEmptyViewLogo;
    /**
     * Set by initData from the SearchKeyInfo; when it is empty, doSearch only stops the refresh
     * spinner and requests nothing.
     */
    private String mKeyword;
    /**
     * Read only by the remote query builder, which adds it to the query only when it is non-empty.
     */
    private List<String> mCurrentUnitType;

    /**
     * When non-empty, the list request is limited to this one group code.
     */
    private String mGroupCode;

    StateViewManager mStateViewManager;

    /**
     * Null if the caller passed null; the first page then returns an empty list without any
     * request.
     */
    @Restore("key_searchkey_info")
    private SearchKeyInfo mSearchKeyInfo;

    /**
     * Used as the key for registering and removing the observer; when it is non-empty, the adapter
     * intermediary is also told to show the right area. The one-argument newInstance leaves it
     * null.
     */
    @Restore("right_area_data_provider_name")
    private String mRightAreaDataProviderName;
    private SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Reset to -1 by doSearch each time a new first-page search starts.
     */
    private int mCount = -1;
    private TextView mTvCount;
    private RecyclerView mRvSearchResult;

    /**
     * Set to false when a page request is built and to true when the base class reports success or
     * failure; the observer checks it to decide whether to merge right away or to cache.
     */
    private boolean mIsDataComplete;
    TextView mTvLoadFail;

    @Restore("right_area_click_event")
    private String mRightAreaClickEvent;


    public int descLineSpace = 500;
    public int descLineMaxWordSize = 500;

    // 列表数据未加载完成时先缓存右侧区域数据，加载完成后再合并
    private XDataProviderObserver mDataProviderObserver = new XDataProviderObserver() {
        @Override
        void onChange(Map<String, Map<String, String>> data) {
            if (mIsDataComplete) {
                // Clearing the cache keeps the next load completion from merging this older map
                // over the data just applied.
                mExtraDataCache = null;
                notifyData(data);
            } else {
                // Only the latest map is kept, so an earlier update that was never merged is
                // replaced.
                mExtraDataCache = data;
            }
        }
    };

    /**
     * Pending right-area data, held only while a load is running; doActionData and
     * doActionByFailData merge it and then set it back to null.
     */
    private Map<String, Map<String, String>> mExtraDataCache;

    /**
     * Set to false by pull-to-refresh and by retry before the search runs again.
     */
    public boolean isResearch = true;

    public static XSearchRevisionFragment newInstance(SearchKeyInfo searchKeyInfo) {
        return newInstance(searchKeyInfo, null, null);

    }

    /**
     * Instantiates a new XSearchRevisionFragment.
     *
     * @param searchKeyInfo               the search key info
     * @param rightAreaDataProviderName   the right area data provider name
     * @param mRightAreaClickEventKeyword the m right area click event keyword
     * @return the fragment
     */
    public static XSearchRevisionFragment newInstance(SearchKeyInfo searchKeyInfo, String rightAreaDataProviderName,
                                                      String mRightAreaClickEventKeyword) {
        // These keys repeat the names in the @Restore annotations on the fields that receive the
        // values.
        Bundle args = new Bundle();
        XSearchRevisionFragment fragment = new XSearchRevisionFragment();
        args.putSerializable("key_searchkey_info", searchKeyInfo);
        args.putString("right_area_data_provider_name", rightAreaDataProviderName);
        args.putString("right_area_click_event", mRightAreaClickEventKeyword);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootView = inflater.inflate(R.layout.ele_search_fragment_x_search_revision_simple, null);
        return mRootView;
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        // Paired with the removal in onDestroyView under the same name. Data that arrives before
        // the first load ends is cached, because mIsDataComplete starts false.
        XDataProviderManager.addObserver(mRightAreaDataProviderName, mDataProviderObserver);
        LearningCard.reInitCardData(getContext());
        initView();
        initRecyclerViewConfigs();
    }

    @Override
    public void onDestroyView() {
        XDataProviderManager.removeObserver(mRightAreaDataProviderName, mDataProviderObserver);
        super.onDestroyView();
    }


    @Override
    protected void lazyLoadData() {
        // Must run before getListData, since building the request reads mKeyword, mGroupCode and
        // mSearchKeyInfo.
        initData();
        getListData(true);
    }


    private void initData() {
        if (null != mSearchKeyInfo) {
            mKeyword = mSearchKeyInfo.getSearchKey();
            if (mSearchKeyInfo.getResource4GlobalGroupVo() != null) {
                mCurrentUnitType = mSearchKeyInfo.getResource4GlobalGroupVo().getUnitType();
            }
            mGroupCode = mSearchKeyInfo.getGroupCode();
        }

    }

    private void initRecyclerViewConfigs() {
        // Load-more is on with 20 items per page; this page size is what getListDataByRemote
        // receives.
        BaseEleRecylerViewFragment.LoaderConfiguration loaderConfiguration = new BaseEleRecylerViewFragment.LoaderConfiguration.Builder()
                .setisLoadMore(true)
                .setPageSize(20)
                .setNoMoreValue(getString(R.string.ele_mysearch_listview_no_more_data))
                .setBgColor(R.color.color7)
                .build();

        initRecyclerView(loaderConfiguration);
    }


    @Override
    protected void onReadyResume() {
        super.onReadyResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void initView() {
        mTvCount = (TextView) mRootView.findViewById(R.id.ele_tv_count);
        mSwipeRefreshLayout = (SwipeRefreshLayout) mRootView.findViewById(R.id.ele_srl);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                isResearch = false;
                doSearch();
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ele_mysearch_color_14);

        mRvSearchResult = (RecyclerView) mRootView.findViewById(R.id.ele_rv_search_result_list);

        initStateView();
    }

    private void initStateView() {
        // The state views are placed around the swipe layout, so the empty, fail and loading views
        // cover the list area.
        final StateViewManager.Builder builder = StateViewManager.with(mSwipeRefreshLayout);

        // 包含缺省View
        EmptyView emptyView = new EmptyView(getContext(), R.layout.ele_search_simple_include_x_empty_view);
        View emptyContentView = emptyView.getView();
        mIvEmptyViewLogo = (ImageView) emptyContentView.findViewById(R.id.iv_empty_view_logo);
        mIvEmptyViewLogo.setImageResource(R.drawable.ele_search_x_ic_empty_search);
        mTvEmptyViewHint = (TextView) emptyContentView.findViewById(R.id.tv_empty_view_hint);
        mTvEmptyViewHint2 = (TextView) emptyContentView.findViewById(R.id.tv_empty_view_hint2);
        mTvEmptyViewHint.setText(R.string.ele_mysearch_x_empty_hint5);
        mTvEmptyViewHint2.setText(R.string.ele_mysearch_x_empty_hint6);

        // 包含加载失败View
        LoadFailView loadFailView = new LoadFailView(getContext(), R.layout.ele_search_x_simple_include_load_fail_view);
        View loadFailRootView = loadFailView.getView();
        mTvLoadFail = (TextView) loadFailRootView.findViewById(R.id.tv_loading_tip);

        TextView tvRetry = (TextView) loadFailRootView.findViewById(R.id.tv_retry);
        tvRetry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        });


        mStateViewManager = builder
                .empty(emptyView)
                .loading(ViewUtils.getLoadingStateView(getContext()))
                .loadFail(loadFailView)
                .build();

        // The fragment starts in the loading state until the first page reports back.
        mStateViewManager.showLoading();
    }


    public void retry() {
        // Shows the loading state again before the new request, because the fail view is on screen
        // when retry is tapped.
        mStateViewManager.showLoading();
        isResearch = false;
        doSearch();
    }

    /**
     * 显示加载动画
     */
    public void showLoading() {
        mStateViewManager.showLoading();
    }

    /**
     * 显示加载空View
     */
    public void showEmpty() {
        mStateViewManager.showEmpty();
    }

    /**
     * 显示加载内容View
     */
    public void showContent() {
        // Makes sure the list is visible before the content state is shown.
        mRvSearchResult.setVisibility(View.VISIBLE);
        mStateViewManager.showContent();
        dismissRefresh();
    }

    /**
     * 使SwipeRefreshLayout终止刷新的小菊花停止转菊花
     */
    public void dismissRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 显示加载失败View
     */
    public void showLoadFail() {
        // Guarded because a failure can be reported before initStateView has built the manager.
        if (null != mStateViewManager) {
            mStateViewManager.showLoadFail();

        }
        dismissRefresh();
    }

    public ClientApi getClientApi() {
        return EleSearchServiceManager.getClientApi();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the spinner so it does not keep spinning when the fragment comes back.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void doActionByFailData(boolean isFirstPage, List<Object> datas) {
        // A failure also counts as complete, so cached right-area data is merged into the items
        // already shown instead of waiting for the next load.
        mIsDataComplete = true;

        if (mExtraDataCache != null) {
            notifyData(mExtraDataCache);
            mExtraDataCache = null;
        }
        dismissRefresh();
        // Only a failure on the first page shows the fail view; a failed later page leaves the
        // loaded list in place.
        if (isFirstPage) {
            showLoadFail();
        }
    }

    @Override
    public void doActionData(boolean isFirstPage, List<Object> datas) {
        mIsDataComplete = true;
        if (mExtraDataCache != null) {
            notifyData(mExtraDataCache);
            mExtraDataCache = null;
        }
        dismissRefresh();
        // Only an empty first page shows the empty view; an empty later page keeps the current
        // content.
        if (isFirstPage && (datas == null || datas.isEmpty())) {
            showEmpty();
            return;
        }
        showContent();
    }

    public void doSearch() {
        if (TextUtils.isEmpty(mKeyword)) {
            dismissRefresh();
            return;
        }

        // Resets the count and always reloads from the first page, so a refresh or retry replaces
        // the list.
        mCount = -1;
        getListData(true);
    }

    @Override
    public Observable<List<Object>> getListDataByRemote(final int start, final int pageSize) {
        // Marks the list as loading, so observer data that arrives now is cached rather than
        // merged into stale items.
        mIsDataComplete = false;
        // With no SearchKeyInfo or an empty-page flag, the first page emits one empty list and
        // completes with no request, which leads doActionData to show the empty view.
        if (start == mPageFirst && (mSearchKeyInfo == null || mSearchKeyInfo.isEmptyPage())) {
            return Observable.create(new Observable.OnSubscribe<List<Object>>() {
                @Override
                public void call(Subscriber<? super List<Object>> subscriber) {
                    subscriber.onNext(new ArrayList<>());
                    subscriber.onCompleted();
                }
            });
        }

        // start is an item offset, and integer division turns it into a page index: start 40 with
        // pageSize 20 gives page 2, and start 30 would also give page 1.
        ISearchListRequest request = SearchModuleHelper.createSearchListRequest(mKeyword, start / pageSize, pageSize);
        if (!TextUtils.isEmpty(mGroupCode)) {
            request.setGroupCodes(new String[]{mGroupCode});
        }
        request.setSearchFields(mSearchKeyInfo.getSearchFields());
        return ModelUtils.searchList(getContext(), request, mRightAreaDataProviderName);
    }

    private Observable<PagerResultResource4GlobalVoX> getSearchObservable(final int start, final int pageSize) {
        // When the static-search flag is set, the local database is searched and gets the raw
        // offset; the remote path turns the offset into a page index instead.
        if (XSearchMianFragment.isStaticSearch) {
            return XSearchDbUtils.instance().searchRevision(mKeyword, start, pageSize, mGroupCode, mSearchKeyInfo.getSearchFields());
        }

        return getRemoteQuerySearchResultObservable(start, pageSize);
    }


    private Observable<PagerResultResource4GlobalVoX> getRemoteQuerySearchResultObservable(int start, int pageSize) {
        // Same page-index division as the list request; the query also carries the app type
        // "system_android" in its extra data.
        Resource4GlobalQueryVo searchVo = new Resource4GlobalQueryVo(
                start / pageSize, mKeyword, pageSize, "mark");
        QueryExtra queryExtra = new QueryExtra();
        queryExtra.setAppType("system_android");
        searchVo.setQueryExtra(queryExtra);

        if (null != mCurrentUnitType && !mCurrentUnitType.isEmpty()) {
            searchVo.setUnitTypes(mCurrentUnitType);
        }

        return getClientApi().querySearchResultX(searchVo);

    }

    @Override
    public RecyclerView getRecyclerView() {
        return mRvSearchResult;
    }

    @Override
    public NewRecyclerViewHeaderFooterAdapter.IRecyclerViewIntermediary geIRecyclerViewIntermediary() {
        // The intermediary is told to show the right area only when a provider name was supplied.
        return new XSearchAdapterIntermediary(!TextUtils.isEmpty(mRightAreaDataProviderName), mRightAreaClickEvent);
    }

    private void notifyData(Map<String, Map<String, String>> data) {
        // Nothing to do when there is no incoming data, no loaded items, or the activity is gone
        // or finishing.
        if (data == null || data.isEmpty() || this.data == null || this.data.isEmpty() || getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        try {
            List<Resource4GlobalVo> search = new ArrayList<>();
            // Loaded items are either plain Resource4GlobalVo objects or TempViewModel wrappers
            // around one; any other item is skipped.
            for (Object o : this.data) {
                if (o instanceof Resource4GlobalVo) {
                    search.add((Resource4GlobalVo) o);
                } else if (o instanceof TempViewModel) {
                    TempViewModel vo = (TempViewModel) o;
                    if (vo.getObject() instanceof Resource4GlobalVo) {
                        search.add((Resource4GlobalVo) vo.getObject());
                    }
                }
            }

            // The collected objects are the same instances the list holds, so whatever mergeData
            // applies to them appears after the full adapter refresh.
            XDataProviderManager.mergeData(data, search);
            getRecyclerView().getAdapter().notifyDataSetChanged();
        } catch (Throwable e) {
            e.printStackTrace();
            LogHandler.w(TAG, "notifyData(Map<String, Map<String, String>> map)出错了，错误信息：" + e.getMessage());
        }
    }
}
