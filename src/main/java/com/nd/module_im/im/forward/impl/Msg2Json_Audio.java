/*
 * Serializes an audio message into forwarding content. Name, mime, duration and size sit at the
 * top level, while md5 and an optional local path go in a nested "audio" object.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.IAudioFile;
import nd.sdp.android.im.sdk.im.message.IAudioMessage;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;

import org.json.JSONObject;

public class Msg2Json_Audio extends Msg2Json_Base {

	@Override
	protected JSONObject getContent(final ISDPMessage isdpMessage) throws Exception {
		
		// The cast assumes an audio message; a mismatch throws, and getJson in Msg2Json_Base then
		// returns an object with no keys.
		IAudioFile audioFile = ((IAudioMessage)isdpMessage).getAudioFile();
		
		JSONObject jsAudio = new JSONObject();
		jsAudio.put("name", audioFile.getName());
		jsAudio.put("mime", audioFile.getMimeType());
		jsAudio.put("dura", audioFile.getDuration());
		jsAudio.put("size", audioFile.getFilesize());
		
		JSONObject jsFile = new JSONObject();
		jsFile.put("md5", audioFile.getMd5());
		final String localPath = audioFile.getLocalPath();
		// 只转发本地存在的文件路径
		if (!TextUtils.isEmpty(localPath)){
			if (new File(localPath).exists() ){
				jsFile.put("local_path", localPath);
			}
		}
		
		jsAudio.put("audio", jsFile);
		
		return jsAudio;
	}
	
	
	/**
	 * 消息类型
	 */
	@Override
	public String getType(){
		return "AUDIO";
	}
}
