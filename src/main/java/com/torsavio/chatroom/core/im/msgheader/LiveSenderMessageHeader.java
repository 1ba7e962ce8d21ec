/*
 * Message header stored under the key Content-Sender and marked to be added when a message is
 * sent; getHeaderString yields only the stored value.
 */
package com.torsavio.chatroom.core.im.msgheader;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

public class LiveSenderMessageHeader extends BaseMessageHeader {

    public static final String KEY = "Content-Sender";

    public LiveSenderMessageHeader() {
        mKey = KEY;
        mIsAddOnSend = true;
    }

    @Override
    public void setValue(String value) {
        super.setValue(value);
    }

    /**
     * 返回头部的值，不包含"Content-Sender:"前缀
     *
     * @return 头部的值
     */
    @Override
    public String getHeaderString() {
        return mValue;
    }
}
