/*
 * Base for simple live control messages. putValue assembles a body from a versioned header, a
 * message object from getMessage and the command from getCmd, which subclasses supply.
 */
package com.torsavio.chatroom.core.im.controlbody;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p><b>Description:</b> 控制自定义消息的基础消息体</p>
 */
public abstract class ControlBaseBody extends ControlBody {
    protected static final String CTL_JSON = "livecmd/json";
    /**
     * Static, so one counter is shared by every instance of every subclass. It starts at 0 and
     * advances once each time a header is built.
     */
    private static int seqno;
    protected String msgType;

    @Override
    public String getContentType() {
        return CTL_JSON;
    }

    public ControlBaseBody() {
        // Sets the inherited feedback flag to true for these control messages.
        mIsNeedFeedback = true;
    }

    protected JSONObject getHeader() {
        JSONObject headerJsonObject = new JSONObject();
        try {
            headerJsonObject.put("version", 1);
            headerJsonObject.put("from_seqno", seqno++);
            headerJsonObject.put("timestamp", System.currentTimeMillis());
            headerJsonObject.put("msg_type", msgType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headerJsonObject;
    }

    protected JSONObject getMessage() {
        return new JSONObject();
    }

    @Override
    protected void putValue(JSONObject body) throws JSONException {
        JSONObject header = getHeader();
        JSONObject message = getMessage();
        String cmd = getCmd();
        body.put("header", header);
        body.put("message", message);
        body.put("cmd", cmd);
    }

    protected abstract String getCmd();
}
