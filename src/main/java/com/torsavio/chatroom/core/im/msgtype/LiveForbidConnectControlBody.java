/*
 * Control body that writes only its cmd when encoded. On decode it reads bid and connect_status
 * from a nested message object and exposes them through getters.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveForbidConnectControlBody extends ControlBody {

    public static final String CMD = "LIVE_FORBID_CONNECT_MESSAGES";
    private long bid;
    private int connectStatus;

    @Override
    protected void putValue(JSONObject json) throws JSONException {
        super.putValue(json);
        // Runs after super.putValue, so this cmd replaces any cmd the base wrote.
        json.put("cmd",CMD);
    }

    @Override
    public void setContent(String sContent) {
        super.setContent(sContent);
        // Both values are read only from a nested "message" object. If that object is absent or
        // the content is not valid JSON, the values keep their previous state, which is 0 for a
        // new body. A missing or non-numeric key also yields 0.
        try {
            JSONObject jsonObject = new JSONObject(sContent);
            JSONObject message = jsonObject.optJSONObject("message");
            if (message != null){
                bid = message.optLong("bid");
                connectStatus = message.optInt("connect_status");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public long getBid() {
        return bid;
    }

    public int getConnectStatus() {
        return connectStatus;
    }
}
