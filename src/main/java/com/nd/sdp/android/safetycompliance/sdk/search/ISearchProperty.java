package com.nd.sdp.android.safetycompliance.sdk.search;

import android.content.Context;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;

/**
 * Search settings: whether to search online or against downloaded offline data, and the download
 * URLs for that data. The style is one of the two constants below.
 */
public interface ISearchProperty {

    /**
     * 模式 - 在线.
     */
    String SEARCH_STYLE_ONLINE = "online";

    /**
     * 模式 - 离线.
     */
    String SEARCH_STYLE_OFFLINE = "offline";

    /**
     * 搜索模式 - 在线搜索还是下载.
     *
     * @param context 上下文
     * @param injection 接口注入
     * @return 搜索方式
     * @{@code SEARCH_STYLE_OFFLINE} {@code SEARCH_STYLE_ONLINE}
     */
    String getSearchStyle(Context context, AbsExternalCapabilityInjection injection);

    /**
     * 数据下载地址.
     *
     * @param context 上下文
     * @param injection 接口注入
     * @return 数据地址
     */
    String[] getSearchDataUrls(Context context, AbsExternalCapabilityInjection injection);

}
