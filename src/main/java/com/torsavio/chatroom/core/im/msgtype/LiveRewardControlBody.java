/*
 * Control body for the REWARD command. It parses and encodes nothing itself, but its constructor
 * sets the base flag mIsNeedSaveDb.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

public class LiveRewardControlBody extends ControlBody {

    public static final String CMD =  "REWARD";

    private static final String TAG = "ChatRewardControlBody";

    public LiveRewardControlBody(){
        // Logs each instance; the flag set below holds for every instance.
        Log.d(TAG , "onCreate: ");
        //需要进行数据存储
        mIsNeedSaveDb = true;
    }

}
