/*
 * Control message carrying a DisagreeConnectBody made of a user, a reason code and a type.
 */
package com.torsavio.chatroom.core.im.msg;

import com.torsavio.chatroom.core.im.controlbody.DisagreeConnectBody;

public class DisagreeConnectMsg extends ICtrlMsg {
    /**
     * Reason codes for the constructor's reason argument.
     */
    public static final int REASON_REFUSE = 1;
    public static final int REASON_TIMEOUT = 2;
    public static final int REASON_UNSUPPORT = 3;

    public DisagreeConnectMsg(String user, int reason, int type) {
        super(new DisagreeConnectBody(user, reason, type));
    }
}
