/*
 * Control message that puts CMD together with a connector, an aitor and an id into a
 * BroadcastRoomLivingStartBody.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.controlbody.BroadcastRoomLivingStartBody;

/**
 * 开始推流消息
 */
public class BroadcastRoomLivingStartMsg extends ICtrlMsg {
    public static final String CMD = "CMD_BEGIN_LIVE_STREAMING";

    public BroadcastRoomLivingStartMsg(String connector, String aitor, String id){
        super(new BroadcastRoomLivingStartBody(CMD, connector, aitor, id));
    }

}
