/*
 * Lists every view operation that KeywordSearchPresenter can perform on the search screen, and
 * EleKeywordSearchFragment implements all of them. The presenter sets state through the show and
 * hide methods, and installs its own listeners through the setters. It reads list position,
 * adapter size and the load-more utility to decide on paging. The presenter owns the behaviour,
 * and the implementation only applies it to widgets.
 */
package com.nd.hy.android.elearning.mystudy.view.search;

import android.app.Activity;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.android.elearning.mystudy.module.SearchKeywordHistory;
import com.nd.hy.android.elearning.mystudy.util.ListViewLoadMoreUtil;
import com.nd.hy.android.elearning.mystudy.widget.SimpleListView;

import java.util.List;

/**
 * Presenter 与 Fragment 的View层所有交互
 */
public interface EleKeywordSearchViewDataBridge {
    void showToast(String toast);

    void showLoading();

    void showEmpty();

    /**
     * In channel mode, total is only used for the result-count title. All-types mode ignores it.
     */
    void showContent(List list, int total);

    void showRefresh();

    void setRefreshEnable(boolean refreshEnable);

    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);

    void dismissRefresh();

    void showLoadFail();

    int getListLastVisiblePosition();

    ListViewLoadMoreUtil getListViewLoadMoreUtil();

    int getAdapterCount();

    void setTextWatcher(TextWatcher textWatcher);

    void setOnScrollerListener(AbsListView.OnScrollListener onScrollListener);

    void setOnItemClickListener(AdapterView.OnItemClickListener onItemClick);

    /**
     * In the fragment, this has no effect until showKeywordHistoryList has created the history
     * adapter.
     */
    void setKeywordItemClickListener(SimpleListView.OnItemClickListener onItemClick);

    void setSearchActionListener(TextView.OnEditorActionListener onEditorActionListener);

    void setCleanKeywordHistoryListener(View.OnClickListener listener);

    void showBlank();

    void showKeywordHistoryList(List<SearchKeywordHistory> keywordList);

    void showKeyword(String s);

    void hideKeywordHistoryList();

    /**
     * Fragment already provides a matching getActivity, so the fragment satisfies this without
     * extra code.
     */
    Activity getActivity();

    void hideSoftInput();

    /**
     * Opens a separate channel search for the given type, using the keyword currently typed.
     */
    void searchMore(String searchType);
  }
