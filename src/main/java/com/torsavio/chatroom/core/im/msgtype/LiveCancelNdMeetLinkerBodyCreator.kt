/*
 * Pairs control type LIVE_CANCEL_ND_MEET_LINKER with LiveCancelNdMeetLinkerControlBody; both
 * values come from that body class, so editing its CMD changes this mapping.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator

/**
 * NdMeet取消连麦BodyCreator
 */
class LiveCancelNdMeetLinkerBodyCreator : IControlBodyCreator {

    override fun getControlBodyClass(): Class<out ControlBody> {
        return LiveCancelNdMeetLinkerControlBody::class.java
    }

    override fun getControlType(): String {
        return LiveCancelNdMeetLinkerControlBody.CMD
    }
}
