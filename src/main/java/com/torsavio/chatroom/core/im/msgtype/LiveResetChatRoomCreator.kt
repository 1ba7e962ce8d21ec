/*
 * Pairs control type RESET_CHATROOM with LiveResetChatRoomBody; both values come from that body
 * class, so editing its CMD changes this mapping.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator

/**
 * 重置聊天室ControlBodyCreator
 */
class LiveResetChatRoomCreator : IControlBodyCreator {

    override fun getControlBodyClass(): Class<out ControlBody> {
        return LiveResetChatRoomBody::class.java
    }

    override fun getControlType(): String {
        return LiveResetChatRoomBody.CMD
    }
}
