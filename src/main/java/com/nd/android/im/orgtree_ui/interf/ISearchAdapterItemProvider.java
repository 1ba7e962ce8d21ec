package com.nd.android.im.orgtree_ui.interf;

import android.view.ViewGroup;

import com.nd.android.im.orgtree_ui.view.SearchItemView;

/**
 * 搜索结果中用户条目的视图
 */
public interface ISearchAdapterItemProvider {

    SearchItemView getSearchUserItemView(ViewGroup parent);
}
