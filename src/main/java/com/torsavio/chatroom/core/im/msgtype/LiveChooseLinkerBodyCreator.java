/*
 * Links the LIVE_CHOOSE_LINKER control type string to LiveChooseLinkerControlBody as the body
 * class for that type.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

public class LiveChooseLinkerBodyCreator implements IControlBodyCreator {
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveChooseLinkerControlBody.class;
    }

    @Override
    public String getControlType() {
        return LiveChooseLinkerControlBody.CMD;
    }
}
