/*
 * Request body that carries a notice's text, written by Jackson under the key content, with the
 * text capped at 255 characters when the object is built.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoomNotice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatRoomNoticeRequest
{
	private static final int MAX_LEN = 255;
	@JsonProperty("content")	private String content;//内容
	
	/**
	 * 构造方法
	 * @param content		公告内容
	 */
	public ChatRoomNoticeRequest(String content)
	{
		this.content = content;
		// Longer text keeps only its first 255 characters, so 300 characters keeps indices 0 to
		// 254; null is kept unchanged.
		if(content != null && content.length() > MAX_LEN)
		{
			this.content = content.substring(0, MAX_LEN);
		}
	}
}
