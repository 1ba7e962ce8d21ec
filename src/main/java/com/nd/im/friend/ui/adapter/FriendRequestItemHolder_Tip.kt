/*
 * Holder for the fixed tip row at position 0. It only stores a request passed to setData.
 */
package com.nd.im.friend.ui.adapter

import android.view.View

import com.nd.im.friend.sdk.friend.model.FriendRequest

/**
 * 好友请求列表适配器提示Holder
 */
class FriendRequestItemHolder_Tip(view: View) : FriendRequestItemHolder(view) {

    lateinit var mRequest: FriendRequest

    fun setData(request: FriendRequest) {
        this.mRequest = request
    }
}
