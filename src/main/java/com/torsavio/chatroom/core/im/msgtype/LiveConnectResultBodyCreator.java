/*
 * Links LiveConnectResultControlBody to its command string through IControlBodyCreator. Both
 * methods read from that class, so the two always match.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

public class LiveConnectResultBodyCreator implements IControlBodyCreator {
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveConnectResultControlBody.class;
    }

    @Override
    public String getControlType() {
        return LiveConnectResultControlBody.CMD;
    }
}
