/*
 * Common base holder, so the adapter can handle tip and request rows as one type.
 */
package com.nd.im.friend.ui.adapter

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 好友请求列表适配器子类Holder
 */

open class FriendRequestItemHolder : RecyclerView.ViewHolder {

    constructor(view: View) : super(view)

}
