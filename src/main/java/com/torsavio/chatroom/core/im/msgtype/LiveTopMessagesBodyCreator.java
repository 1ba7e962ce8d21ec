/*
 * Links LiveTopMessagesControlBody to its command string through IControlBodyCreator. It logs once
 * per construction and keeps no other state. Both methods read from that class, so the pairing
 * follows its CMD.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

public class LiveTopMessagesBodyCreator implements IControlBodyCreator {
    private final String TAG = "LiveTopMessagesBodyCreator";
    /**
     * Logs under TAG; no state is set here.
     */
    public LiveTopMessagesBodyCreator(){
        Log.d(TAG , "LiveTopMessagesBodyCreator: ");
    }

    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveTopMessagesControlBody.class;
    }

    @Override
    public String getControlType() {
        return LiveTopMessagesControlBody.CMD;
    }
}
