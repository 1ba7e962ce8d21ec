/*
 * Control body for CMD_BEGIN_LIVE_STREAMING that turns on mIsNeedFeedback and, on serialising,
 * sets cmd after the base fields so CMD replaces any earlier cmd value.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveBeginStreamingControlBody extends ControlBody {
    public final static String CMD = "CMD_BEGIN_LIVE_STREAMING";

    public LiveBeginStreamingControlBody(){
        mIsNeedFeedback = true;
    }

    @Override
    protected void putValue(JSONObject jsonObject) throws JSONException {
        super.putValue(jsonObject);
        jsonObject.put("cmd", CMD);
    }
}
