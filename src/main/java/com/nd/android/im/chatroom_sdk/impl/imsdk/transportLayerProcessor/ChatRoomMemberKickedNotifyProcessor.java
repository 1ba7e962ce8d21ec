/*
 * Turns a member-kicked notification into a local system message. The reason is wrapped as JSON
 * with cmd CHR_KICKOFF and delivered to the cached conversation as if it had been received.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor;

import android.content.Context;
import android.os.Bundle;

import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;
import com.nd.android.coresdk.message.body.impl.systemMessageBody.SystemMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.android.im.chatroom_sdk.impl.imsdk.ChatRoomMessageDecorator;
import com.nd.sdp.im.imcore.processor.BaseNotificationProcessor;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatRoomMemberKickedNotifyProcessor extends BaseNotificationProcessor {

	public ChatRoomMemberKickedNotifyProcessor(Context context, int cmdID) {
		super(context, cmdID);
	}

	@Override
	public void process(Bundle bundle) {
		if(bundle == null) {
			return;
		}
		String reason = bundle.getString("MEMBER_KICKED_REASON");
		String convId = bundle.getString("CONV_ID");
		
		ConversationManager conversationManager = Instance.get(ConversationManager.class);
		// Notifications for conversations that are not in the cache are dropped, and no message is
		// created.
		IIMConversation conversation = conversationManager.getConversationFromCache(convId);
		if(conversation == null) {
			return;
		}
		//用户被踢出聊天室的消息
		SystemMessageBody body = new SystemMessageBody();
		try {
			JSONObject json = new JSONObject();
			json.put("cmd", "CHR_KICKOFF");
			// For a reason R the content becomes {"cmd":"CHR_KICKOFF","content":"R"}; a null
			// reason leaves out the content key, as org.json's put does with null.
			json.put("content", reason);
			body.setContent(json.toString());
			IMMessage message = new IMMessage(body);
			// The decorator is set before onMessageReceived is called, so it is already in place
			// when the conversation handles the message.
			message.setDecorator(new ChatRoomMessageDecorator(message));
			// The cast assumes that any cached conversation found here is an IMConversationImpl.
			IMConversationImpl imConv = (IMConversationImpl)conversation;
			imConv.onMessageReceived(message);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
