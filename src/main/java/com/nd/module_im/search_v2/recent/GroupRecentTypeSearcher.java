/*
 * Finds group conversations whose group name, sequencer fields or numeric ID contain the keyword.
 * search walks the conversation list, keeps numeric-URI IConversation_GRP conversations that
 * isNeedFilter lets through, loads each group from the contact cache, stores it in the shared
 * static GroupCache keyed by group ID, and asks isMatchGroup for an uppercased substring test.
 */
package com.nd.module_im.search_v2.recent;

import androidx.collection.LongSparseArray;

import com.nd.im.contactscache.ContactCacheType;
import com.nd.module_im.contactCache.ContactCacheManagerProxy;
import com.nd.module_im.search_v2.pojo.GroupResult;
import com.nd.module_im.search_v2.utils.MatchTypes;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.im.conversation.IConversation;
import nd.sdp.android.im.sdk.im.conversation.IConversation_GRP;

public class GroupRecentTypeSearcher implements TypeSearcher<GroupResult> {

    /**
     * Static, so every instance writes to the same map; search recreates it when it is null before
     * each put.
     */
    private static volatile LongSparseArray<Group> GroupCache = new LongSparseArray<>();

    @Override
    public List<GroupResult> search(List<IConversation> conversations, String keyword, boolean isInOrder) {

        List<GroupResult> data = new ArrayList<>();

        if (conversations != null && conversations.size() > 0) {
            for (IConversation conv : conversations) {
                if (conv.getLastMsgTime() == 0) {
                    continue;
                }

                long tGid;

                try {
                    // A chatter URI that is not a number throws here and the conversation is
                    // skipped.
                    tGid = Long.valueOf(conv.getChatterURI());
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }

                // Runs after the ID parse: agent entities listed by isNeedFilter and conversations
                // that are not IConversation_GRP are dropped.
                if (RecentSearcher.isNeedFilter(conv.getChatterEntity()) || !(conv instanceof IConversation_GRP)) {
                    continue;
                }

                Group group = null;

                    try {
                        group = (Group) ContactCacheManagerProxy.getInstance().getContact(ContactCacheType.GROUP, conv.getChatterURI());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                if(group == null){ //获取群信息失败, 抛弃这条会话
                    continue;
                }

                if (GroupCache == null) {
                    GroupCache = new LongSparseArray<>();
                }
                GroupCache.put(tGid, group);
                if (isMatchGroup(keyword, group, conv)) {
                    // Every match is tagged MatchTypes.START whichever field matched.
                    data.add(GroupResult.newInstance(
                            conv.getChatterURI(),
                            conv.getConversationId(), group.getGroupName(), MatchTypes.START));
                }

            }
        }
        return data;
    }


    private boolean isMatchGroup(String keyword, Group group, IConversation conv) {
        boolean isGroupMatched = false;
        // Keyword and group fields go through the same uppercasing helper, so keyword "ab" becomes
        // "AB" and matches a group named "Lab" via "LAB".
        keyword = RecentSearcher.strToUpperCase(keyword);

        if (group != null) {
            String groupName = RecentSearcher.strToUpperCase(group.getGroupName());
            String sequencer = RecentSearcher.strToUpperCase(group.getSequencer());
            String fullSequencer = RecentSearcher.strToUpperCase(group.getFullSequencer());
            //根据群名称及其序列字段进行筛选
            isGroupMatched = ((groupName != null) && groupName.contains(keyword) ||
                    (sequencer != null) && sequencer.contains(keyword) ||
                    (fullSequencer != null) && fullSequencer.contains(keyword));
        }

        if (isGroupMatched)
            return isGroupMatched;

        // Reached only when no name field matched; the raw chatter URI is searched, so keyword
        // "123" matches a group whose URI is "51234".
        if (conv != null) {
            //根据群ID进行筛选
            isGroupMatched = conv.getChatterURI().contains(keyword);
        }
        return isGroupMatched;
    }


}
