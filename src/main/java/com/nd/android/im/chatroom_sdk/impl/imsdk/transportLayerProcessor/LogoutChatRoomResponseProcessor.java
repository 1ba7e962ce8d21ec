/*
 * Receives the logout reply notification and discards it; nothing in the conversation changes when
 * logout is confirmed.
 */
package com.nd.android.im.chatroom_sdk.impl.imsdk.transportLayerProcessor;

import android.content.Context;
import android.os.Bundle;

import com.nd.sdp.im.imcore.processor.BaseNotificationProcessor;

public class LogoutChatRoomResponseProcessor extends BaseNotificationProcessor {

	public LogoutChatRoomResponseProcessor(Context context, int cmdID) {
		super(context, cmdID);
	}

	@Override
	public void process(Bundle bundle) {
		return;
	}
}
