/*
 * Links the CMD_BEGIN_LIVE_STREAMING control type string to LiveBeginStreamingControlBody as the
 * body class for that type.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

public class LiveBeginStreamingBodyCreator implements IControlBodyCreator {
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveBeginStreamingControlBody.class;
    }

    @Override
    public String getControlType() {
        return LiveBeginStreamingControlBody.CMD;
    }
}
