/*
 * Serializes the original picture of an image message. Mime, width and height sit at the top
 * level, and md5, an optional smiley URL and an optional existing local path are nested under
 * "image".
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.message.IPictureMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

public class Msg2Json_Img extends Msg2Json_Base {

	@Override
	protected JSONObject getContent(final ISDPMessage isdpMessage) throws Exception {
		
		IPictureFile oriPicture = ((IPictureMessage)isdpMessage).getOriPicture();
		
		JSONObject jsImg = new JSONObject();
		jsImg.put("mime", oriPicture.getMimeType());
		jsImg.put("width", oriPicture.getWidth());
		jsImg.put("height", oriPicture.getHeight());
		
		JSONObject jsInfo = new JSONObject();
		jsInfo.put("md5", oriPicture.getMd5());
		final String picurl = oriPicture.getUrl();
		if (picurl.startsWith("smiley://")){
			jsInfo.put("smiley", picurl);
		}
		final String localPath = oriPicture.getLocalPath();
		// 只转发本地存在的文件路径
		if (!TextUtils.isEmpty(localPath)){
			if (new File(localPath).exists() ){
				jsInfo.put("local_path", localPath);
			}
		}
		
		jsImg.put("image", jsInfo);
		
		return jsImg;
	}
	
	
	/**
	 * 消息类型
	 */
	@Override
	public String getType(){
		return "IMAGE";
	}
}
