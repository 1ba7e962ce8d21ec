/*
 * Control body for ENTERTAINMENT_REWARD. It adds no encoding or parsing of its own and only logs
 * each time an instance is built.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

public class LiveNewRewardControlBody extends ControlBody {

    public static final String CMD = "ENTERTAINMENT_REWARD";

    private static final String TAG = "LiveNewRewardControlBody";

    public LiveNewRewardControlBody(){
        Log.d(TAG , "onCreate: ");
    }
}
