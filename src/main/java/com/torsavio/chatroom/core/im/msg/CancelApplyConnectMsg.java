/*
 * Control message with two forms: the no-argument one uses an AudienceBody, the other a
 * DefaultControlBasebody tagged with CMD, a receiver and a living source type.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.controlbody.AudienceBody;
import com.torsavio.chatroom.core.im.controlbody.DefaultControlBasebody;

/**
 * 取消申请连麦
 */
public class CancelApplyConnectMsg extends ICtrlMsg {
    public static final String CMD = "LIVE_CANCEL_APPLY_CONNECT";

    public CancelApplyConnectMsg(){
        super(new AudienceBody());
    }

    public CancelApplyConnectMsg(String receiver, int livingSourceType){
        super(new DefaultControlBasebody(CMD, receiver, livingSourceType));
    }
}
