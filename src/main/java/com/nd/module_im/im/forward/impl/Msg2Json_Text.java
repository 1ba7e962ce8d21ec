/*
 * Stores the message's raw string under "text", the same key ForwardMsgCreator_Text reads when
 * rebuilding a text message from forwarded JSON.
 */
package com.nd.module_im.im.forward.impl;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

/**
 * 文本消息
 *
 */
public class Msg2Json_Text extends Msg2Json_Base {

	@Override
	protected JSONObject getContent(final ISDPMessage isdpMessage) throws Exception {
		
		final String rawMsg = isdpMessage.getRawMessage();
		
		JSONObject jsContentText = new JSONObject();
		jsContentText.put("text", rawMsg);
		
		return jsContentText;
	}
	
	
	/**
	 * 消息类型
	 */
	@Override
	public String getType(){
		return "TEXT";
	}
}
