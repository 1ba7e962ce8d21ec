/*
 * Decodes received chat content by handing every argument unchanged to the core library's
 * MessageDecoder of the same name. It then passes the resulting IMMessage to
 * MessageTransfer.translate, which returns the SDPMessageImpl given to the caller.
 */
package nd.sdp.android.im.core.im.messageCodec;

import com.nd.android.coresdk.message.impl.IMMessage;

import nd.sdp.android.im.core.im.messageImpl.MessageTransfer;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;

public class MessageDecoder {

    public static SDPMessageImpl parseChatContent(String result, String target,
            long targetType, long chatGroup, long chatGroupType, String sender, boolean burn,
            int chatType) {
        IMMessage imMessage = com.nd.android.coresdk.message.messageCodec.MessageDecoder
                .parseChatContent(result, target, targetType, chatGroup, chatGroupType, sender,
                        burn, chatType);

        return MessageTransfer.translate(imMessage);
    }
}
