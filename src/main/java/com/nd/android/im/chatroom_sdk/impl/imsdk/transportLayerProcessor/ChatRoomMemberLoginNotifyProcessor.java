/*
 * Member-login processor: it reads the member list under MEMBERS and wraps it, together with the
 * room's member count, in a login notification for the chat-room conversation.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor;

import android.content.Context;

import com.nd.android.im.chatroom_sdk.impl.imsdk.IMConversationImpl_ChatRoom;

import java.util.List;

public class ChatRoomMemberLoginNotifyProcessor extends ChatRoomMemberNotifyProcessor {
	public ChatRoomMemberLoginNotifyProcessor(Context context, int cmdID) {
		super(context, cmdID);
		mCmd = "CHR_MEMBER_LOGIN";
		mFieldCode = "MEMBERS";
	}
	
	@Override
	protected IMConversationImpl_ChatRoom.IMemberNotify getMemberStatusNotify(final List<String> members, final int roomMemberCounts) {
		// Returns the list that was passed in, not a copy, together with the count captured when
		// the notify was built.
		return new IMConversationImpl_ChatRoom.IMemberLoginNotify() {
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
