/*
 * Builds an audience member's reply to a connect request, carrying the connect type and an accept
 * or refuse result.
 */
package com.torsavio.chatroom.core.im.controlbody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p><b>Description:</b> 观众回复video状态的消息体</p>
 */
public class AudienceBody extends ControlBaseBody {

    private static final String CMD = "LIVE_CONNECT_RESULT";

    /**
     * False by default, so a body whose accept flag is never set reports a refusal.
     */
    private boolean accept;
    private String reason;
    private int type;

    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * The base call writes the header, an empty message and cmd; putting "message" again replaces
     * that empty object. A reason is only sent on refusal.
     */
    @Override
    protected void putValue(JSONObject body) throws JSONException {
        super.putValue(body);
        JSONObject message = new JSONObject();
        message.put("type", type);
        if (accept) {
            message.put("result", "accept");
        } else {
            message.put("result", "refuse");
            message.put("reason", reason);
        }
        body.put("message", message);
    }

    @Override
    protected String getCmd() {
        return CMD;
    }

}
