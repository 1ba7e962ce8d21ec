/*
 * Jackson target for one page of notices: items become ChatRoomNotice objects and total becomes
 * the overall count, and unknown keys are ignored.
 */
package com.nd.android.im.chatroom_sdk.dao.chatRoomNotice;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.android.im.chatroom_sdk.sdk.bean.ChatRoomNotice;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告列表结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetNoticeListResult
{
	@JsonProperty("items")	@JsonDeserialize(contentAs=ChatRoomNotice.class)	private List<ChatRoomNotice> mNoticeList;//公告列表
	@JsonProperty("total")	private int mTotal;//总数
	
	public List<ChatRoomNotice> getNoticeList()
	{
		// A missing or null items key gives a new empty list, so callers can loop over the result
		// without a null check; otherwise the stored list itself is returned, not a copy.
		return (mNoticeList == null)?(new ArrayList<ChatRoomNotice>()):mNoticeList;
	}
}
