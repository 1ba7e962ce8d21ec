/*
 * Links the LIVE_APPLY_CONNECT control type string to LiveApplyConnectControlBody as the body
 * class for that type.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

public class LiveApplyConnectBodyCreator implements IControlBodyCreator {
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveApplyConnectControlBody.class;
    }

    @Override
    public String getControlType() {
        return LiveApplyConnectControlBody.CMD;
    }
}
