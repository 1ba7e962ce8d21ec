package com.nd.sdp.android.common.search_widget.stateless;

import android.os.Bundle;

import com.nd.sdp.android.common.search_widget.SearchMode;

/**
 * 无状态搜索页（直接以给定关键字搜索，不显示输入框历史）的条件
 */
public interface IStateLessSearchCondition {

    String getKeyword();

    SearchMode getSearchMode();

    Bundle getExtraParams();

    /**
     * @return 页面标题
     */
    String getTitleString();
}
