/*
 * Core action that asks the core layer to leave the chat-room conversation with the given id.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerOperation;

import android.content.Context;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

public class LogoutChatRoom extends BaseCoreAction {
	private String mConversationId;

	public LogoutChatRoom(Context context, String convId) {
		super(context);
		this.mConversationId = convId;
	}

	@Override
	protected void doAction() {
		try{
			mCoreLayerOperator.logoutChatRoomConv(mConversationId);
		}catch(Exception e){
			e.printStackTrace();
			IMLogger.e("LogoutChatRoom", "doAction error:"+e.getMessage());
		}
	}
}
