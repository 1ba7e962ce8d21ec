/*
 * Pairs control type LIVE_ND_MEET_LINKER with LiveNdMeetLinkerControlBody; both values come from
 * that body class, so editing its CMD changes this mapping.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator

class LiveNdMeetLinkerBodyCreator : IControlBodyCreator {

    override fun getControlBodyClass(): Class<out ControlBody> {
        return LiveNdMeetLinkerControlBody::class.java
    }

    override fun getControlType(): String {
        return LiveNdMeetLinkerControlBody.CMD
    }
}
