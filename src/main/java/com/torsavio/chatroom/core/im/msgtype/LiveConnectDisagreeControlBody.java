/*
 * Control body that carries no data of its own and only stamps cmd LIVE_CONNECT_DISAGREE into the
 * JSON the base builds.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveConnectDisagreeControlBody extends ControlBody {
    public static final String CMD = "LIVE_CONNECT_DISAGREE";

    @Override
    protected void putValue(JSONObject json) throws JSONException {
        super.putValue(json);
        // Runs after super.putValue, so this cmd replaces any cmd the base wrote.
        json.put("cmd" , CMD);
    }
}
