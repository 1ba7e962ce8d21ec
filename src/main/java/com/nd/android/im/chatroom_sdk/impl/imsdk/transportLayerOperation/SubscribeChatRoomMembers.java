/*
 * Core action that asks the core layer to subscribe to online-status changes for the given
 * conversation's members.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerOperation;

import android.content.Context;

import com.nd.sdp.im.imcore.operator.BaseCoreAction;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

public class SubscribeChatRoomMembers extends BaseCoreAction {
	private String mConversationId;
	
	public SubscribeChatRoomMembers(Context context, String convId) {
		super(context);
		this.mConversationId = convId;
	}
	
	@Override
	protected void doAction() {
		try{
			mCoreLayerOperator.subscribeConvOnlineStatus(mConversationId);
		}catch(Exception e){
			e.printStackTrace();
			IMLogger.e("SubscribeChatRoomMembers", "doAction error:"+e.getMessage());
		}
	}
}
