/*
 * Links the LIVE_CANCEL_APPLY_CONNECT control type string to LiveCancelApplyConnectControlBody as
 * the body class for that type.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

public class LiveCancelApplyBodyCreator implements IControlBodyCreator {
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveCancelApplyConnectControlBody.class;
    }

    @Override
    public String getControlType() {
        return LiveCancelApplyConnectControlBody.CMD;
    }
}
