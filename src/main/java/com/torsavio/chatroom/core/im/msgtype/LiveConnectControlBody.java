/*
 * Control body whose encoded JSON has the fixed cmd LIVE_INTERACT_APPLY_USERS_CHANGE added to the
 * fields the ControlBody base writes.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveConnectControlBody extends ControlBody {
    public static final String CMD = "LIVE_INTERACT_APPLY_USERS_CHANGE";

    @Override
    public void setContent(String sContent) {
        // Only delegates to the base, so no fields are parsed from the content.
        super.setContent(sContent);
    }

    @Override
    protected void putValue(JSONObject json) throws JSONException {
        super.putValue(json);
        // Runs after the base fields are written, so it replaces any cmd the base put.
        json.put("cmd" , CMD);

    }
}
