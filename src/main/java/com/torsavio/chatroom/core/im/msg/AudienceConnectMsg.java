/*
 * Control message whose body is an AudienceBody created with no arguments.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.controlbody.AudienceBody;

/**
 * 观众是否同意连麦
 */
public class AudienceConnectMsg extends ICtrlMsg {
    private static final String CMD = "LIVE_CONNECT_RESULT";

    public AudienceConnectMsg(){
        super(new AudienceBody());
    }
}
