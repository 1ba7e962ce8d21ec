/*
 * Result of a batch user operation: the room id and the ids the server reports as failed under the
 * key un_succ.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.coresdk.common.tools.ArrayUtils;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class UserOperatorResult
{
	@JsonProperty("un_succ")	private List<String> mUnSuccessList;	//未操作成功id列表
	@JsonProperty("gid")	String mRoomId;	//聊天室id
	
	/**
	 * 判断是否操作成功
	 * @param id			需判断的id
	 * @return	成功返回true，未成功返回false
	 */
	public boolean isSuccess(String id)
	{
		// A null id, or a failure list that ArrayUtils treats as empty, counts as success; with
		// un_succ [u2], u1 gives true and u2 gives false.
		if(id == null || ArrayUtils.isEmpty(mUnSuccessList))
		{
			return true;
		}
		
		return !mUnSuccessList.contains(id);
	}
}
