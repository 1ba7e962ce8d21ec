package com.nd.sdp.android.common.search_widget.provider;

/**
 * 搜索源激活判断：注册时不激活的搜索源被忽略
 */
public interface ISearchProviderSelector {

    boolean isActive();
}
