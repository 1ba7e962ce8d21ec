package com.nd.sdp.android.common.search_widget.provider;

import android.os.Bundle;

import com.nd.sdp.android.common.search_widget.sdk.model.SearchPortal;

import rx.Observable;

/**
 * 取得搜索页使用的搜索板块（参与的搜索源、默认关键字等）
 */
public interface ISearchPortalGetter {

    /**
     * @param argument 打开搜索页时的参数
     */
    Observable<SearchPortal> getSearchPortal(Bundle argument);
}
