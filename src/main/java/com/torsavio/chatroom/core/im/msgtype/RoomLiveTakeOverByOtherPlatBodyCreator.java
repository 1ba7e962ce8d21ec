/*
 * Links RoomLiveTakeOverByOtherPlatControlBody to its command string through IControlBodyCreator.
 * It logs once per construction and keeps no other state. Its type,
 * CMD_LIVE_TAKEOVER_BY_OTHER_PLAT, is a different string from the one
 * LiveTakeOverByOtherPlatBodyCreator reports.
 */
package com.torsavio.chatroom.core.im.msgtype;

import android.util.Log;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.android.coresdk.message.body.interfaces.IControlBodyCreator;

public class RoomLiveTakeOverByOtherPlatBodyCreator implements IControlBodyCreator {
    private final String TAG = "RoomLiveTakeOverByOtherPlatBodyCreator";

    /**
     * Logs under TAG; no state is set here.
     */
    public RoomLiveTakeOverByOtherPlatBodyCreator(){
        Log.d(TAG , "RoomLiveTakeOverByOtherPlatBodyCreator: ");
    }
    @Override
    public Class<? extends ControlBody> getControlBodyClass() {
        return RoomLiveTakeOverByOtherPlatControlBody.class;
    }

    @Override
    public String getControlType() {
        return RoomLiveTakeOverByOtherPlatControlBody.CMD;
    }
}
