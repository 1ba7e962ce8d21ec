/*
 * Rewrites the recent-conversation list in place, taking out every conversation that
 * ConversationUtils.isAgentAndDisturb accepts. They are replaced by one aggregate entry from
 * RecentConversationFactory.createAgentGroup. The newest of them by last message time represents
 * the group, and all their ids are passed along.
 */
package com.nd.module_im.im.processorService;

import androidx.core.util.Pair;

import com.nd.module_im.im.util.ConversationUtils;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 与一个应用相关的会话，把它们整合为一个代理组展示,暂时只处理消息免打扰状态的会话
 */
public class AgentConversationProcessorService implements IRecentConversationListProcessorService {

    @Override
    public void process(Pair<List<IConversation>, List<IRecentConversation>> conversations) {
        List<IRecentConversation> list = conversations.second;
        // Matches are collected and removed after the loop, because removing from the list inside
        // the for-each would throw ConcurrentModificationException.
        List<IRecentConversation> toRemove = new ArrayList<>();
        IConversation last = null;
        List<String> convIds = new ArrayList<>();
        for (IRecentConversation item : list) {
            IConversation conv = item.getConversation();
            if (conv == null)
                continue;
            if (ConversationUtils.isAgentAndDisturb(conv)) {
                // Strict greater-than keeps the earlier item on ties, e.g. times 5, 9, 9 select
                // the first conversation with 9.
                if (last == null || conv.getLastMsgTime() > last.getLastMsgTime()) {
                    last = conv;
                }
                convIds.add(conv.getConversationId());
                toRemove.add(item);
            }
        }
        list.removeAll(toRemove);
        // When nothing matched no aggregate entry is added and the list is left as it was.
        if (last != null) {
            list.add(RecentConversationFactory.getInstance().createAgentGroup(last, convIds));
        }
    }
}
