package com.nd.module_im.search_v2.recent;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.pojo.PersonResult;
import com.nd.module_im.search_v2.pojo.SearchResult;
import com.nd.module_im.search_v2.utils.MatchTypes;
import com.nd.module_im.search_v2.utils.SearchUtils;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 在最近的单聊会话里搜索个人（备注名优先，其次按用户信息匹配）
 */
public class PersonRecentTypeSearcher<T extends SearchResult> implements TypeSearcher<T> {

    @Override
    @SuppressWarnings("unchecked")
    public List<T> search(List<IConversation> conversations, String keyword, boolean isInOrder) {
        List<T> data = new ArrayList<>();
        if (conversations == null || conversations.isEmpty()) {
            return data;
        }
        String key = keyword == null ? "" : keyword.toLowerCase();
        for (IConversation conv : conversations) {
            if (conv.getLastMsgTime() == 0) {
                continue;
            }
            if (conv.getChatterEntity() != MessageEntity.PERSON) {
                continue;
            }
            String uid = conv.getChatterURI();
            IUser user = null;
            try {
                user = (IUser) ContactCacheManagerProxy.getInstance().getContact(ContactCacheType.USER, uid);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (user == null) {
                continue;
            }
            MatchTypes matchType = SearchUtils.matchRemark(key, uid);
            if (matchType == MatchTypes.NO_MATCH) {
                matchType = SearchUtils.matchUser(key, user);
            }
            if (matchType != MatchTypes.NO_MATCH) {
                data.add((T) PersonResult.fromUser(user, matchType));
            }
        }
        return data;
    }
}
