/*
 * Serializes a video message into "video" and "img" objects carrying md5, an optional local path,
 * mime, dimensions and size, with duration on the video only. The keys match what
 * ForwardMsgCreator_Video reads, so this output can be turned back into a message.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import java.io.File;

import nd.sdp.android.im.sdk.im.file.IPictureFile;
import nd.sdp.android.im.sdk.im.file.IVideoFile;
import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.IVideoMessage;

import org.json.JSONObject;

public class Msg2Json_Video extends Msg2Json_Base {

	@Override
	protected JSONObject getContent(final ISDPMessage isdpMessage) throws Exception {
		
		IVideoMessage msg = (IVideoMessage) isdpMessage;
		IVideoFile mp4 = msg.getVideoFile();
		IPictureFile thumb = msg.getThumb();// 用作缩略图
		
		JSONObject jsContent = new JSONObject();
		
		//视频部分
		JSONObject jsMp4 = new JSONObject();
		jsMp4.put("md5", mp4.getMd5());
		
		// Because local_path is dropped for missing files, ForwardMsgCreator_Video then needs a
		// non-empty md5 to accept the entry; with an empty md5 and no file it returns null.
		final String localPath = mp4.getLocalPath();
		// 只转发本地存在的文件路径
		if (!TextUtils.isEmpty(localPath)){
			if (new File(localPath).exists() ){
				jsMp4.put("local_path", localPath);
			}
		}
		jsMp4.put("mime", mp4.getMimeType());
		jsMp4.put("width", mp4.getWidth());
		jsMp4.put("height", mp4.getHeight());
		jsMp4.put("size", mp4.getFilesize());
		jsMp4.put("dura", mp4.getDuration());
		
		//缩略图部分
		JSONObject jsThumb = new JSONObject();
		jsThumb.put("md5", thumb.getMd5());
		
		final String thumbLocalPath = thumb.getLocalPath();
		// 只转发本地存在的文件路径
		if (!TextUtils.isEmpty(thumbLocalPath)){
			if (new File(thumbLocalPath).exists() ){
				jsThumb.put("local_path", thumbLocalPath);
			}
		}
		jsThumb.put("mime", thumb.getMimeType());
		jsThumb.put("width", thumb.getWidth());
		jsThumb.put("height", thumb.getHeight());
		jsThumb.put("size", thumb.getFilesize());
		
		// Both parts are attached only after being filled, so an exception from any getter above
		// leaves getJson with an empty result.
		jsContent.put("video", jsMp4);
		jsContent.put("img", jsThumb);
		
		return jsContent;
	}
	
	
	/**
	 * 消息类型
	 */
	@Override
	public String getType(){
		return "VIDEO";
	}
}
