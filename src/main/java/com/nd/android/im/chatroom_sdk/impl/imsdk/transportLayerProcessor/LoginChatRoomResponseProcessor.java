/*
 * Handles the server's reply to a chat-room login. The cached chat-room conversation is told
 * whether login succeeded, and on success it also receives the current member count.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor;

import android.content.Context;
import android.os.Bundle;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.sdp.im.imcore.processor.BaseNotificationProcessor;

import java.util.ArrayList;
import java.util.List;

public class LoginChatRoomResponseProcessor extends BaseNotificationProcessor {

	public LoginChatRoomResponseProcessor(Context context, int cmdID) {
		super(context, cmdID);
	}

	@Override
	public void process(Bundle bundle) {
		ChatLog.d("loginChatRoom", "LoginChatRoomResponseProcessor procNotification:"+bundle);
		if(bundle == null) {
			return;
		}		
		// IS_SUCCESS defaults to false when absent, so a reply without it is treated as a failure.
		boolean isSuccess = bundle.getBoolean("IS_SUCCESS"); 
		String convId = bundle.getString("CONV_ID");
		String errorMsg = bundle.getString("ERROR_MSG");
		
		ConversationManager conversationManager = Instance.get(ConversationManager.class);
		IIMConversation conversation = conversationManager.getConversationFromCache(convId);
		// Replies for conversations that are not cached, or are not chat rooms, are ignored.
		if(conversation == null || !(conversation instanceof IMConversationImpl_ChatRoom)) {
			return;
		}
		
		IMConversationImpl_ChatRoom conversationImpl_ChatRoom = (IMConversationImpl_ChatRoom)conversation;
		// The login result is delivered before the member count, so the conversation learns the
		// outcome first.
		conversationImpl_ChatRoom.notifyLoginResult(isSuccess, errorMsg);
		
		if(isSuccess) {
			final int memberCount = bundle.getInt("MEMBER_COUNT", 0);
			// A logout notify with an empty change list serves only to carry the count: for
			// MEMBER_COUNT 12 the conversation gets no changed members and a count of 12.
			conversationImpl_ChatRoom.memberStatusNotify(new IMConversationImpl_ChatRoom.IMemberLogoutNotify() {
				@Override
				public List<String> getChangeMembers() {
					return new ArrayList<String>();
				}
				@Override
				public int getRoomMemberCount() {
					return memberCount;
				}
			});
		}
	}
}
