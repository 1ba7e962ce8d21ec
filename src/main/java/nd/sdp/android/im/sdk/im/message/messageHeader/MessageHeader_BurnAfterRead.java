/*
 * Holds the Message-BurnAfterRead header. The original text is kept as the burn time only when it
 * parses to a positive integer, and isBurn depends on that text being present.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import android.text.TextUtils;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.core.utils.StringUtils;

public class MessageHeader_BurnAfterRead extends BaseMessageHeader {
    public static final String KEY = "Message-BurnAfterRead";
    private String mBurnTime;
    public MessageHeader_BurnAfterRead(){
        mKey = KEY;
        mIsAddOnSend = true;    // 发送时添加
    }
    @Override
    public void setValue(String value) {
        super.setValue(value);
        // A non-positive value leaves the earlier burn time in place, so setting "10" and then "0"
        // still keeps "10".
        if(StringUtils.getInt(value)>0)
            mBurnTime = value;
    }

    public boolean isBurn() {
        return !TextUtils.isEmpty(mBurnTime);
    }
    public int getBurnTime(){
        return  StringUtils.getInt(mBurnTime);
    }
    @Override
    public String getHeaderString() {
        // 获取头字符串
        return isBurn() ? mBurnTime : null;
    }
}
