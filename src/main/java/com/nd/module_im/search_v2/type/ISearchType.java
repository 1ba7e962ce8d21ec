package com.nd.module_im.search_v2.type;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.provider.SearchProvider;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 一种搜索类型（个人、群、公众号、最近会话...），随Intent传递
 */
public interface ISearchType<T extends SearchResult> extends Serializable {

    /**
     * @return 搜索结果分组的标题
     */
    int getSectionName();

    /**
     * @return 分组里的结果是否可以"查看更多"
     */
    boolean canSearchMoreInSectionSearch();

    /**
     * @return 最近会话分组的标题
     */
    int getRecentSectionName();

    /**
     * @return 分组里最多显示的结果数
     */
    int getSectionCount();

    /**
     * @return 作为子类型入口时的标题
     */
    int getSubtypeResID();

    ArrayList<SearchProvider<T>> getSearchProvider();

    /**
     * @return 是否处理了点击
     */
    boolean onClick(View view, T result, Bundle resultTypeData);

    List<T> searchRecentList(Context context, String queryStr, boolean isHighlight);
}
