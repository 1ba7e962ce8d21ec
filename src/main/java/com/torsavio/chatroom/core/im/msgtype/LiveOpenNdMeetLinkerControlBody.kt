/*
 * Control body for command LIVE_OPEN_ND_MEET_LINKER; it adds no fields to ControlBody and only
 * logs when an instance is constructed.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.smartcan.commons.util.logger.Logger

/**
 * NdMeet开启连麦ControlBody
 */
class LiveOpenNdMeetLinkerControlBody: ControlBody() {

    companion object {
        private const val TAG = "LiveOpenNdMeetLinkerControlBody"

        const val CMD = "LIVE_OPEN_ND_MEET_LINKER"
    }

    init {
        Logger.i(TAG, "onCreate: LiveOpenNdMeetLinkerControlBody")
    }
}
