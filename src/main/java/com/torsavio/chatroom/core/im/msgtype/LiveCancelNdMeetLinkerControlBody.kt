/*
 * Control body for command LIVE_CANCEL_ND_MEET_LINKER; it adds no fields to ControlBody and only
 * logs when an instance is constructed.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.smartcan.commons.util.logger.Logger

/**
 * NdMeet取消连麦ControlBody
 */
class LiveCancelNdMeetLinkerControlBody: ControlBody() {

    companion object {
        private const val TAG = "LiveCancelNdMeetLinkerControlBody"

        const val CMD = "LIVE_CANCEL_ND_MEET_LINKER"

    }

    init {
        Logger.i(TAG, "onCreate: LiveCancelNdMeetLinkerControlBody")
    }
}
