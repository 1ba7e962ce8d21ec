/*
 * Links the LIVE_CONNECT_AGREE control type string to LiveConnectAgreeControlBody as the body
 * class for that type.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

public class LiveConnectAgreeBodyCreator implements IControlBodyCreator {
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveConnectAgreeControlBody.class;
    }

    @Override
    public String getControlType() {
        return LiveConnectAgreeControlBody.CMD;
    }
}
