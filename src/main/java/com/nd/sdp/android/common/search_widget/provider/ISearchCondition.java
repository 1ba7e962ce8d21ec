package com.nd.sdp.android.common.search_widget.provider;

import android.os.Bundle;

import com.nd.sdp.android.common.search_widget.SearchMode;

/**
 * 搜索条件
 */
public interface ISearchCondition {

    /**
     * @return 搜索关键字
     */
    String getKeyword();

    /**
     * @return 搜索模式
     */
    SearchMode getSearchMode();

    /**
     * @return 分页起点
     */
    int getOffset();

    /**
     * @return 本次要取的数目
     */
    int getCount();

    /**
     * @return 打开搜索页时传入的额外参数
     */
    Bundle getExtraParams();
}
