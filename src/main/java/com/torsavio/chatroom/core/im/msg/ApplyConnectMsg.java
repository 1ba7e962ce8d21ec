/*
 * Control message whose body is a DefaultControlBasebody tagged with CMD; the two-argument form
 * also passes a receiver and a living source type to that body.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.controlbody.DefaultControlBasebody;

/**
 * 申请连麦
 */
public class ApplyConnectMsg extends ICtrlMsg {
    public static final String CMD = "LIVE_APPLY_CONNECT";

    public ApplyConnectMsg(){
        super(new DefaultControlBasebody(CMD));
    }

    public ApplyConnectMsg(String receiver, int livingSourceType){
        super(new DefaultControlBasebody(CMD, receiver, livingSourceType));
    }
}
