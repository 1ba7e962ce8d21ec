package com.nd.sdp.android.common.search_widget.provider;

import android.os.Bundle;

/**
 * 搜索控件提供给搜索源定制视图的操作
 */
public interface ISearchWidgetHandler {

    /**
     * 以新的额外参数重新搜索当前关键字
     */
    void doSearch(Bundle bundle);
}
