package nd.sdp.android.im.core.im.messageImpl;

import com.nd.android.coresdk.message.body.interfaces.IMessageBody;
import com.nd.android.coresdk.message.impl.IMMessage;

/**
 * 扩展的消息转换：把某种消息体的IM消息转换成SDP消息，由服务加载
 */
public interface IMessageTransfer {
    /**
     * @return 处理的消息体类型
     */
    Class<? extends IMessageBody> getBodyClass();

    /**
     * @param message IM消息
     * @return SDP消息
     */
    SDPMessageImpl translate(IMMessage message);
}
