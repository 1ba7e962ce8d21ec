/*
 * Control body for LIVE_TOP_MESSAGES. It adds no encoding or parsing of its own and only logs each
 * time an instance is built.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

public class LiveTopMessagesControlBody extends ControlBody {

    public static final String CMD = "LIVE_TOP_MESSAGES";

    private static final String TAG = "LiveTopMessagesControlBody";
    public LiveTopMessagesControlBody(){
        Log.d(TAG , "onCreate: ");
    }

}
