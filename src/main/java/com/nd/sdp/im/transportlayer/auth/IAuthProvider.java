package com.nd.sdp.im.transportlayer.auth;

import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.lib.trantor.codec.ISendPacket;

/**
 * How packet bodies are wrapped for the wire (and unwrapped), and how the login packet is made.
 */
public interface IAuthProvider {

    /**
     * The bytes to write for a body: the 8-byte header (flag, version, operation, length) and
     * the body.
     */
    byte[] encodeData(int op, byte[] data);

    MsgData decodeData(byte op, byte[] data, int length);

    ISendPacket genAuthRequestPacket(String authKey, ILoginInfoProvider loginInfoProvider);
}
