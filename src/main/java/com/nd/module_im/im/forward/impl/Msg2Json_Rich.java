/*
 * Stores the raw message string, unparsed, under the "rich" key, so the forwarded content is the
 * message's own string.
 */
package com.nd.module_im.im.forward.impl;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

/**
 * 富文本消息
 *
 */
public class Msg2Json_Rich extends Msg2Json_Base {

	@Override
	protected JSONObject getContent(final ISDPMessage isdpMessage) throws Exception {
		JSONObject jsContetRich = new JSONObject();
		jsContetRich.put("rich", isdpMessage.getRawMessage());
		return jsContetRich;
	}
	
	
	/**
	 * 消息类型
	 */
	@Override
	public String getType(){
		return "RICH";
	}
}
