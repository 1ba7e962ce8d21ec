/*
 * Control body for LIVE_BEGIN_SIGNING that adds no fields of its own and only logs a debug line
 * when constructed.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

public class LiveBeginSigningControlBody extends ControlBody {
    public final static String CMD = "LIVE_BEGIN_SIGNING";
    private static final String TAG = "LiveBeginSigningControlBody";

    public LiveBeginSigningControlBody() {
        Log.d(TAG, "onCreate: ");
    }
}
