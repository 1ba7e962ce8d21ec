/*
 * Core action that asks the core layer to enter a chat-room conversation, passing optional extra
 * info.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerOperation;

import android.content.Context;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

public class LoginChatRoom extends BaseCoreAction {
	private String mConversationId;
	private String mExtInfo;

	public LoginChatRoom(Context context, String convId) {
		// Without extra info, an empty string is sent in its place.
		this(context, convId, "");
	}
	
	public LoginChatRoom(Context context, String convId, String extInfo) {
		super(context);
		this.mConversationId = convId;
		this.mExtInfo = extInfo;
	}
	
	@Override
	protected void doAction() {
		try{
			mCoreLayerOperator.loginChatRoomConvWithExtInfo(mConversationId, mExtInfo);
		}catch(Exception e){
			e.printStackTrace();
			IMLogger.e("LoginChatRoom", "doAction error:"+e.getMessage());
		}
	}
}
