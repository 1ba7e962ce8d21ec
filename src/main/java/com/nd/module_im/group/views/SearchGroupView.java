/*
 * Searches groups by keyword one page at a time and loads the next page when the user scrolls to
 * the end of the list. onSearchChange stores the trimmed key and starts a fresh search from offset
 * 0, and the scroll listener calls loadSearchGroups in load-more mode once the last row is
 * visible. Paging state lives in hasMore, mStart and currentKey, while loadingType blocks a second
 * load-more request until onSearchComplete clears it. Results come back through onSearchResult,
 * which appends to or replaces the adapter contents and shows the no-result text when a fresh
 * search finds nothing.
 */
package com.nd.module_im.group.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.module_im.R;
import com.nd.module_im.common.utils.ActivityUtil;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.module_im.common.widget.CompatItemDecoration;
import com.nd.module_im.common.widget.FixLinearLayoutManager;
import com.nd.module_im.group.adapter.HotGroupAdapter;
import com.nd.module_im.group.presenter.ISearchGroupPresenter;
import com.nd.module_im.group.presenter.impl.SearchGroupPresenterImpl;
import com.nd.sdp.android.common.res.StyleUtils;

import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;
import nd.sdp.android.im.sdk.group.Group;

public class SearchGroupView extends LinearLayout implements ISearchGroupPresenter.ISearchGroupView {

    private static final int TYPE_SEARCH_GROUPS = 0;
    private static final int TYPE_GET_RECOMMEND_GROUPS = 1;

    /**
     * Page size sent with each request; a returned page at least this long is taken to mean that
     * more pages exist.
     */
    private int SEARCH_PAGE_SIZE = 20;

    private int RECOMMEND_PAGE_SIZE = 10;

    /**
     * Cleared when a page comes back short or empty; while false, reaching the end of the list
     * requests nothing more.
     */
    private boolean hasMore = true;

    /**
     * Offset of the next page, kept equal to the number of results already shown for currentKey.
     */
    private int mStart;

    private String currentKey = "";

    private RecyclerView mListView;

    private Context mContext;
    private HotGroupAdapter mAdapter;
    private ISearchGroupPresenter mPresenter;
    private TextView mTvNoResult;

    /**
     * -1 means no request is pending; TYPE_SEARCH_GROUPS means a search is pending until
     * onSearchComplete runs.
     */
    private int loadingType = -1;


    public SearchGroupView(Context context) {
        super(context);
        init(context);
    }

    public SearchGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // initComponent must run before initData, which sets the adapter on the RecyclerView found
        // during inflation.
        initComponent();
        initData();
        initEvent();
    }

    private void initData() {
        mPresenter = new SearchGroupPresenterImpl(this);
        mAdapter = new HotGroupAdapter(null, null);
        mListView.setAdapter(mAdapter);
    }

    private void initComponent() {
        StyleUtils.getThemeInflater(mContext, R.style.im_chat_IMModuleTheme)
                .inflate(R.layout.im_chat_page_search_group, this);
        this.setOrientation(VERTICAL);
        mListView = (RecyclerView) findViewById(R.id.rlv_list);
        mTvNoResult = (TextView) findViewById(R.id.tv_group_search_no_result);
        FixLinearLayoutManager layoutManager = new FixLinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        mListView.setLayoutManager(layoutManager);
        mListView.addItemDecoration(new CompatItemDecoration(getResources(), 0, 70));

    }

    private void initEvent() {
        mListView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // In the idle state a next page is requested only when the list has rows,
                        // more pages are expected and a key is set.
                        if (mAdapter == null || mAdapter.getItemCount() == 0) {
                            return;
                        }
                        if (!hasMore) {
                            return;
                        }
                        if (TextUtils.isEmpty(currentKey)) {
                            return;
                        }
                        int lastFocusPosition = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();

                        // Example: with 20 rows, last visible position 19 plus 1 equals 20, so the
                        // next page is requested from offset mStart.
                        if (lastFocusPosition + 1 == mAdapter.getItemCount()) {
                            loadSearchGroups(currentKey, true);
                        }
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        ActivityUtil.hideSoftInput(recyclerView.getContext());
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        break;
                    default:
                        break;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }


    @Override
    public void onSearchResult(List<Group> result, boolean hasMore) {

        if (mAdapter == null) {
            return;
        }
        mTvNoResult.setVisibility(GONE);
        // A full page keeps paging on: with SEARCH_PAGE_SIZE 20, a page of 20 leaves this.hasMore
        // true and a page of 12 sets it false; the hasMore argument picks append versus replace.
        if (result != null && result.size() > 0) {
            this.hasMore = result.size() >= SEARCH_PAGE_SIZE;

            // Appending grows mStart, e.g. 20 then 40; replacing resets mStart to the size of the
            // new list.
            if (hasMore) {
                mAdapter.addGroups(currentKey, result);
                mStart += result.size();
            } else {
                mAdapter.setGroups(currentKey, result);
                mStart = result.size();
            }
        } else {
            // An empty page while appending only stops paging and keeps the shown rows; an empty
            // fresh search clears the list and shows the no-result text.
            if (hasMore) {
                this.hasMore = false;
            } else {
                mStart = 0;
                this.hasMore = false;
                mAdapter.setGroups(null, null);
                mTvNoResult.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void onSearchComplete() {
        // Resetting loadingType lets the next load-more request past the guard in
        // loadSearchGroups.
        loadingType = -1;
    }

    @Override
    public void onSearchError(Throwable e) {
        ToastUtils.display(mContext, R.string.im_chat_search_failed);
    }


    /**
     * A load-more request is dropped while a search is pending and asks from mStart; a fresh
     * search always proceeds and asks from offset 0. With no network only a toast appears and
     * loadingType is left as it was.
     */
    private void loadSearchGroups(String key, boolean hasMore) {
        //如果正在加载更多，则禁止再次加载
        if (hasMore && loadingType == TYPE_SEARCH_GROUPS) {
            return;
        }
        if (!NetWorkUtils.isNetworkAvaiable(mContext)) {
            ToastUtils.display(mContext, R.string.im_chat_network_unavailable);
            return;
        }
        loadingType = TYPE_SEARCH_GROUPS;
        mPresenter.searchGroupByKey(key, hasMore ? mStart : 0, SEARCH_PAGE_SIZE, hasMore);
    }

    /**
     * An empty key makes the idle-scroll check return early, so no further pages are requested.
     */
    public void onSearchCancel() {
        currentKey = "";
    }

    public void onSearchChange(String key) {
        // The case-insensitive comparison is made against the untrimmed key, so only a different
        // key resets the offset; a key that is empty after trimming starts no search.
        if (currentKey == null || !currentKey.equalsIgnoreCase(key)) {
            mStart = 0;
        }
        currentKey = key.trim();
        if (TextUtils.isEmpty(currentKey)) {
            return;
        }

        loadSearchGroups(currentKey, false);
    }


    public void release() {
        if (mPresenter != null) {
            mPresenter.release();
        }
    }
}
