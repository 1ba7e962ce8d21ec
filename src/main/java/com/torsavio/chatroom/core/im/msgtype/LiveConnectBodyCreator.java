/*
 * Links LiveConnectControlBody to its command string through IControlBodyCreator. Both methods
 * read from that class, so changing its CMD also changes the type reported here.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

/**
 *<p>Description:业务类型的body的creator</p>
 */

public class LiveConnectBodyCreator implements IControlBodyCreator {
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveConnectControlBody.class;
    }

    @Override
    public String getControlType() {
        return LiveConnectControlBody.CMD;
    }
}
