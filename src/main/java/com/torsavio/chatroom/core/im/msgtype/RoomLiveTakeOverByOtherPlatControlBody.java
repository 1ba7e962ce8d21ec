/*
 * Control body for CMD_LIVE_TAKEOVER_BY_OTHER_PLAT. It adds no encoding or parsing of its own and
 * only logs each time an instance is built, separate from the LIVE_TAKEOVER_BY_OTHER_PLAT body.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

public class RoomLiveTakeOverByOtherPlatControlBody extends ControlBody {

    public static final String CMD = "CMD_LIVE_TAKEOVER_BY_OTHER_PLAT";

    private static final String TAG = "RoomLiveTakeOverByOtherPlatControlBody";
    public RoomLiveTakeOverByOtherPlatControlBody(){
        Log.d(TAG , "onCreate: ");
    }

}
