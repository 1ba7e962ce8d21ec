/*
 * Control body for LIVE_FORBID_WORD_MESSAGES. It adds no encoding or parsing of its own and only
 * logs each time an instance is built.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

public class LiveForbidWordMessgesControlBody extends ControlBody {

    public static final String CMD = "LIVE_FORBID_WORD_MESSAGES";

    private static final String TAG = "LiveForbidWordMessgesControlBody";
    public LiveForbidWordMessgesControlBody(){
        Log.d(TAG , "onCreate: ");
    }

}
