/*
 * Pairs control type LIVE_TIME_LIMIT with LiveTimeLimitControlBody; both values come from that
 * body class, so editing its CMD changes this mapping.
 */
package com.torsavio.chatroom.core.im.msgtype

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator

/**
 * 直播时间限制ControlBodyCreator
 */
class LiveTimeLimitBodyCreator : IControlBodyCreator {

    override fun getControlBodyClass(): Class<out ControlBody> {
        return LiveTimeLimitControlBody::class.java
    }

    override fun getControlType(): String {
        return LiveTimeLimitControlBody.CMD
    }
}
