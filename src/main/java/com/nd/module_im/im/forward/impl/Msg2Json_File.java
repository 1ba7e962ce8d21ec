/*
 * Serializes a file message for forwarding. Name, mime and size sit at the top level, and md5 plus
 * an optional local path go in a nested "file" object.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import com.nd.android.coresdk.common.tools.IMFileUtils;
import com.nd.smartcan.appfactory.AppFactory;

import nd.sdp.android.im.sdk.im.file.ISDPFile;
import nd.sdp.android.im.sdk.im.message.IFileMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

public class Msg2Json_File extends Msg2Json_Base {

	@Override
	protected JSONObject getContent(final ISDPMessage isdpMessage) throws Exception {
		
		ISDPFile file = ((IFileMessage)isdpMessage).getFile();
		
		JSONObject jsFile = new JSONObject();
		jsFile.put("name", file.getName());
		jsFile.put("mime", file.getMimeType());
		jsFile.put("size", file.getFilesize());
		
		JSONObject jsInfo = new JSONObject();
		jsInfo.put("md5", file.getMd5());
		String localPath = file.getLocalPath();
		
		// 只转发本地存在的文件路径
		if (!TextUtils.isEmpty(localPath)){
			// Unlike the audio, image and video serializers, existence is tested through
			// IMFileUtils.uriExists with the application context rather than java.io.File, so the
			// check follows that helper's rules.
			if (IMFileUtils.uriExists(AppFactory.instance().getApplicationContext(), localPath) ){
				jsInfo.put("local_path", localPath);
			}
		}
		jsFile.put("file", jsInfo);
		
		return jsFile;
	}
	
	
	/**
	 * 消息类型
	 */
	@Override
	public String getType(){
		return "FILE";
	}
}
