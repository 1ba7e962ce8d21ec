/*
 * Removes from the recent list the conversations that RecentConversationList.ignoreConversation
 * selects, but only when CompPage_ChatList disables the group message assistant.
 */
package com.nd.module_im.im.processorService;

import androidx.core.util.Pair;

import com.nd.module_im.appFactoryComponent.comppage.impl.CompPage_ChatList;
import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationList;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

/**
 * 过滤需要屏蔽的会话,根据 CompPage_ChatList
 */
public class IgnoreConversationProcessorService implements IRecentConversationListProcessorService {

    @Override
    public void process(Pair<List<IConversation>, List<IRecentConversation>> conversations) {
        // A null pair leaves nothing to process.
        if (conversations == null) {
            return;
        }
        List<IRecentConversation> list = conversations.second;
        List<IRecentConversation> toRemove = new ArrayList<>();
        if (CompPage_ChatList.isDisableGroupMessageAssistant()) {
            for (IRecentConversation item : list) {
                if (RecentConversationList.ignoreConversation(item.getConversation())) {
                    toRemove.add(item);
                }
            }
        }
        // With the flag off toRemove stays empty and this removes nothing; matches are removed
        // only after the loop to avoid modifying the list during iteration.
        list.removeAll(toRemove);
    }
}
