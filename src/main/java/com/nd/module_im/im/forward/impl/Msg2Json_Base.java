/*
 * Turns a message into forwarding JSON by wrapping the subclass's getContent result with a source
 * id and the getType value.
 */
package com.nd.module_im.im.forward.impl;

import com.nd.module_im.im.forward.IMsg2Json;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

public abstract class Msg2Json_Base implements IMsg2Json {

	@Override
	public JSONObject getJson(final ISDPMessage isdpMessage) {
		JSONObject jsResult = new JSONObject();
		// An exception from getContent aborts before any key is put, so the caller gets an empty
		// object rather than an error; a later failure leaves a partial object.
		try {
			JSONObject jsContent = getContent( isdpMessage);
			jsResult.put("content",jsContent);
			
			// For conversation "c1" and message id 5 the source is "im_c1_5".
			final String source = "im_" + isdpMessage.getConversationId() + "_" +  isdpMessage.getMsgId();
			jsResult.put("source", source);
			
			jsResult.put("content_type", getType());
			
		} catch (Exception e) {
			e.printStackTrace();
		}

		return jsResult;
	}
	
	
	/**
	 * content:{}json对象部分
	 */
	protected abstract JSONObject getContent(final ISDPMessage isdpMessage) throws Exception ;
}
