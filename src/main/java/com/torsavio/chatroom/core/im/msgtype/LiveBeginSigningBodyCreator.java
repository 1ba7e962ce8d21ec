/*
 * Links the LIVE_BEGIN_SIGNING control type string to LiveBeginSigningControlBody as the body
 * class for that type; the constructor only writes a debug log line under TAG.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

public class LiveBeginSigningBodyCreator implements IControlBodyCreator {
    private final String TAG = "LiveBeginSigningBodyCreator";

    public LiveBeginSigningBodyCreator() {
        Log.d(TAG, "LiveBeginSigningBodyCreator: ");
    }

    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return LiveBeginSigningControlBody.class;
    }

    @Override
    public String getControlType() {
        return LiveBeginSigningControlBody.CMD;
    }
}
