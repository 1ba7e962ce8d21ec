/*
 * Pairs control type LIVE_TIME_CLOSE with LiveTimeCloseControlBody; both values come from that
 * body class, so editing its CMD changes this mapping.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator

/**
 * 直播定时关闭ControlBodyCreator
 */
class LiveTimeCloseBodyCreator : IControlBodyCreator {

    override fun getControlBodyClass(): Class<out ControlBody> {
        return LiveTimeCloseControlBody::class.java
    }

    override fun getControlType(): String {
        return LiveTimeCloseControlBody.CMD
    }
}
