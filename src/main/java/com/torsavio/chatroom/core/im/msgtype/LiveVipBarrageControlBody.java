/*
 * Control body for LIVE_VIP_BARRAGE. It adds no encoding or parsing of its own and only logs each
 * time an instance is built.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

public class LiveVipBarrageControlBody extends ControlBody {

    public static final String CMD = "LIVE_VIP_BARRAGE";

    private static final String TAG = "LiveVipBarrageControlBody";
    public LiveVipBarrageControlBody(){
        Log.d(TAG , "onCreate: ");
    }

}
