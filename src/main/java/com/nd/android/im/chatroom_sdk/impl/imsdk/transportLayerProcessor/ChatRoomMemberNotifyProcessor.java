/*
 * Template for member-status processors. process validates the bundle, finds the cached
 * conversation and hands it a notification object that each subclass builds through
 * getMemberStatusNotify.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor;

import android.content.Context;
import android.os.Bundle;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;
import com.nd.sdp.im.imcore.processor.BaseNotificationProcessor;

import java.util.ArrayList;
import java.util.List;

public abstract class ChatRoomMemberNotifyProcessor extends BaseNotificationProcessor {

	String mCmd;
	/**
	 * Bundle key for the member id list; subclasses may reassign it in their constructors.
	 */
	String mFieldCode = "MEMBERS";
	
	public ChatRoomMemberNotifyProcessor(Context context, int cmdID) {
		super(context, cmdID);
	}

	@Override
	public void process(Bundle bundle) {
		if(bundle == null) {
			return;
		}
		ArrayList<String> members = bundle.getStringArrayList(mFieldCode);
		// A null or empty member list ends processing, so no notification is ever sent with zero
		// changed members.
		if(ArrayUtils.isEmpty(members)) {
			return;
		}
		String convId = bundle.getString("CONV_ID");
		ConversationManager conversationManager = Instance.get(ConversationManager.class);
		IIMConversation conversation = conversationManager.getConversationFromCache(convId);
		if(conversation == null) {
			return;
		}
		// A missing MEMBER_COUNT reads as 0. The conversation is then cast to the chat-room type
		// without a type check.
		int roomMemberCounts = bundle.getInt("MEMBER_COUNT", 0);

		((IMConversationImpl_ChatRoom)conversation).memberStatusNotify(getMemberStatusNotify(members, roomMemberCounts));
	}

	abstract  protected IMConversationImpl_ChatRoom.IMemberNotify  getMemberStatusNotify(List<String> members, int roomMemberCounts);
}
