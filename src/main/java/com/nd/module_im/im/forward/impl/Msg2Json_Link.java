/*
 * Serializes a link message into its mobile and web URLs, title, summary and source, plus an
 * "image" object when the message has a picture.
 */
package com.nd.module_im.im.forward.impl;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.ILinkMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

public class Msg2Json_Link extends Msg2Json_Base {

	@Override
	protected JSONObject getContent(final ISDPMessage isdpMessage) throws Exception {

		ILinkMessage isdpLink = (ILinkMessage) isdpMessage;

		JSONObject jsLink = new JSONObject();
		jsLink.put("link", isdpLink.getUrl());

		jsLink.put("link_web", isdpLink.getPcUrl());
		jsLink.put("title", isdpLink.getTitle());
		jsLink.put("summary", isdpLink.getSummary());
		jsLink.put("from", isdpLink.getFrom());
		
		IPictureFile image = isdpLink.getPictureFile();
		// Without a picture the "image" key is omitted entirely. When present it carries only md5,
		// mime and dimensions, with no local path or size, unlike the image and video serializers.
		if (image != null) {
			JSONObject jsImg = new JSONObject();
			jsImg.put("md5", image.getMd5());
			jsImg.put("mime", image.getMimeType());
			jsImg.put("width", image.getWidth());
			jsImg.put("height", image.getHeight());
			jsLink.put("image", jsImg);
		}
		return jsLink;
	}
	
	
	/**
	 * 消息类型
	 */
	@Override
	public String getType(){
		return "LINK";
	}
}
