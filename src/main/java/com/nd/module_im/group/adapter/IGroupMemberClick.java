/*
 * Callback invoked with the member when a group member item is tapped.
 */
package com.nd.module_im.group.adapter;

import nd.sdp.android.im.sdk.group.GroupMember;

/**
 * 群成员Item的Click监听接口
 */
public interface IGroupMemberClick {

	void onGroupMemberClick(GroupMember member);
}
