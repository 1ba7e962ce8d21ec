package com.nd.im.friend.ui.helper

import com.nd.im.friend.sdk.MyFriendsImpl
import com.nd.sdp.im.common.executor.ImComExecutor
import com.nd.sdp.im.common.utils.rx.RxJavaUtils
import rx.functions.Action0

/**
 * 已经读取好友申请
 */
object MarkFriendRequestHelper {
    fun markAllFriendRequest() {
        val action = Action0 { MyFriendsImpl.getInstance().markAllFriendRequestRead()  }
        RxJavaUtils.startActionWithExcutor(action, ImComExecutor.getInstance().netThreadExector)
    }
}
