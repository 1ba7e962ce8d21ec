/*
 * Implements the chat-room transport interface by building a fresh core action for each call and
 * executing it with the stored context. Login and logout requests are logged before they run.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerOperation;

import android.content.Context;

import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.android.im.chatroom_sdk.interfaces.ITransportOperation;

public class TransportOperation implements ITransportOperation {
	private Context mContext;
	
	/**
	 * The context is kept for the lifetime of this object and handed to every action it creates.
	 */
	public TransportOperation(Context applicationContext) {
		mContext = applicationContext;
	}
	
	@Override
	public void loginChatRoom(String conversationId) {
		ChatLog.d("chatLog", "loginChatRoom:"+conversationId);
		new LoginChatRoom(mContext, conversationId).execute();
	}

	@Override
	public void logoutChatRoom(String conversationId) {
		ChatLog.d("chatLog", "logoutChatRoom:"+conversationId);
		new LogoutChatRoom(mContext, conversationId).execute();
	}

	@Override
	public void subscribeChatRoomMembers(String conversationId) {
		// Unlike the other calls, this one is not logged.
		new SubscribeChatRoomMembers(mContext, conversationId).execute();
	}

	@Override
	public void loginChatRoom(String conversationId, String extInfo) {
		ChatLog.d("chatLog", "loginChatRoom:"+conversationId+",extInfo:"+extInfo);
		new LoginChatRoom(mContext, conversationId, extInfo).execute();
	}

}
