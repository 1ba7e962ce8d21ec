/*
 * Control body for LIVE_APPLY_CONNECT; on serialising it writes the base fields first and then
 * sets cmd, so CMD replaces any cmd the base wrote.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveApplyConnectControlBody extends ControlBody {
    public final static String CMD = "LIVE_APPLY_CONNECT";
    @Override
    protected void putValue(JSONObject jsonObject) throws JSONException {
        super.putValue(jsonObject);
        jsonObject.put("cmd", CMD);
    }
}
