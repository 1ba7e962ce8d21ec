/*
 * Shared limits: the number of items shown per section preview and the page size for paged
 * queries.
 */
package com.nd.sdp.android.common.search_widget.util;

/**
 * Search Widget常量定义。
 */
public class SearchWidgetConst {
    private SearchWidgetConst() {

    }

    /**
     * 每个section内显示的子项数目。
     */
    public static final int SECTION_ITEM_COUNT = 3;

    /**
     * 用于分页查询,每一页的数量
     */
    public static final int PAGE_ITEM_COUNT = 20;

}
