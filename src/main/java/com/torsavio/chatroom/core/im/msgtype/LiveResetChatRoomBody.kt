/*
 * Control body for command RESET_CHATROOM; it adds no fields to ControlBody and only logs when an
 * instance is constructed.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.smartcan.commons.util.logger.Logger

/**
 * 重置聊天室ControlBody
 */
class LiveResetChatRoomBody: ControlBody() {

    companion object {
        private const val TAG = "LiveResetChatRoomBody"

        const val CMD = "RESET_CHATROOM"
    }

    init {
        Logger.i(TAG, "onCreate: LiveResetChatRoomBody")
    }
}
