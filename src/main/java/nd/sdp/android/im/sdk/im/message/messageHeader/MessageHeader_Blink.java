package nd.sdp.android.im.sdk.im.message.messageHeader;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.core.utils.StringUtils;

/**
 * Holds the Blink-Code header as an integer parsed from its text value. It is added on send and is
 * forwardable.
 */
public class MessageHeader_Blink extends BaseMessageHeader {
    public static final String KEY = "Blink-Code";
    /**
     * Integer.MIN_VALUE marks "no code". isValid compares against it.
     */
    private int mCode = Integer.MIN_VALUE;
    public MessageHeader_Blink(){
        mKey = KEY;
        mIsAddOnSend = true;    // 发送时添加
    }
    /**
     * 设置值，并解析抖动码
     *
     * @param value  消息首部内容
     */
    @Override
    public void setValue(String value) {
        super.setValue(value);
        mCode = StringUtils.getInt(value);
    }

    public int getCode() {
        return mCode;
    }
    @Override
    public String getHeaderString() {
        // 获取头字符串
        return mCode + "";
    }
    public boolean isValid(){
        return mCode!=Integer.MIN_VALUE;
    }

    @Override
    public boolean isForwardable(){
        return true;
    }
}
