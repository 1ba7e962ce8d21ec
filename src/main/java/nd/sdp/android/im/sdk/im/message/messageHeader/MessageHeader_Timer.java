/*
 * Holds the Message-Timer flag. It is true only for the value "true" in any letter case, and any
 * other value, including null, clears it. getHeaderString emits "true" or null.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

/**
 * 定时消息
 *
 */
public class MessageHeader_Timer extends BaseMessageHeader {
    public static final String KEY = "Message-Timer";
    private boolean mIsTimer = false;
    public MessageHeader_Timer(){
        mKey = KEY;
        mIsAddOnSend = true;    // 发送时添加
    }
    @Override
    public void setValue(String value) {
        super.setValue(value);
        if(value!=null && value.equalsIgnoreCase("true")){
            mIsTimer = true;
        }else{
            mIsTimer = false;
        }
    }

    public boolean isTimer() {
        return mIsTimer;
    }

    @Override
    public String getHeaderString() {
        // A false flag yields null rather than "false".
        return mIsTimer ? "true" : null;
    }
}
