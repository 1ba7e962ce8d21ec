package com.nd.hy.ele.android.search.view;

import com.nd.hy.ele.android.search.request.ClientApi;

import rx.Observer;
import rx.Subscription;

/**
 * 搜索页提供给 presenter 的数据：搜索类型、关键字与搜索请求
 */
public interface EleKeywordSearchDataBridge {

    Subscription requestData(int pageIndex, int perPageCount, String searchType, String searchName, Observer subscription);

    ClientApi getClientApi();

    String getSearchType();

    String getSearchName();
}
