/*
 * Registers MessageHeader_At as the class for the "Content-At" message header in the caller's map.
 * Any earlier entry under that key is replaced.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.reconstruct.IMessageHeaderMapper;
import nd.sdp.android.im.sdk.im.message.messageHeader.MessageHeader_At;

public class GroupMessageHeaderMapper implements IMessageHeaderMapper {
    @Override
    public void putMap(Map<String, Class<? extends BaseMessageHeader>> messageHeaderMap) {
        messageHeaderMap.put("Content-At", MessageHeader_At.class);
    }
}
