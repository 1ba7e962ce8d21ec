/*
 * Control body for a connect result that both encodes and decodes a nested message object. A
 * locally built instance asks for feedback and takes the current user as sender. putValue nests
 * type, result, sender and reason under "message", and setContent reads the same four fields back.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;
import com.nd.smartcan.accountclient.UCManager;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveConnectResultControlBody extends ControlBody {

    public LiveConnectResultControlBody() {
        super();
        mIsNeedFeedback = true;
        // Default sender for outgoing results. A later setContent that contains a sender replaces
        // it.
        sender = String.valueOf(UCManager.getInstance().getCurrentUserId());
    }

    public static final String CMD = "LIVE_CONNECT_RESULT";

    @Override
    protected void putValue(JSONObject json) throws JSONException {
        super.putValue(json);
        json.put("cmd", CMD);
        JSONObject message = new JSONObject();
        message.put("type", type);
        message.put("result", result);
        message.put("sender", sender);
        message.put("reason", reason);
        // With org.json, a null result or reason is left out of the nested object rather than
        // written as null.
        json.put("message", message);
    }

    private int type = 0;
    private String result;
    private String sender;
    private String reason;

    @Override
    public void setContent(String sContent) {
        super.setContent(sContent);
        // Fields come from "message" when that key holds an object, otherwise from the top level.
        // getInt and getString throw on a missing key, so parsing stops there. For example,
        // {"type":1,"result":"accept"} sets type 1 and result, but sender keeps the current user
        // id and reason stays unchanged.
        try {
            JSONObject json = new JSONObject(sContent);
            JSONObject message = json.optJSONObject("message");
            if (message != null) {
                json = message;
            }
            type = json.getInt("type");
            result = json.getString("result");
            sender = json.getString("sender");
            reason = json.getString("reason");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public int getType() {
        return type;
    }

    public String getTargetId() {
        return sender;
    }

    public boolean getAccepted() {
        // Exact match only, so a null result or "Accept" gives false.
        return "accept".equals(result);
    }
}
