package com.nd.module_im.psp.ui.presenterView;

import android.content.Context;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;
import nd.sdp.android.im.contact.psp.bean.ResultGetPspInfoList;
import nd.sdp.android.im.contact.psp.bean.ResultGetRecommendPspList;

/**
 * 网络检索公众号、推荐公众号的View
 */
public interface IPspNetSearchView {

    Context getContext();

    /**
     * @param key        检索的关键字
     * @param result     检索结果，出错时为null
     * @param isLoadMore 是否为加载更多
     */
    void setSearchResult(String key, ResultGetPspInfoList result, boolean isLoadMore);

    /**
     * @param result     推荐的公众号，出错时为null
     * @param isLoadMore 是否为加载更多
     */
    void setRecommendPspList(ResultGetRecommendPspList result, boolean isLoadMore);

    /**
     * 公众号的订阅状态变化
     */
    void onSubscribeChange(OfficialAccountDetail account);
}
