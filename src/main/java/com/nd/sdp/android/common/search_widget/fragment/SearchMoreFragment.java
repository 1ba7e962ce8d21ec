/*
 * Shows the full result list of a single search provider, with paging driven by scrolling.
 * newInstance stores the provider class, search mode and extra params as arguments.
 * onActivityCreated builds a SearchMoreFragmentPresenter from them, attaches this view and
 * subscribes to keywords. The presenter can then add or remove the scroll listener, swap the
 * layout manager, add decorations and place custom views in a container inflated from a ViewStub.
 * The scroll listener asks for the next batch of 20 when the last visible row comes within 5 of
 * the provider section's content count, and the mLoadingMore flag, set here and reset through
 * setLoadingMore, keeps requests from overlapping.
 */
package com.nd.sdp.android.common.search_widget.fragment;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.sdp.android.common.search_widget.R;
import com.nd.sdp.android.common.search_widget.SearchMode;
import com.nd.sdp.android.common.search_widget.presenter.ISearchMoreFragmentPresenter;
import com.nd.sdp.android.common.search_widget.presenter.SearchMoreFragmentPresenter;
import com.nd.sdp.android.common.search_widget.provider.ISearchProvider;
import com.nd.sdp.im.common.utils.ParamUtils;

import java.util.List;

/**
 * Class SearchMoreFragment.
 * <p>
 *     某一类资源的'更多'界面，例如"更多联系人","更多群聊"等。
 * </p>
 *
 */

