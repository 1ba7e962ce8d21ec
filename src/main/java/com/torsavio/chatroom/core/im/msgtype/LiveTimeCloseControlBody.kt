/*
 * Control body for command LIVE_TIME_CLOSE; it adds no fields to ControlBody and only logs when an
 * instance is constructed.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.smartcan.commons.util.logger.Logger

/**
 * 直播定时关闭ControlBody
 */
class LiveTimeCloseControlBody: ControlBody() {

    companion object {
        private const val TAG = "LiveTimeCloseControlBody"

        const val CMD = "LIVE_TIME_CLOSE"
    }

    init {
        Logger.i(TAG, "onCreate: LiveTimeCloseControlBody")
    }
}
