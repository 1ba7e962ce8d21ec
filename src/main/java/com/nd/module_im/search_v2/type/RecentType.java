/*
 * A generic search category for frequently used items, parameterised by result type. The caller
 * supplies the TypeSearcher that decides what is matched, and it is wrapped once in a
 * RecentSearchProvider at construction. Full search returns only that provider, and searching more
 * within the section is disabled. Clicks go to a reflectively created instance of the given click
 * class.
 */
package com.nd.module_im.search_v2.type;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.search_v2.action.OnSearchResultClick;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.provider.RecentSearchProvider;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.module_im.search_v2.recent.TypeSearcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RecentType<T extends SearchResult> implements Serializable, ISearchType<T> {

    private ArrayList<SearchProvider<T>> mSearchProviders;

    private final Class<? extends OnSearchResultClick<T>> mOnSearchResultClickClass;
    /**
     * Created in the constructor and shared by the list that getSearchProvider returns.
     */
    private RecentSearchProvider<T> mRecentSearchProvider;

    public RecentType(TypeSearcher<T> typeSearcher, Class<? extends OnSearchResultClick<T>> onSearchResultClickClass) {
        mOnSearchResultClickClass = onSearchResultClickClass;
        mRecentSearchProvider = new RecentSearchProvider<>(typeSearcher);
    }

    @Override
    public int getSectionName() {
        return R.string.im_chat_search_type_usually;
    }

    @Override
    public boolean canSearchMoreInSectionSearch() {
        return false;
    }

    @Override
    public int getRecentSectionName() {
        // Zero, as in AgentType and PspType: there is no recent-section title.
        return 0;
    }

    @Override
    public int getSectionCount() {
        return 4;
    }

    @Override
    public int getSubtypeResID() {
        // Zero, so there is no subtype title resource.
        return  0;
    }

    @Override
    public ArrayList<SearchProvider<T>> getSearchProvider() {
        // Lazily creates the single-element list once; later calls return the same list object.
        if (mSearchProviders == null) {
            mSearchProviders = new ArrayList<>();
            mSearchProviders.add(mRecentSearchProvider);
        }
        return mSearchProviders;
    }

    @Override
    public boolean onClick(View view, T result, Bundle resultTypeData) {
        try {
            // Needs a non-null click class with an accessible no-argument constructor; reflection
            // failures return false.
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
    public List<T> searchRecentList(Context context, String queryStr, boolean isHighlight) {
        return null;
    }
}
