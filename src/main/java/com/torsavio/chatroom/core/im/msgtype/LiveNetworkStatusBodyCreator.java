/*
 * Links LiveNetworkStatusBody to its command string through IControlBodyCreator. It logs once per
 * construction and keeps no other state. Both methods read from that class, so the pairing follows
 * its CMD.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

public class LiveNetworkStatusBodyCreator implements IControlBodyCreator{
    private final String TAG = "LiveNetworkStatus";

    /**
     * Logs under TAG; no state is set here.
     */
    public LiveNetworkStatusBodyCreator() {
        Log.d(TAG, "LiveNetworkStatusBodyCreator: ");
    }

    @Override
    public Class <? extends ControlBody> getControlBodyClass() {
        return LiveNetworkStatusBody.class;
    }

    @Override
    public String getControlType() {
        return LiveNetworkStatusBody.CMD;
    }
}
