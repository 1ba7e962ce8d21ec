package com.nd.sdp.android.common.search_widget.provider;

/**
 * 搜索源的分组配置
 */
public interface ISearchProviderConfig {

    /**
     * @return 分组中默认展示的条数，0 表示使用默认值 3
     */
    int getDefaultSectionItemCount();

    /**
     * @return 分组头部文字；getSectionHeaderStringResId 为 0 时使用，默认没有
     */
    default CharSequence getSectionHeaderString() {
        return null;
    }

    /**
     * @return 分组尾部文字；getSectionFooterStringResId 为 0 时使用，默认没有
     */
    default CharSequence getSectionFooterString() {
        return null;
    }
}
