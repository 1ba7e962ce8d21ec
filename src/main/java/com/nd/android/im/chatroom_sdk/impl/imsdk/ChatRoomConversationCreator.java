/*
 * Registers chat rooms with the conversation framework: it claims the CHATROOM conversation type
 * and builds IMConversationImpl_ChatRoom instances for it.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk;

import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IConversationCreator;

import nd.sdp.android.im.sdk.im.enumConst.EntityGroupType;

public class ChatRoomConversationCreator implements IConversationCreator{
    @Override
    public int getConversationType() {
        return EntityGroupType.CHATROOM.getValue();
    }

    @Override
    public IMConversationImpl createConversation(ConversationBean conversationBean) {
        // Set before construction so the conversation is built from a bean already marked unsaved.
        conversationBean.setNeedSave(false);// 设置不存储到db中
        return new IMConversationImpl_ChatRoom(conversationBean);
    }
}
