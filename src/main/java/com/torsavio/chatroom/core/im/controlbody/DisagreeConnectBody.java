/*
 * Builds the rejection of a connect request under LIVE_CONNECT_DISAGREE, sending user_id and type
 * plus an integer reason code.
 */
package com.torsavio.chatroom.core.im.controlbody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p><b>Description:</b> 画外的连麦拒绝消息体</p>
 */
public class DisagreeConnectBody extends DefaultControlBasebody {
    private static final String CMD = "LIVE_CONNECT_DISAGREE";

    private int reason;

    public DisagreeConnectBody(String uid, int type, int reason) {
        super(CMD, uid, type);
        this.reason = reason;
    }

    @Override
    protected JSONObject getMessage() {
        // Reuses the parent's object holding user_id and type and adds reason to it, so all three
        // fields go in one message.
        JSONObject object = super.getMessage();
        try {
            object.put("reason", reason);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object;
    }


    @Override
    protected String getCmd() {
        return CMD;
    }

}
