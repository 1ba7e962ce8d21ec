package com.nd.sdp.android.common.search_widget.provider;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 搜索结果列表基础设施
 */

public interface ISearchListViewConfig {

    /**
     * 获取布局管理器，默认是线性布局
     *
     * @param context context
     * @return layout manager
     */
    LinearLayoutManager getLayoutManager(Context context);

    /**
     * 获取ITEM 分割线
     *
     * @param context context
     */
    RecyclerView.ItemDecoration getItemDecoration(Context context);

    /**
     * 是否启用 header view
     */
    boolean isHeaderItemEnabled();

    /**
     * 是否启用 footer view
     */
    boolean isFooterItemEnabled();
}
