package nd.sdp.android.im.sdk.im.message;

import java.util.List;

/**
 * 分页读取消息返回结果接口
 */
public interface IMessageResult {

    /**
     * 获取SDPMessage列表
     *
     * @return 消息列表
     */
    List<ISDPMessage> getMessageList();

    /**
     * 获取已有消息的最小msgId
     *
     * @return 最小msgId
     */
    long getMinMsgId();

    /**
     * 是否已经读取完所有消息
     *
     * @return 如果已经读取完，放回true;反之，返回false
     */
    boolean isFinish();

}
