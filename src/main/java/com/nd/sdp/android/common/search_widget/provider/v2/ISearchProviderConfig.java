package com.nd.sdp.android.common.search_widget.provider.v2;

/**
 * 搜索源的分组配置（第二版：只配置条数）
 */
public interface ISearchProviderConfig {

    /**
     * @return 分组中默认展示的条数，0 表示使用默认值 3
     */
    int getDefaultSectionItemCount();
}
