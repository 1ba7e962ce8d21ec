/*
 * Control body that carries no data of its own and only stamps cmd CMD_END_LIVE_STREAMING into the
 * JSON the base builds.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveEndStreamingControlBody extends ControlBody {
    public static final String CMD = "CMD_END_LIVE_STREAMING";

    @Override
    protected void putValue(JSONObject json) throws JSONException {
        super.putValue(json);
        // Runs after super.putValue, so this cmd replaces any cmd the base wrote.
        json.put("cmd" , CMD);
    }
}
