/*
 * Holds message send and receive states with their stored codes and short English descriptions.
 */
package nd.sdp.android.im.sdk.im.enumConst;

public enum MessageStatus {
    SEND_SENDING(1),
    SEND_FAIL(2),
    SEND_SUCCESS(3),
    SEND_FORBIDDEN(4),          //禁止发言引起的发送失败
    /**
     * Code 5 is unused, so getType(5) falls to the default.
     */
    RECEIVED(6);

    private int mValue;

    MessageStatus(int value) {
        mValue = value;
    }

    public int getValue() {
        return mValue;
    }

    /**
     * Unknown codes resolve to SEND_SUCCESS, never null.
     */
    public static MessageStatus getType(int argValue) {
        for (MessageStatus enumValue : MessageStatus.values()) {
            if (enumValue.mValue == argValue) {
                return enumValue;
            }
        }
        return SEND_SUCCESS;
    }

    /**
     * 获取当前发送状态的描述
     * @return 发送状态描述，无对应描述时返回空字符串
     */
    public String getDesc(){
        // Compares codes rather than identity; RECEIVED, code 6, has no description and returns
        // the empty string.
        if (mValue == SEND_FAIL.getValue()){
            return "send fail";
        }else if(mValue == SEND_SENDING.getValue()){
            return "sending";
        }else if(mValue == SEND_SUCCESS.getValue()){
            return "send success";
        } else if(mValue == SEND_FORBIDDEN.getValue()){
            return "forbidden";
        } else {
            return "";
        }
    }
}
