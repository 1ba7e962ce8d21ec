/*
 * Builds the control message that accepts a connect request, sending user_id and type under the
 * LIVE_CONNECT_AGREE command.
 */
package com.torsavio.chatroom.core.im.controlbody;

/**
 * <p><b>Description:</b> 同意连麦的消息体</p>
 */
public class AgreeConnectBody extends DefaultControlBasebody {
    private static final String CMD = "LIVE_CONNECT_AGREE";

    public AgreeConnectBody(String uid, int type) {
        super(CMD,uid,type);
    }

    @Override
    protected String getCmd() {
        return CMD;
    }
}
