/*
 * Runs one TypeSearcher over a conversation list, either the fixed list from the constructor or
 * the live list from _IMManager, after sorting it. The static helpers are shared by the type
 * searchers for filtering and case folding.
 */
package com.nd.module_im.search_v2.recent;

import android.text.TextUtils;

import com.nd.module_im.search_v2.pojo.SearchResult;

import java.util.Collections;
import java.util.List;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * IM最近好友搜索类。
 */
public class RecentSearcher<T extends SearchResult> {


    private final TypeSearcher<T> mTypeSearcher;
    private List<IConversation> mConversationList;

    public RecentSearcher(TypeSearcher<T> typeSearcher) {
        this(typeSearcher, null);
    }

    public RecentSearcher(TypeSearcher<T> typeSearcher, List<IConversation> conversationList) {
        this.mTypeSearcher = typeSearcher;
        mConversationList = conversationList;
    }


    /**
     * 搜索
     *
     * @param keyword   关键字
     * @param isInOrder 是否按最近聊天顺序排列
     * @return 返回搜索结果列表。
     */
    public List<T> search(String keyword, boolean isInOrder) {
        List<IConversation> conversations = mConversationList == null ? _IMManager.instance.getAllConversations() : mConversationList;
        if (conversations != null) {

            // Sorts in place by IConversation's natural order, so a list passed to the constructor
            // is reordered as a side effect.
            Collections.sort(conversations);
        }
        return mTypeSearcher.search(conversations, keyword, isInOrder);
    }


    /**
     * 判断是否需要过滤会话类型, 后续业务如果有 更新这个列表
     * @param entity
     * @return 是否需要过滤会话类型
     */
    public static boolean isNeedFilter(MessageEntity entity) {
        // True for the three agent entity kinds listed; the group and official-account searchers
        // skip such conversations.
        return entity == MessageEntity.GROUP_AGENT ||
                entity == MessageEntity.FRIEND_AGENT ||
                entity == MessageEntity.PSP_AGENT;
    }


    public static String strToUpperCase(String str) {
        // Null and empty strings come back unchanged, so callers still need a null check;
        // toUpperCase uses the default locale.
        return (!TextUtils.isEmpty(str)) ? str.toUpperCase() : str;
    }
}
