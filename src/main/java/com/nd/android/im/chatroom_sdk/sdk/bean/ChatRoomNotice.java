/*
 * A chat-room notice whose id, content, poster uri and add time come from JSON through Jackson.
 * MAX_NOTICE_LEN holds the length limit 255. This class has no ignore-unknown annotation.
 */
package com.nd.android.im.chatroom_sdk.sdk.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 聊天室公告
 */
public class ChatRoomNotice {

	public static final int MAX_NOTICE_LEN = 255;

	@JsonProperty("id")
	private String mId;
	//公告内容
	@JsonProperty("content")
	private String mContent;
	//发布此公告的用户uri
	@JsonProperty("poster_uri")
	private String mPublishUri;
	//发布时间
	@JsonProperty("add_time")
	private String mTime;

	public String getId() {
		return mId;
	}

	public String getContent() {
		return mContent;
	}

	public String getPublishUri() {
		return mPublishUri;
	}

	public String getTime() {
		return mTime;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof ChatRoomNotice)) return false;

		ChatRoomNotice notice = (ChatRoomNotice) o;

		// Identity rests on the id alone, so two notices with the same id are equal whatever their
		// content or time.
		return mId != null ? mId.equals(notice.mId) : notice.mId == null;

	}

	@Override
	public int hashCode() {
		return mId != null ? mId.hashCode() : 0;
	}
}
