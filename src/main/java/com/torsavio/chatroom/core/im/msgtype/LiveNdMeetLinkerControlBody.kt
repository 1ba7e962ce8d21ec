/*
 * Control body for command LIVE_ND_MEET_LINKER; it adds no fields and only logs on construction.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.smartcan.commons.util.logger.Logger

class LiveNdMeetLinkerControlBody: ControlBody() {

    companion object {
        private const val TAG = "LiveNdMeetLinkerControlBody"

        const val CMD = "LIVE_ND_MEET_LINKER"
    }

    init {
        Logger.i(TAG, "onCreate: LiveNdMeetLinkerControlBody")
    }
}
