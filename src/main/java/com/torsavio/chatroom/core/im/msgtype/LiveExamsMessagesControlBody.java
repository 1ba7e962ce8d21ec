/*
 * Control body for the icr_classroom command. It adds no encoding or parsing of its own and only
 * logs each time an instance is built.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

public class LiveExamsMessagesControlBody extends ControlBody {

    private static final String TAG = "LiveExamsMessagesControlBody";

    public LiveExamsMessagesControlBody() {
        Log.d(TAG, "onCreate: ");
    }
    public static final String CMD = "icr_classroom";
}
