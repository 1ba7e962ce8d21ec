/*
 * Keeps the search keyword history in an in-memory list that holds at most ten entries, with each
 * newly saved keyword first. The list is loaded from ModelUtils at construction and written back
 * through ModelUtils after each change. After every save or clear it asks the view to redraw, and
 * taps and clearing are also forwarded to the listener.
 */
package com.nd.hy.ele.android.search.view.simple.xsearch.presenter;

import com.nd.hy.ele.android.search.view.simple.xsearch.model.ModelUtils;
import com.nd.hy.ele.android.search.view.simple.xsearch.view.ISearchHistoryView;
import com.nd.hy.ele.android.search.view.simple.xsearch.view.ISearchHistoryViewForPresenter;
import com.nd.smartcan.core.restful.LogHandler;

import java.util.ArrayList;
import java.util.List;

public class ISearchHistoryPresenterImp implements ISearchHistoryPresenter {
    private static final String TAG = "ISearchHistoryPresenterImp";

    /**
     * Working copy of the history. getSearchHistory returns this same list object, so the view
     * always reads the current contents.
     */
    private final List<String> mMemoryHistoryList = new ArrayList<>();
    private ISearchHistoryViewForPresenter mView;
    private ISearchHistoryView.IOnSearchHistoryListener mListener;

    public ISearchHistoryPresenterImp(ISearchHistoryViewForPresenter view, ISearchHistoryView.IOnSearchHistoryListener listener) {
        this.mListener = listener;
        this.mView = view;
        this.mMemoryHistoryList.addAll(ModelUtils.getSearchHistory());
    }

    @Override
    public void saveSearchHistory(String keyword) {
        // A keyword already at the front leaves the order unchanged, so nothing is persisted and
        // the view is not refreshed.
        if (mMemoryHistoryList.indexOf(keyword) == 0) {
            LogHandler.w(TAG, "addKeyword, index=0");
            return;
        }

        // A keyword found further down is removed before it is reinserted, so each keyword appears
        // at most once; e.g. saving c into [a, b, c] gives [c, a, b].
        if (mMemoryHistoryList.indexOf(keyword) != -1) {
            mMemoryHistoryList.remove(keyword);
        }

        // 添加到首
        mMemoryHistoryList.add(0, keyword);

        // 数目超了，删除最后的
        while (mMemoryHistoryList.size() > 10) {
            // Inserting at the front can grow the list to eleven entries; removing index 10 drops
            // the last entry and brings it back to ten.
            mMemoryHistoryList.remove(10);
        }

        ModelUtils.saveSearchHistory(mMemoryHistoryList);

        if (mView != null) {
            mView.updateSearchHistoryView();
        }
    }

    @Override
    public List<String> getSearchHistory() {
        return mMemoryHistoryList;
    }

    @Override
    public void onSearchHistoryItemClick(String keyword) {
        // 调整历史记录
        saveSearchHistory(keyword);

        if (mListener != null) {
            mListener.onItemClick(keyword);
        }
    }

    @Override
    public void clearAllHistoryItem() {
        mMemoryHistoryList.clear();
        // Persists null rather than the now-empty list.
        ModelUtils.saveSearchHistory(null);

        if (mView != null) {
            mView.updateSearchHistoryView();
        }

        if (mListener != null) {
            mListener.onEmpty();
        }
    }

    @Override
    public void destroy() {
        mView = null;
        // Only the in-memory list is emptied; the persisted history is left as it is.
        mMemoryHistoryList.clear();
        if (mListener != null) {
            mListener = null;
        }
    }
}
