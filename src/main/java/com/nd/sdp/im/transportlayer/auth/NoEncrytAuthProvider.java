package com.nd.sdp.im.transportlayer.auth;

import com.nd.sdp.im.transportlayer.codec.AssemblyCmdUtil;
import com.nd.sdp.im.transportlayer.codec.MsgData;

/**
 * Bodies go over the wire as they are, unencrypted.
 */
public class NoEncrytAuthProvider extends BaseAuthProvider {

    @Override
    public byte[] encodeData(int op, byte[] data) {
        if (data == null) {
            return null;
        }
        AssemblyCmdUtil util = new AssemblyCmdUtil();
        util.packMsgUnEncrypt(op, data);
        return util.getBuf();
    }

    @Override
    public MsgData decodeData(byte op, byte[] data, int length) {
        if (data == null) {
            return null;
        }
        return genMsgDataOnUnEncryptBytes(op, data, length);
    }
}
