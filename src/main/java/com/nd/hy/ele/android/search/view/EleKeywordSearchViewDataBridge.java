package com.nd.hy.ele.android.search.view;

import android.app.Activity;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.hy.ele.android.search.module.SearchKeywordHistory;
import com.nd.hy.ele.android.search.util.ListViewLoadMoreUtil;
import com.nd.hy.ele.android.search.view.widget.SimpleListView;

import java.util.List;

/**
 * Calls the presenter makes into the keyword search view: switching load, empty, fail and content
 * states, controlling refresh, wiring listeners, and reading list and paging positions.
 */
public interface EleKeywordSearchViewDataBridge {


    /**
     * 显示加载
     */
    void showLoading();

    /**
     * 显示EMPTY
     */
    void showEmpty();


    /**
     * 显示内容
     *
     * @param list 数据
     * @param total 总数
     */
    void showContent(List list, int total);

    /**
     * 显示刷新
     */
    void showRefresh();

    /**
     * 设置是否可刷新
     *
     * @param enable 是否启用刷新
     */
    void setRefreshEnable(boolean enable);
    void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener);

    /**
     * 取消刷新
     */
    void dismissRefresh();

    /**
     * 显示气泡
     *
     * @param msg 提示内容
     */
    void showToast(String msg);

    /**
     * 显示加载失败
     */
    void showLoadFail();


    /**
     * 设置输入监听
     *
     * @param watcher 文本类
     */
    void setTextWatcher(TextWatcher watcher);


    /**
     * 获取上次可视位置
     *
     * @return 得到位置
     */
    int getListLastVisiblePosition();

    /**
     * 获取适配器数量
     *
     * @return 数量
     */
    int getAdapterCount();

    /**
     * 获取加载更多工具
     *
     * @return 加载更多工具
     */
    ListViewLoadMoreUtil getListViewLoadMoreUtil();

    /**
     * Fragment implementations supply this from Fragment.getActivity, which returns null while the
     * fragment is detached.
     */
    Activity getActivity();

    /**
     * 设置滚动监听
     *
     * @param listener 滚动监听
     */
    void setOnScrollerListener(AbsListView.OnScrollListener listener);

    /**
     * 设置条目监听
     *
     * @param listener 条目监听
     */
    void setOnItemClickListener(AdapterView.OnItemClickListener listener);

    /**
     * 设置关键词条目监听
     *
     * @param listener 条目监听
     */
    void setKeywordItemClickListener(SimpleListView.OnItemClickListener listener);

    /**
     * 设置搜索键点击监听
     *
     * @param listener 搜索键点击监听
     */
    void setSearchActionListener(TextView.OnEditorActionListener listener);

    /**
     * 设置清除搜索历史监听
     *
     * @param listener 监听
     */
    void setCleanKeywordHistoryListener(View.OnClickListener listener);

    /**
     * 显示空白（不显示）
     */
    void showBlank();

    /**
     * In the fragment, a null or empty list hides the history section and clears the channel
     * title.
     */
    void showKeywordHistoryList(List<SearchKeywordHistory> list);

    /**
     * Puts key in the search box with the cursor at its end.
     */
    void showKeyword(String key);

    void hideKeywordHistoryList();

    void hideSoftInput();

    /**
     * Opens a search limited to searchType, carrying the current keyword.
     */
    void searchMore(String searchType);
}
