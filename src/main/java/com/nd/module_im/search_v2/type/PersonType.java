/*
 * Describes the contact search category and is Serializable. Full search combines three providers
 * in a fixed order: friends, remarks, then organization. Recent matches come from a RecentSearcher
 * with PersonRecentTypeSearcher. Clicks go to a new instance of the injected click class.
 * SearchTypeGenerator subclasses this type to search friends only.
 */
package com.nd.module_im.search_v2.type;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.search_v2.action.OnSearchResultClick;
import com.nd.module_im.search_v2.pojo.PersonResult;
import com.nd.module_im.search_v2.provider.FriendSearchProvider;
import com.nd.module_im.search_v2.provider.OrgSearchProvider;
import com.nd.module_im.search_v2.provider.RemarkSearchProvider;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.module_im.search_v2.recent.PersonRecentTypeSearcher;
import com.nd.module_im.search_v2.recent.RecentSearcher;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 分类--人
 */
public class PersonType implements ISearchType<PersonResult>, Serializable {


    /**
     * Null is accepted; onClick then reports false without doing anything.
     */
    private final Class<? extends OnSearchResultClick<PersonResult>> mOnSearchResultClickClass;

    public PersonType(Class<? extends OnSearchResultClick<PersonResult>> onSearchResultClickClass) {
        mOnSearchResultClickClass = onSearchResultClickClass;
    }

    @Override
    public int getSectionName() {
        return R.string.im_chat_search_type_contact;
    }

    @Override
    public boolean canSearchMoreInSectionSearch() {
        return true;
    }

    @Override
    public int getRecentSectionName() {
        return R.string.im_chat_recent_contact;
    }

    @Override
    public int getSectionCount() {
        return 4;
    }

    @Override
    public int getSubtypeResID() {
        return R.string.im_chat_select_a_person;
    }

    @Override
    public ArrayList<SearchProvider<PersonResult>> getSearchProvider() {
        // A fresh list is built on each call; nothing is cached between searches.
        ArrayList<SearchProvider<PersonResult>> searchProviders = new ArrayList<>();
        searchProviders.add(new FriendSearchProvider());
        searchProviders.add(new RemarkSearchProvider());
        searchProviders.add(new OrgSearchProvider());

        return searchProviders;
    }

    @Override
    public boolean onClick(View view, PersonResult result, Bundle resultTypeData) {
        try {
            if(null == mOnSearchResultClickClass) {
                return false;
            }
            // Reflection needs an accessible no-argument constructor on the click class.
            mOnSearchResultClickClass.newInstance().onClick(view, result, resultTypeData);
        } catch (InstantiationException e) {
            e.printStackTrace();
            return false;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            return false;
        } catch (ClassCastException e) {
            return false;
        }
        return true;
    }

    @Override
    public List<PersonResult> searchRecentList(Context context, String queryStr, boolean isHighlight) {
        // Recent contacts are searched afresh on each call with the given query and highlight
        // flag.
        return new RecentSearcher<PersonResult>(new PersonRecentTypeSearcher()).search(queryStr, isHighlight);
    }
}
