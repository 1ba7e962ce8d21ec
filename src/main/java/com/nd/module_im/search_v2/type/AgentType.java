/*
 * Describes the agent search category: its section titles, and how its results are found and
 * opened. Searching goes through the agent conversation list from ConversationUtils, wrapped in an
 * AgentRecentTypeSearcher. That pairing is used both for the provider list and for
 * searchRecentList. A click is handled by a fresh instance of the click class given to the
 * constructor, created by reflection each time.
 */
package com.nd.module_im.search_v2.type;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.nd.module_im.R;
import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.search_v2.action.OnSearchResultClick;
import com.nd.module_im.search_v2.pojo.AgentResult;
import com.nd.module_im.search_v2.provider.RecentSearchProvider;
import com.nd.module_im.search_v2.provider.SearchProvider;
import com.nd.module_im.search_v2.recent.AgentRecentTypeSearcher;
import com.nd.module_im.search_v2.recent.RecentSearcher;

import java.util.ArrayList;
import java.util.List;

public class AgentType implements ISearchType<AgentResult> {

    /**
     * Built on the first getSearchProvider call and reused afterwards, so it keeps the
     * conversation list read at that moment.
     */
    private ArrayList<SearchProvider<AgentResult>> mSearchProvider;

    public AgentType(Class<SearchTypeGenerator.OnSendMsgAgentClick> onSendMsgAgentClickClass) {
        mOnSendMsgAgentClickClass = onSendMsgAgentClickClass;
    }

    private final Class<SearchTypeGenerator.OnSendMsgAgentClick> mOnSendMsgAgentClickClass;

    @Override
    public int getSectionName() {
        return R.string.im_chat_search_agent;
    }

    @Override
    public boolean canSearchMoreInSectionSearch() {
        return false;
    }

    @Override
    public int getRecentSectionName() {
        return 0;
    }

    @Override
    public int getSectionCount() {
        // Three, where GroupType, PersonType, PspType and RecentType return 4.
        return 3;
    }

    @Override
    public int getSubtypeResID() {
        return R.string.im_chat_search_agent;
    }

    @Override
    public ArrayList<SearchProvider<AgentResult>> getSearchProvider() {
        if (mSearchProvider == null) {
            mSearchProvider = new ArrayList<>();
            List conversations = ConversationUtils.getAllAgentConversations();
            mSearchProvider.add(new RecentSearchProvider<>(new AgentRecentTypeSearcher(), conversations));
        }
        return mSearchProvider;
    }

    @Override
    public boolean onClick(View view, AgentResult result, Bundle resultTypeData) {
        // The click class needs an accessible no-argument constructor. If reflection fails, the
        // stack trace is printed and the click reports false; otherwise it reports true.
        try {
            ((OnSearchResultClick<AgentResult>)mOnSendMsgAgentClickClass.newInstance()).onClick(view, result, resultTypeData);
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
    public List<AgentResult> searchRecentList(Context context, String queryStr, boolean isHighlight) {
        // Reads the agent conversations again on every call, unlike the cached provider list.
        List conversations = ConversationUtils.getAllAgentConversations();
        return new RecentSearcher<>(new AgentRecentTypeSearcher(), conversations).search(queryStr, isHighlight);
    }
}
