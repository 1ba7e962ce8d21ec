/*
 * Serializes a smiley message into its summary and a forwardable flag. A "thumb" object holds
 * source, mime and dimensions, and an "original" object holds only source and mime.
 */
package com.nd.module_im.im.forward.impl;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.ISmileyMessage;

import org.json.JSONObject;

public class Msg2Json_Smiley extends Msg2Json_Base {

	@Override
	protected JSONObject getContent(final ISDPMessage isdpMessage) throws Exception {
		
		ISmileyMessage smileyMessage = (ISmileyMessage) isdpMessage;
		
		JSONObject jsContentSmiley = new JSONObject();
		jsContentSmiley.put("summary", smileyMessage.getSummary());
		jsContentSmiley.put("forwardable", smileyMessage.isForwardable());
		
		JSONObject jsThumb = new JSONObject();
		// The thumb object is attached before it is filled; this works because JSONObject stores
		// the reference, so the later puts appear in the output.
		jsContentSmiley.put("thumb", jsThumb);
		jsThumb.put("src", smileyMessage.getThumbSrc());
		jsThumb.put("mime", smileyMessage.getThumbMime());
		jsThumb.put("height", smileyMessage.getThumbHeight());
		jsThumb.put("width", smileyMessage.getThumbWidth());
		
		JSONObject jsOri = new JSONObject();
		jsOri.put("src", smileyMessage.getOriginalSrc());
		jsOri.put("mime", smileyMessage.getOriginalMime());
		
		jsContentSmiley.put("original", jsOri);
		
		return jsContentSmiley;
	}
	
	
	/**
	 * 消息类型
	 */
	@Override
	public String getType(){
		return "SMILEY";
	}
}
