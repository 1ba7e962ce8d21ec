/*
 * Control body whose wire form is a raw JSON string given through setParam. encode returns that
 * string as it is instead of building JSON from fields.
 */
package com.torsavio.chatroom.core.im.msgtype;

import com.nd.android.coresdk.message.body.impl.controlMessageBody.ControlBody;

/**
 *<p>Description:接收网络状态信息消息处理类</p>
 */

public class LiveNetworkStatusBody extends ControlBody {
    public static final String CMD = "LIVE_ANCHOR_NETWORK_STATUS";

    private String json;
    public void setParam(String json) {
        this.json = json;
        // The string is kept in both places, so the base content and the encoded form stay equal.
        mContent = json;
    }

    @Override
    public String encode() {
        return json;
    }
}
