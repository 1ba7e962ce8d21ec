/*
 * Holds the Popup-EndingTime header as a long timestamp parsed from its text value. isValid
 * accepts only values above zero.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.core.utils.StringUtils;

/**
 * 消息截止时间消息首部处理
 *
 */
public class MessageHeader_EndTime extends BaseMessageHeader {
    public static final String KEY = "Popup-EndingTime";
    public MessageHeader_EndTime(){
        mKey = KEY;
        mIsAddOnSend = true;    // 发送时添加
    }

    /**
     * Stays 0 until setValue runs, and 0 counts as invalid.
     */
    private long mEndTime;


    /**
     * 设置值，并解析截止时间
     * 类型：long型
     *
     * @param value  消息首部内容
     */
    @Override
    public void setValue(String value) {
        super.setValue(value);
        mEndTime = StringUtils.getLong(value);
    }

    /**
     * 获取截止时间戳
     * 类型：long型
     *
     * @return 截止时间戳，long型
     */
    public long getEndTime() {
        return mEndTime;
    }

    public boolean isValid() {
        return mEndTime > 0;
    }
}
