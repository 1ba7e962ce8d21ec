/*
 * Adds to the recent list every auto-stick conversation from AutoStickHandler that is absent from
 * the source conversation list, wrapping each one through RecentConversationFactory.create.
 */
package com.nd.module_im.im.processorService;

import androidx.core.util.Pair;

import com.nd.module_im.im.viewmodel.IRecentConversation;
import com.nd.module_im.im.viewmodel.RecentConversationFactory;
import com.nd.module_im.im.viewmodel.autoStick.AutoStickHandler;
import com.nd.module_im.plugin.service.IRecentConversationListProcessorService;

import java.util.List;

import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class AutoStickConversationProcessorService implements IRecentConversationListProcessorService {
    @Override
    public void process(Pair<List<IConversation>, List<IRecentConversation>> conversations) {
        List<IConversation> allConversations = AutoStickHandler.getInstance().getAutoStickConversation();
        // With no auto-stick conversations there is nothing to add.
        if (allConversations.isEmpty()) {
            return;
        }

        List<IConversation> oldSource = conversations.first;
        List<IRecentConversation> synchronizeList = conversations.second;

        RecentConversationFactory factory = RecentConversationFactory.getInstance();

        for(IConversation item : allConversations) {
            // Presence is checked against the source IConversation list (the pair's first), not
            // the displayed list, using the conversations' equals.
            if (!oldSource.contains(item)) {
                try {
                    synchronizeList.add(factory.create(item));
                } catch (RecentConversationFactory.CreateRecentConversationException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
