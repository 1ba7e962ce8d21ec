/*
 * Builds the authentication request packet for the transport layer from a login info provider, and
 * leaves decoding of received data to subclasses. The public genAuthRequestPacket checks its
 * inputs, reads the token and auth value from the provider, then hands them to the protected
 * overload with protocol version 3 and the operator from getTransportOperator. Subclasses can
 * override that overload or the operator lookup to change what goes into the packet.
 */
package com.nd.sdp.im.transportlayer.auth;

import android.text.TextUtils;

import com.nd.sdp.im.imcore.ProxySocketConfig;
import com.nd.sdp.im.transportlayer.LayerStrategy.ITransportOperator;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;
import com.nd.sdp.im.transportlayer.innnerManager.TransportLayerInnerFactory;
import com.nd.sdp.im.transportlayer.packet.send.AuthRequestPacket;
import com.nd.sdp.lib.trantor.codec.ISendPacket;

public abstract class BaseAuthProvider implements IAuthProvider {
    private static final String TAG = "BaseAuthProvider";

    /**
     * Wraps the bytes as unencrypted MsgData: the body is stored without change, and the content
     * length is set apart from the array.
     */
    protected MsgData genMsgDataOnUnEncryptBytes(byte op, byte[] bytes, int contentLength) {
        MsgData inst = new MsgData();
        inst.setOp(op);
        inst.setContentLength(contentLength);
        inst.setBody(bytes);
        return inst;
    }

    @Override
    public abstract MsgData decodeData(byte op, byte[] data, int length);

    @Override
    public ISendPacket genAuthRequestPacket(String authKey, ILoginInfoProvider loginInfoProvider) {
        // A missing authKey or provider is a caller error and throws. Missing login data below
        // returns null instead, so callers must handle a null packet when the provider has no
        // token or auth value.
        if (TextUtils.isEmpty(authKey) || loginInfoProvider == null) {
            throw new IllegalArgumentException("");
        }

        String token = loginInfoProvider.getLoginInfo();
        String fileAuthKey = loginInfoProvider.getLoginAuth();

        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(fileAuthKey)) {
            return null;
        }

        // protocol version 3
        return genAuthRequestPacket("" + authKey, 3, fileAuthKey, token,
                getTransportOperator(), loginInfoProvider);

    }

    /**
     * Combines the arguments with ProxySocketConfig.getToken() into an AuthRequestPacket and
     * passes the provider on into the packet as well.
     */
    protected ISendPacket genAuthRequestPacket(String authKey, int protoVer, String fileAuthKey,
                                               String token, ITransportOperator transportOperator,
                                               ILoginInfoProvider loginInfoProvider) {
        AuthRequestPacket packet = new AuthRequestPacket(authKey, protoVer,
                fileAuthKey, token, ProxySocketConfig.getToken(), transportOperator, loginInfoProvider);
        return packet;
    }

    /**
     * By default the operator comes from the shared TransportLayerInnerFactory singleton; override
     * this to supply another one.
     */
    protected ITransportOperator getTransportOperator() {
        return TransportLayerInnerFactory.INSTANCE.getConnectionOperator();
    }
}
