/*
 * Member-logout counterpart of the login processor: the same MEMBERS list and count are delivered
 * to the chat-room conversation as a logout notification.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;

import java.util.List;

public class ChatRoomMemberLogoutNotifyProcessor extends
		ChatRoomMemberNotifyProcessor {
	public ChatRoomMemberLogoutNotifyProcessor(Context context, int cmdID) {
		super(context, cmdID);
		mCmd = "CHR_MEMBER_LOGOUT";
		mFieldCode = "MEMBERS";
	}

	@Override
	protected IMConversationImpl_ChatRoom.IMemberNotify getMemberStatusNotify(final List<String> members, final int roomMemberCounts) {
		// Both values are fixed when the notify is built, and the list returned is the one passed
		// in, not a copy.
		return new IMConversationImpl_ChatRoom.IMemberLogoutNotify() {
			@Override
			public List<String> getChangeMembers() {
				return members;
			}
			@Override
			public int getRoomMemberCount() {
				return roomMemberCounts;
			}
		};
	}

}
