/*
 * Control body for LIVE_USER_ENTER. It adds no encoding or parsing of its own and only logs each
 * time an instance is built.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

public class LiveUserEnterControlBody extends ControlBody {

    public static final String CMD = "LIVE_USER_ENTER";

    private static final String TAG = "LiveUserEnterControlBody";
    public LiveUserEnterControlBody(){
        Log.d(TAG , "onCreate: ");
    }

}
