/*
 * Holds the Support-Platform header as raw text, which getHeaderString and getSupportPlatform
 * return unchanged. It is added on send.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import android.text.TextUtils;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

public class MessageHeader_SupportPlatform extends BaseMessageHeader {
    public static final String KEY = "Support-Platform";

    public MessageHeader_SupportPlatform(){
        mKey = KEY;
        mIsAddOnSend = true;    // 发送时添加
    }
    /**
     * 设置支持平台
     */
    @Override
    public void setValue(String value) {
        super.setValue(value);
        if(TextUtils.isEmpty(value)){
        }
    }

    @Override
    public String getHeaderString() {
        // 获取头字符串
        return mValue;
    }

    public String getSupportPlatform() {
        return mValue;
    }
}
