/*
 * Base for room-level live control messages. putValue builds a header from fixed fields plus a
 * supplement map from the subclass, a message from another subclass map, and the command from
 * getCmd. Subclasses only fill string maps, so every message value and supplement header value is
 * sent as a JSON string.
 */
package com.torsavio.chatroom.core.im.controlbody;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class RoomControlBaseBody extends ControlBody {

    protected static final String CTL_JSON = "livecmd/json";
    /**
     * Separate from ControlBaseBody's counter. It is shared by all room bodies, starts at 0 and
     * advances once per header built.
     */
    private static int seqno;
    protected String msgType;

    abstract HashMap<String, String> getHeadSupplementMap();

    abstract HashMap<String, String> getMessageMap();

    @Override
    public String getContentType() {
        return CTL_JSON;
    }

    public RoomControlBaseBody() {
        mIsNeedFeedback = true;
    }

    protected JSONObject getHeader() {
        JSONObject headerJsonObject = new JSONObject();
        try {
            headerJsonObject.put("version", 1);
            headerJsonObject.put("seqno", 1);
            headerJsonObject.put("from_seqno", seqno++);
            headerJsonObject.put("timestamp", System.currentTimeMillis());
            headerJsonObject.put("msg_type", msgType);

            headerJsonObject.put("from_devicetype", 1);

            // Supplement entries are written after the fixed fields, so a map key such as seqno
            // replaces the fixed value. A null or empty map adds nothing.
            HashMap<String, String> map = this.getHeadSupplementMap();
            if (null != map && map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    headerJsonObject.put(entry.getKey(), entry.getValue());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return headerJsonObject;
    }

    protected JSONObject getMessage() {
        JSONObject message = new JSONObject();

        try {
            HashMap<String, String> map = this.getMessageMap();
            // A null or empty map yields an empty message object.
            if (null != map && map.size() > 0) {
                for (Map.Entry<String, String> entry : map.entrySet()) {
                    message.put(entry.getKey(), entry.getValue());
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return message;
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
