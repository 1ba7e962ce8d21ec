/*
 * Control message carrying an AgreeConnectBody built from the given user and type.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.controlbody.AgreeConnectBody;

public class AgreeConnectMsg extends ICtrlMsg {

    public AgreeConnectMsg(String user, int type){
        super(new AgreeConnectBody(user, type));
    }
}