public class  SearchMoreFragment extends BaseSearchFragment implements ISearchMoreFragmentPresenter.IView {
    private static final String PARAM_PROVIDER_CLASS = "PARAM_PROVIDER_CLASS";
    private static final String TAG = SearchMoreFragment.class.getSimpleName();
    /**
     * Page size passed to loadMore.
     */
    private static final int BATCH_COUNT = 20;
    /**
     * How many rows before the end of the provider section the next page is requested.
     */
    private static final int VISIBLE_THRESHOLD = 5;
    private ISearchMoreFragmentPresenter mPresenter;
    private boolean mLoadingMore;
    private LinearLayout mCustomViewContainer;
    private ISearchMoreFragmentCallback mSearchMoreFragmentCallback;
    private RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Looks up the section registered under the presenter's search source code and reads
            // how many content rows it holds.
            int contentItemsTotal = mSectionAdapter.getSection(mPresenter.getSearchSourceCode())
                    .getContentItemsTotal();
            int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition();
            // Example: with 40 content rows and row 35 as the last visible one, 35 + 5 >= 40, so
            // loadMore(40, 20) asks for 20 rows starting at offset 40.
            boolean willLoadMore = (lastVisibleItemPosition + VISIBLE_THRESHOLD) >= contentItemsTotal;
            // mLoadingMore stays true until setLoadingMore(false), so later scroll events cannot
            // start another request meanwhile; RecyclerView also calls onScrolled with zero deltas
            // after a layout pass, so a short list can trigger loading without a drag.
            if (!mLoadingMore && willLoadMore) {
                Log.d(TAG, "start load more.");
                mLoadingMore = true;
                mPresenter.loadMore(contentItemsTotal, BATCH_COUNT);
            }
        }
    };

    /**
     * 获取实例.
     *
     * @param providerClass 资源提供者class
     * @param searchMode    搜索模式: 实时搜索或键盘回车搜索
     * @param extraParams   扩展参数传递
     * @return SearchMoreFragment实例
     */
    public static SearchMoreFragment newInstance(Class<? extends ISearchProvider> providerClass,
                                                 SearchMode searchMode,
                                                 Bundle extraParams) {
        // Only the provider class is checked; searchMode and extraParams may be null and are
        // stored as given.
        ParamUtils.checkNotNull(providerClass, "providerClass null.");

        SearchMoreFragment fragment = new SearchMoreFragment();
        Bundle args = new Bundle();
        args.putSerializable(PARAM_PROVIDER_CLASS, providerClass);
        args.putSerializable(PARAM_PASSED_SEARCH_MODE, searchMode);
        args.putBundle(PARAM_EXTRA_PARAMS, extraParams);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        ViewStub stub = (ViewStub) rootView.findViewById(R.id.stub_custom_view_container);
        // Inflating replaces the stub in the view hierarchy, and the stub's layout must have a
        // LinearLayout root for this cast.
        mCustomViewContainer = (LinearLayout) stub.inflate();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after the base check for ISearchFragmentCallback; a host that implements this
        // interface passes both, since it extends that one.
        if (!(context instanceof ISearchMoreFragmentCallback)) {
            throw new RuntimeException(context.toString()
                    + " must implement ISearchMoreFragmentCallback");
        }

        mSearchMoreFragmentCallback = (ISearchMoreFragmentCallback) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mSearchMoreFragmentCallback = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter, which exists only if onActivityCreated has run.
        mPresenter.onViewDetached();
        Log.d(TAG, "onDestroy");
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Each call builds and attaches a new presenter and subscribes it to keywords; search mode
        // and extra params were already read in onCreate.
        mPresenter = initPresenter();
        mPresenter.onViewAttached(this);
        mPresenter.subscribeKeyword();
    }

    private ISearchMoreFragmentPresenter initPresenter() {
        if (getArguments() == null) {
            throw new IllegalStateException("search more fragment should pass param, please "
                    + "create fragment with newInstance method.");
        }
        // The unchecked cast relies on newInstance having stored a provider class under this key.
        Class<? extends ISearchProvider> providerClass = (Class<? extends ISearchProvider>)
                getArguments().getSerializable(PARAM_PROVIDER_CLASS);
        return new SearchMoreFragmentPresenter<>(providerClass, mPassedSearchMode, mExtraParams);
    }

    @Override
    protected void onSearchListScrolled() {
        super.onSearchListScrolled();
        // Passes the list drag to the host so it clears search-view focus; the callback is set
        // only between onAttach and onDetach.
        mSearchMoreFragmentCallback.onSearchViewFocusClear();
    }

    @Override
    public ISearchMoreFragmentCallback getSearchMoreFragmentCallback() {
        return mSearchMoreFragmentCallback;
    }

    @Override
    public void setLoadingMore(boolean loadingMore) {
        this.mLoadingMore = loadingMore;
    }

    @Override
    public void addScrollListenerListener() {
        mSearchListView.addOnScrollListener(mOnScrollListener);
    }

    @Override
    public void removeScrollListenerListener() {
        mSearchListView.removeOnScrollListener(mOnScrollListener);
    }

    @Override
    public void setLayoutManager(LinearLayoutManager layoutManager) {
        if (layoutManager == null) {
            return;
        }
        // The replacement also becomes the manager the scroll listener asks for the last visible
        // position.
        mLayoutManager = layoutManager;
        mLayoutManager.setRecycleChildrenOnDetach(true);
        mSearchListView.setLayoutManager(mLayoutManager);
    }

    @Override
    public void addItemDecoration(RecyclerView.ItemDecoration decor) {
        if (decor == null) {
            return;
        }
        mSearchListView.addItemDecoration(decor);
    }

    /**
     * 自定义View显示.
     */
    @Override
    public void addCustomView(View customView) {
        if (customView == null) {
            return;
        }
        mCustomViewContainer.addView(customView);
    }

    /**
     * 是否有自定义View显示.
     *
     * @return true-有自定义View显示，false-无自定义View显示
     */
    @Override
    public boolean hasCustomView() {
        // True while the container holds at least one child added through addCustomView.
        return mCustomViewContainer.getChildCount() > 0;
    }

    /**
     * 移除自定义View.
     */
    @Override
    public void removeCustomView() {
        mCustomViewContainer.removeAllViews();
    }

    /**
     * SearchFragment的外层交互Callback.
     */
    public interface ISearchMoreFragmentCallback extends BaseSearchFragment.ISearchFragmentCallback {
        /**
         * Extra host hooks for footer and network-search items, on top of the base focus and
         * search-text contract.
         */
        void onSearchMoreFooterItemClicked(String keyword, SearchMode searchMode);

        void onSearchMoreNetSearchItemClicked(List<String> params);
    }
}
