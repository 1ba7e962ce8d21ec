/*
 * Control body for LIVE_TAKEOVER_BY_OTHER_PLAT. It adds no encoding or parsing of its own and only
 * logs each time an instance is built.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

public class LiveTakeOverByOtherPlatControlBody extends ControlBody {

    public static final String CMD = "LIVE_TAKEOVER_BY_OTHER_PLAT";

    private static final String TAG = "LiveTakeOverByOtherPlatControlBody";
    public LiveTakeOverByOtherPlatControlBody(){
        Log.d(TAG , "onCreate: ");
    }

}
