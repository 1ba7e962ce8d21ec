package com.nd.sdp.android.common.search_widget.provider;

import android.content.Context;
import android.view.View;

/**
 * 搜索源在"查看更多"页顶部放置的定制视图
 */
public interface ISearchProviderCustomViewGetter {

    /**
     * @param key    当前关键字
     * @param handle 用于重新发起搜索
     * @return 定制视图，null 表示不放
     */
    View getCustomView(Context context, String key, ISearchWidgetHandler handle);
}
