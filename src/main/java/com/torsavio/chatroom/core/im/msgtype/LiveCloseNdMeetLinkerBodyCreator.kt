/*
 * Pairs control type LIVE_CLOSE_ND_MEET_LINKER with LiveCloseNdMeetLinkerControlBody; both values
 * come from that body class, so editing its CMD changes this mapping.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator

/**
 * NdMeet关闭连麦ContolBodyCreator
 */
class LiveCloseNdMeetLinkerBodyCreator : IControlBodyCreator {

    override fun getControlBodyClass(): Class<out ControlBody> {
        return LiveCloseNdMeetLinkerControlBody::class.java
    }

    override fun getControlType(): String {
        return LiveCloseNdMeetLinkerControlBody.CMD
    }
}
