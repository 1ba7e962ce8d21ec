/*
 * Resolves the conversation for incoming messages of conversation type 6 and queues them for
 * saving. An existing conversation from ConversationManager is reused. Otherwise the local group
 * with that conversation id decides the outcome. With no group, the message is parked in
 * BigConvUnknownMessagePool while group sync is unfinished, and null is returned. A department-tag
 * group gets a conversation created for it, and any other group yields null. Every message is
 * accepted as valid.
 */
package com.nd.sdp.im.bigconv.sdk;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.dbAction.impl.SaveMessageAction;
import com.nd.android.coresdk.message.consumer.MessageProcessorFactory;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.coresdk.message.messageReceiver.AbstractMessageReceiver;

import nd.sdp.android.im.core.im.conversation.impl.conversationSynchronize.GroupConversationSynchronize;
import nd.sdp.android.im.sdk.group.Group;
import nd.sdp.android.im.sdk.group.MyGroups;
import nd.sdp.android.im.sdk.group.enumConst.GroupTag;
import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

/**
 * 会话消息接收器
 */

public class BigConversationMessageReceiver extends AbstractMessageReceiver {
    @Override
    protected IIMConversation getConversation(IMMessage imMessage) {
        if (imMessage == null) {
            return null;
        }
        String conversationId = imMessage.getConversationId();
        IIMConversation conversation = Instance.get(ConversationManager.class).getConversation(conversationId);
        if (conversation != null) {
            return conversation;
        }
        Group localGroup = MyGroups.getInstance().getGroupByConversationId(conversationId);
        if (localGroup == null) {
            // 可能群还不存在下载列表中，先放入未知会话池，待下载完成后，决定这个会话是否要创建
            if (!Instance.get(GroupConversationSynchronize.class).isSynchronizeFinished()) {
                BigConvUnknownMessagePool.getInstance().addMessage(imMessage);
            }
            return null;
        }

        // 如果群Tag为部门组
        if (localGroup.getTag() == GroupTag.DEPARTMENT.getValue()) {
            ChatLog.d("BIG_CONVERSATION", "create conversation on receiver:" + conversationId);
            // Creates the conversation with the gid as the contact id, type 6 and the GROUP_MEMBER
            // entity value.
            conversation = ConversationManager.getInstance().createConversation(conversationId, "" + localGroup.getGid(), 6,
                    MessageEntity.GROUP_MEMBER.getValue());
        }

        return conversation;
    }

    @Override
    protected void saveMessageOnReceived(IMMessage imMessage,String str) {
        SaveMessageAction saveMessageAction = new SaveMessageAction(imMessage);
        // The save is registered as an action for this message on MessageProcessorFactory instead
        // of being run here.
        MessageProcessorFactory.getInstance().addAction(imMessage, saveMessageAction);

    }

    @Override
    public int getConversationType() {
        // This value matches the bizType filter in BigConvMessageReceivedListener and the type
        // passed to createConversation.
        return 6;
    }

    @Override
    public boolean isValid(IMMessage imMessage) {
        return true;
    }
}
