/*
 * Shows stored search keywords as tappable items in a flow layout and lets the user clear them
 * all. It creates its own history presenter, which owns the keyword list. Adding a keyword,
 * tapping an item or pressing clear goes through the presenter, which saves the change and calls
 * updateSearchHistoryView to rebuild every item from that list. A null container makes the
 * constructor return early and leaves all fields null.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.view;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nd.hy.ele.android.search.R;
import com.nd.hy.ele.android.search.view.simple.xsearch.presenter.ISearchHistoryPresenter;
import com.nd.hy.ele.android.search.view.simple.xsearch.presenter.ISearchHistoryPresenterImp;
import com.nd.hy.ele.android.search.view.widget.flow.FlowLayout;
import com.nd.smartcan.core.restful.LogHandler;

public class SearchHistoryView implements ISearchHistoryView, ISearchHistoryViewForPresenter {
    private static final String TAG = "SearchHistoryView";
    private FlowLayout mFl;
    private ISearchHistoryPresenter mPresenter = null;
    private ViewGroup mContainer;

    public SearchHistoryView(ViewGroup container, ISearchHistoryView.IOnSearchHistoryListener listener) {
        if (container == null) {
            LogHandler.w(TAG, "constructor, container is null");
            return;
        }

        mContainer = container;
        // The presenter loads the stored history in its constructor, so the list is ready before
        // the first redraw below.
        mPresenter = new ISearchHistoryPresenterImp(this, listener);


        View rootView = LayoutInflater.from(mContainer.getContext()).inflate(R.layout.ele_search_x_layout_search_history,
                mContainer, false);
        mContainer.addView(rootView);

        mFl = (FlowLayout)rootView.findViewById(R.id.fl_container);

        // mFl must be found before this call; otherwise the redraw is skipped by its null check.
        updateSearchHistoryView();

        View viewClear = rootView.findViewById(R.id.iv_clear);
        // Clearing goes through the presenter, which empties the list, persists the change,
        // redraws this view and notifies the listener.
        viewClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPresenter != null) {
                    mPresenter.clearAllHistoryItem();
                }
            }
        });
    }

    @Override
    public void addKeyword(String keyword) {
        // Empty keywords are rejected here, before they reach the presenter's save.
        if (mContainer == null || TextUtils.isEmpty(keyword)) {
            LogHandler.w(TAG, "addKeyword, mRootView is null or keyword is null");
            return;
        }

        mPresenter.saveSearchHistory(keyword);
    }

    @Override
    public void onStageResult(int stageId, Object stageData) {

    }

    @Override
    public int getVersion() {
        return 0;
    }

    @Override
    public void show() {
        if (mContainer != null) {
            mContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hide() {
        if (mContainer != null) {
            mContainer.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroy() {
        this.mContainer = null;
        this.mFl = null;
        if (mPresenter != null) {
            mPresenter.destroy();
            mPresenter = null;
        }
    }

    @Override
    public void updateSearchHistoryView() {
        if (mFl == null) {
            LogHandler.w(TAG, "setSearchHistory, mFl is null");
            return;
        }

        // Every item is removed and rebuilt on each update, so the layout always matches the
        // presenter's current list and its order.
        mFl.removeAllViews();

        for (int i = 0; i < mPresenter.getSearchHistory().size(); i++) {
            // keyword is final so the click listener below captures this item's own value.
            final String keyword = mPresenter.getSearchHistory().get(i);
            View view = LayoutInflater.from(mFl.getContext()).inflate(R.layout.ele_search_x_item_search_history,
                    mFl, false);
            TextView tvKeyword = (TextView)view.findViewById(R.id.tv_keyword);
            tvKeyword.setText(keyword);

            tvKeyword.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPresenter != null) {
                        // A tap moves the keyword to the front of the history, which redraws this
                        // view, and then passes it on to the listener.
                        mPresenter.onSearchHistoryItemClick(keyword);
                    }
                }
            });

            mFl.addView(view);
        }
    }
}
