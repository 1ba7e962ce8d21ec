/*
 * Adapts a TypeSearcher to the SearchProvider interface: each search hands the whole conversation
 * list and the keyword to the searcher, which decides the result type and how matching works.
 */
package com.nd.module_im.search_v2.provider;

import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.recent.TypeSearcher;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 *  最近好友搜索提供者，用于好友、群、公共号等等混合搜索。
 */
public class RecentSearchProvider<T extends SearchResult> implements SearchProvider<T> {


    public final TypeSearcher<T> mRecentSearcher;
    /**
     * When null, every search reads the live list from _IMManager; otherwise the same fixed list
     * is searched each time.
     */
    private final List<IConversation> mConversations;

    public RecentSearchProvider(TypeSearcher<T> typeSearcher) {
        this(typeSearcher, null);
    }

    /**
     * @param typeSearcher 由调用者指定如何搜索
     * @param conversations 显式指定列表, 为空时就不指定.
     */
    public RecentSearchProvider(TypeSearcher<T> typeSearcher, List<IConversation> conversations) {
        mRecentSearcher = typeSearcher;
        mConversations = conversations;
    }

    @Override
    public List<T> search(String keyword, int offset, int limit) throws Throwable {
        List<IConversation> conversations = mConversations == null ? _IMManager.instance.getAllConversations() :
                mConversations;
        // Offset and limit are not applied, and isInOrder is always passed as true; unlike
        // RecentSearcher, the list is not sorted first.
        return mRecentSearcher.search(conversations, keyword, true);
    }

    @Override
    public List<T> search(String key, int offset, int count, boolean reverse) throws Throwable {
        return search(key, offset, count);
    }

    @Override
    public boolean supportPage() {
        return false;
    }
}
