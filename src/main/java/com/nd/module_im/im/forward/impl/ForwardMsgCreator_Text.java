/*
 * Rebuilds a text message from the "text" key that Msg2Json_Text writes, returning null when
 * textIsEmpty rejects the value.
 */
package com.nd.module_im.im.forward.impl;

import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;

import org.json.JSONObject;

public class ForwardMsgCreator_Text extends ForwardMsgCreator_Base {

	@Override
	public ISDPMessage createMessage(JSONObject jsonObject) {

		// A missing "text" key reaches the check as an empty string from optString.
		final String strContent = jsonObject.optString("text");
		if (textIsEmpty(strContent)) {
			Logger.w("ForwardMsgCreator_Text", "createTextMessage fail : text is empty");
			return null;
		}

		return MessageFactory.createTextMessage(strContent).create();		
	}
}
