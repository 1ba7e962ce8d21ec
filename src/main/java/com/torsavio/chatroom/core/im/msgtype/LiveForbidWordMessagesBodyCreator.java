/*
 * Links LiveForbidWordMessgesControlBody to its command string through IControlBodyCreator. It
 * logs once per construction and keeps no other state. Both methods read from that class, so the
 * pairing follows its CMD.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

public class LiveForbidWordMessagesBodyCreator implements IControlBodyCreator {
    private final String TAG = "LiveForbidWordMessagesBodyCreator";
    /**
     * Logs under TAG; no state is set here.
     */
    public LiveForbidWordMessagesBodyCreator(){
        Log.d(TAG , "LiveForbidWordMessagesBodyCreator: ");
    }

    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveForbidWordMessgesControlBody.class;
    }

    @Override
    public String getControlType() {
        return LiveForbidWordMessgesControlBody.CMD;
    }
}
