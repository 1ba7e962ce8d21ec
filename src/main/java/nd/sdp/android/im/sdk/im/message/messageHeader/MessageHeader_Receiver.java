/*
 * Holds the Content-Receivers header for outgoing messages. Receivers are set as an array and
 * joined with commas when the header text is built.
 */
package nd.sdp.android.im.sdk.im.message.messageHeader;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;

/**
 * 消息接收者
 *
 */
public class MessageHeader_Receiver extends BaseMessageHeader{
    public static final String CONTENT_RECEIVERS = "Content-Receivers";
    private String[] mReceivers;
    public MessageHeader_Receiver(){
        mKey = CONTENT_RECEIVERS;
        mIsAddOnSend = true;    // 发送时添加
    }

    public void setReceivers(String[] receivers) {
        mReceivers = receivers;
    }

    public String getHeaderString() {
        if(mReceivers!=null && mReceivers.length>0) {
            // 将多个receiver转换成一个字符串
            String str = "";
            for (String receiver : mReceivers) {
                str = str.concat(receiver).concat(",");
            }
            // Drops the trailing comma: ["a","b"] builds "a,b," and returns "a,b". An empty or
            // null array returns null.
            return str.substring(0,str.length()-1);
        }
        return null;
    }
}
