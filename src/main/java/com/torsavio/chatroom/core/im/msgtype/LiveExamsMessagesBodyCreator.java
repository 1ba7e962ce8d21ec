/*
 * Links LiveExamsMessagesControlBody to its command string through IControlBodyCreator. It logs
 * once per construction and keeps no other state. Both methods read from that class, so the
 * pairing follows its CMD.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

public class LiveExamsMessagesBodyCreator implements IControlBodyCreator {

    private final String TAG = "LiveExamsMessagesBodyCreator";

    /**
     * The log only marks that an instance was made; no setup depends on it.
     */
    public LiveExamsMessagesBodyCreator(){
        Log.d(TAG , "LiveExamsMessagesBodyCreator: ");
    }
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveExamsMessagesControlBody.class;
    }

    @Override
    public String getControlType() {
        return LiveExamsMessagesControlBody.CMD;
    }
}
