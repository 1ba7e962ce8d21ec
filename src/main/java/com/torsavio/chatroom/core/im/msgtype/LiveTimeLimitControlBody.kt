/*
 * Control body for command LIVE_TIME_LIMIT; it adds no fields to ControlBody and only logs when an
 * instance is constructed.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.smartcan.commons.util.logger.Logger

/**
 * 直播时间限制ControlBody
 */
class LiveTimeLimitControlBody: ControlBody() {

    companion object {
        private const val TAG = "LiveTimeLimitControlBody"

        const val CMD = "LIVE_TIME_LIMIT"
    }

    init {
        Logger.i(TAG, "onCreate: LiveTimeLimitControlBody")
    }
}
