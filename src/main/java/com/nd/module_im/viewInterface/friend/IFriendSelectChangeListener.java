/*
 * Callback pair reporting a friend added to or removed from a selection, together with the current
 * selection.
 */
package com.nd.module_im.viewInterface.friend;

import com.nd.im.friend.sdk.friend.Friend;

import java.util.Collection;

public interface IFriendSelectChangeListener {
	void OnFriendSelectAdded(Collection<Friend> cur_selected, Friend new_one);//增加选中
	void OnFriendSelectDeleted(Collection<Friend> cur_selected, Friend deleted);//删除选中
}
