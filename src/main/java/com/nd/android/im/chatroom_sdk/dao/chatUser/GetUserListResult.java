/*
 * Jackson target for one page of room users, holding the items list and the total count, and
 * turning each user into a ChatRoomMember that gets either a role from the caller or the user's
 * own role.
 */
package com.nd.android.im.chatroom_sdk.dao.chatUser;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomMember;
import com.nd.android.im.chatroom_sdk.bean.user.ChatRoomUser;
import com.nd.android.im.chatroom_sdk.sdk.enumConst.ChatRoomMemberRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取用户列表结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GetUserListResult 
{
	/**
	 * Starts empty so that a response without items still gives an empty list; an explicit null
	 * from Jackson is handled by both getters.
	 */
	@JsonProperty("items")	private List<ChatRoomUser> mUserList=new ArrayList<ChatRoomUser>();//用户列表
	@JsonProperty("count")	public int count;//用户总数
	
	/**
	 * 获取成员列表
	 * @param role		身份，为null时，取用户自身的身份
	 * @return	成员列表
	 */
	public List<ChatRoomMember> getMemberList(ChatRoomMemberRole role)
	{
		List<ChatRoomMember> memberList = new ArrayList<ChatRoomMember>();
		if(mUserList == null)
		{
			return memberList;
		}

		for(ChatRoomUser user:mUserList)
		{
			// With a null role, each user's own role value is passed through
			// ChatRoomMemberRole.getRole; with a given role, every member gets that same role.
			ChatRoomMember member = (role == null)?(new ChatRoomMember(user, ChatRoomMemberRole.getRole(user.getRole()))):(new ChatRoomMember(user, role));
			memberList.add(member);
		}
		return memberList;
	}
	
	/**
	 * 获取用户列表
	 * @return	用户列表
	 */
	public List<ChatRoomUser> getUserList()
	{
		List<ChatRoomUser> userList = new ArrayList<ChatRoomUser>();
		if(mUserList != null)
		{
			// Each call builds a new list, so a caller that changes it leaves the stored list
			// alone; the user objects inside are shared.
			userList.addAll(mUserList);
		}
		return userList;
	}
}
