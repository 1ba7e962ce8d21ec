/*
 * Describes the group search category. It supplies group chat section titles, a single
 * GroupSearchProvider for full search, and GroupRecentTypeSearcher for matching recent groups.
 * Searching more within its section is allowed. Clicks on a result are delegated to a new instance
 * of the click class given to the constructor.
 */
package com.nd.module_im.search_v2.type;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.search_v2.action.OnSearchResultClick;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.provider.GroupSearchProvider;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.module_im.search_v2.recent.GroupRecentTypeSearcher;
import com.nd.module_im.search_v2.recent.RecentSearcher;

import java.util.ArrayList;
import java.util.List;

/**
 * 分类--群
 */
public class GroupType implements ISearchType<GroupResult> {


    /**
     * May be null; onClick then does nothing and reports false.
     */
    private final Class<? extends OnSearchResultClick<GroupResult>> mOnSearchResultClickClass;

    public GroupType(Class<? extends OnSearchResultClick<GroupResult>> onSearchResultClickClass) {
        mOnSearchResultClickClass = onSearchResultClickClass;
    }

    @Override
    public int getSectionName() {
        return R.string.im_chat_group;
    }

    @Override
    public boolean canSearchMoreInSectionSearch() {
        return true;
    }

    @Override
    public int getRecentSectionName() {
        return R.string.im_chat_recent_groups;
    }

    @Override
    public int getSectionCount() {
        return 4;
    }

    @Override
    public int getSubtypeResID() {
        return R.string.im_chat_select_a_group;
    }

    @Override
    public ArrayList<SearchProvider<GroupResult>> getSearchProvider() {
        // A new provider list is built on every call; nothing is cached.
        ArrayList<SearchProvider<GroupResult>> searchProviders = new ArrayList<>();
        searchProviders.add(new GroupSearchProvider());
        return searchProviders;
    }

    @Override
    public boolean onClick(View view, GroupResult result, Bundle resultTypeData) {
        try {
            if(null == mOnSearchResultClickClass) {
                return false;
            }
            // Each click creates a fresh handler by reflection, so the class needs an accessible
            // no-argument constructor. A failure prints the trace and the click reports false.
            mOnSearchResultClickClass.newInstance().onClick(view, result, resultTypeData);
        } catch (InstantiationException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

    @Override
    public List<GroupResult> searchRecentList(Context context, String queryStr, boolean isHighlight) {
        // Passes the query and highlight flag to a new RecentSearcher over recent groups on each
        // call.
        return new RecentSearcher<>(new GroupRecentTypeSearcher()).search(queryStr, isHighlight);
    }
}
