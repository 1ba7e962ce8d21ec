/*
 * Forwards a box message by placing its raw message string, unparsed, under the "box" key of the
 * content object.
 */
package com.nd.module_im.im.forward.impl;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

public class Msg2Json_Box extends Msg2Json_Base {

	@Override
	protected JSONObject getContent(final ISDPMessage isdpMessage) throws Exception {
		JSONObject jsContentBox = new JSONObject();
		jsContentBox.put("box", isdpMessage.getRawMessage());
		return jsContentBox;
	}
	
	
	/**
	 * 消息类型
	 */
	@Override
	public String getType(){
		return "BOX";
	}
}
