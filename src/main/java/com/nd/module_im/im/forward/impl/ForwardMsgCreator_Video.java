/*
 * Turns a forwarded-video JSON object, shaped like the output of Msg2Json_Video, back into a video
 * message. The "video" and "img" sub-objects are read field by field and each set is validated.
 * The values are then copied into MessageVideoInfo and MessagePictureInfo for MessageFactory. A
 * failed check logs the whole JSON and returns null, and an exception is printed and also ends in
 * null.
 */
package com.nd.module_im.im.forward.impl;

import android.text.TextUtils;

import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk.im.message.ISDPMessage;
import nd.sdp.android.im.sdk.im.message.MessageFactory;
import nd.sdp.android.im.sdk.im.message.MessagePictureInfo;
import nd.sdp.android.im.sdk.im.message.MessageVideoInfo;

import org.json.JSONObject;

public class ForwardMsgCreator_Video extends ForwardMsgCreator_Base {

	@Override
	public ISDPMessage createMessage(JSONObject jsonObject) {

		try {
			// getJSONObject throws when "video" or "img" is missing or not an object, so such
			// input lands in the catch block and yields null.
			final JSONObject jsVideo = jsonObject.getJSONObject("video");
			final JSONObject jsImg = jsonObject.getJSONObject("img");
			if (jsVideo == null || jsImg == null) {
				Logger.w("createVideoMessage", "content to message " + jsonObject.toString());
				return null;
			}
			
			//video
			final String oriMd5 = jsVideo.optString("md5");
			final String oriLocalPath = jsVideo.optString("local_path");
			final String oriMime = jsVideo.optString("mime");
			final int oriWidth = jsVideo.optInt("width");
			final int oriHeight = jsVideo.optInt("height");
			final int oriSize = jsVideo.optInt("size");
			final int oriDura = jsVideo.optInt("dura");
			// optInt returns 0 for a missing or non-numeric field, so the zero tests reject absent
			// dimensions, size or duration. A file reference needs only one of md5 or local_path,
			// e.g. an empty md5 with a local_path set still passes.
			if ( (TextUtils.isEmpty(oriMd5) && TextUtils.isEmpty(oriLocalPath)) || TextUtils.isEmpty(oriMime) ||
					oriWidth == 0 || oriHeight == 0 || oriSize == 0 || oriDura == 0 ) {
				Logger.w("createVideoMessage", "content to message " + jsonObject.toString());
				return null;
			}
			
			//img
			final String thumbMd5 = jsImg.optString("md5");
			final String thumbLocalPath = jsImg.optString("local_path");
			final String thumbMime = jsImg.optString("mime");
			final int thumbWidth = jsImg.optInt("width");
			final int thumbHeight = jsImg.optInt("height");
			final int thumbSize = jsImg.optInt("size");
			// The thumbnail follows the same rules as the video, except that no duration is
			// required.
			if ( (TextUtils.isEmpty(thumbMd5) && TextUtils.isEmpty(thumbLocalPath)) || TextUtils.isEmpty(thumbMime) ||
					thumbWidth == 0 || thumbHeight == 0 || thumbSize == 0) {
				Logger.w("createVideoMessage", "content to message " + jsonObject.toString());
				return null;
			}
			
			MessageVideoInfo videoInfo = new MessageVideoInfo();
			videoInfo.md5 = oriMd5;
			videoInfo.path = oriLocalPath;
			videoInfo.mime = oriMime;
			videoInfo.width = oriWidth;
			videoInfo.height = oriHeight;
			videoInfo.size = oriSize;
			videoInfo.duration = oriDura;
			
			MessagePictureInfo imgInfo = new MessagePictureInfo();
			imgInfo.md5 = thumbMd5;
			imgInfo.path = thumbLocalPath;
			imgInfo.mime = thumbMime;
			imgInfo.width = thumbWidth;
			imgInfo.height = thumbHeight;
			imgInfo.size = thumbSize;


			return MessageFactory.createVideoMessage(videoInfo, imgInfo).setIsSendInOrder(true).create();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
	}
}
