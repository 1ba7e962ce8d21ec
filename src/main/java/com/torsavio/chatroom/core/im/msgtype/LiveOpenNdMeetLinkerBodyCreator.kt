/*
 * Pairs control type LIVE_OPEN_ND_MEET_LINKER with LiveOpenNdMeetLinkerControlBody; both values
 * come from that body class, so editing its CMD changes this mapping.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator

/**
 * NdMeet开启连麦Creator
 */
class LiveOpenNdMeetLinkerBodyCreator : IControlBodyCreator {

    override fun getControlBodyClass(): Class<out ControlBody> {
        return LiveOpenNdMeetLinkerControlBody::class.java
    }

    override fun getControlType(): String {
        return LiveOpenNdMeetLinkerControlBody.CMD
    }
}
