package com.nd.im.friend.ui.activity

import com.nd.im.friend.sdk.friend.model.FriendRequest

/**
 * 好友请求列表中每一项可做的操作，由所在界面实现
 */
interface IFriendRequestOperator {

    fun acceptRequest(request: FriendRequest)

    fun deleteRequest(request: FriendRequest)

    fun addFriend(uri: String)
}
