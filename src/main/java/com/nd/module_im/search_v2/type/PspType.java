/*
 * Describes the PSP search category: a section title, a single PspSearchProvider, and recent
 * matching through PspRecentTypeSearcher. Its recent section name is 0, so it supplies no
 * recent-section title resource. Clicks are delegated to a reflectively created instance of the
 * class given to the constructor.
 */
package com.nd.module_im.search_v2.type;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.search_v2.action.OnSearchResultClick;
import com.nd.module_im.search_v2.pojo.PspResult;
import com.nd.module_im.search_v2.provider.PspSearchProvider;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.module_im.search_v2.recent.PspRecentTypeSearcher;
import com.nd.module_im.search_v2.recent.RecentSearcher;

import java.util.ArrayList;
import java.util.List;

/**
 * PSP搜索
 */
public class PspType implements ISearchType<PspResult> {

    /**
     * Unlike in GroupType and PersonType, onClick uses this without a null check, so it must be
     * set.
     */
    private final Class<? extends OnSearchResultClick<PspResult>> mOnSearchResultClickClass;

    public PspType(Class<? extends OnSearchResultClick<PspResult>> onSearchResultClickClass) {
        mOnSearchResultClickClass = onSearchResultClickClass;
    }

    @Override
    public int getSectionName() {
        return R.string.im_psp_psp_name;
    }

    @Override
    public boolean canSearchMoreInSectionSearch() {
        return true;
    }

    @Override
    public int getRecentSectionName() {
        return 0;
    }

    @Override
    public int getSectionCount() {
        return 4;
    }

    @Override
    public int getSubtypeResID() {
        return R.string.im_chat_select_a_psp;
    }

    @Override
    public ArrayList<SearchProvider<PspResult>> getSearchProvider() {
        // Rebuilt on every call, holding only the PSP provider.
        ArrayList<SearchProvider<PspResult>> searchProviders = new ArrayList<>();
        searchProviders.add(new PspSearchProvider());
        return searchProviders;
    }

    @Override
    public boolean onClick(View view, PspResult result, Bundle resultTypeData) {
        try {
            // A new handler is created for each click. An instantiation or access failure prints
            // the trace and returns false; otherwise it returns true.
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
    public List<PspResult> searchRecentList(Context context, String queryStr, boolean isHighlight) {
        // Each call builds a new RecentSearcher and passes the query and highlight flag through.
        return new RecentSearcher<PspResult>(new PspRecentTypeSearcher()).search(queryStr, isHighlight);
    }
}
