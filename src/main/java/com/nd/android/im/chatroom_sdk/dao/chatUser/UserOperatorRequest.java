/*
 * Request body with an integer type, 0 unless set, and a list of ids, written under the keys type
 * and items.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserOperatorRequest
{
	@JsonProperty("type")		private int mType = 0;	//类型，默认为0
	@JsonProperty("items")		private List<String> mIds = new ArrayList<String>();//id列表
	
	/**
	 * 设置id列表
	 * @param ids			id列表
	 */
	public void setIds(List<String> ids)
	{
		// Null is ignored; ids are appended rather than replaced, so calls add up and duplicates
		// are kept: [a] and then [a, b] gives [a, a, b].
		if(ids == null) return;
		
		mIds.addAll(ids);
	}
	
	/**
	 * 设置类型
	 * @param type	类型
	 */
	public void setType(int type)
	{
		mType = type;
	}
}
