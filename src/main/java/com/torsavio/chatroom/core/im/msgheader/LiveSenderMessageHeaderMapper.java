/*
 * Registers the Content-Sender key against LiveSenderMessageHeader in the supplied map, linking
 * that header name to this header class.
 */
package com.torsavio.chatroom.core.im.msgheader;

import java.util.Map;

import nd.sdp.android.im.core.im.messageImpl.messageHeader.BaseMessageHeader;
import nd.sdp.android.im.reconstruct.IMessageHeaderMapper;

public class LiveSenderMessageHeaderMapper implements IMessageHeaderMapper {
    @Override
    public void putMap(Map<String, Class<? extends BaseMessageHeader>> map) {
        map.put(LiveSenderMessageHeader.KEY, LiveSenderMessageHeader.class);
    }
}
