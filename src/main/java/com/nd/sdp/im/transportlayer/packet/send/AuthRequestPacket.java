/*
 * Builds the login request for a connection and turns the server's reply into login callbacks.
 * getBody packs uid, platform type, auth data, login info and an optional IM access token into an
 * AuthRequest, wraps it in a RequestMsg with method id 12288 and the sequence number, and frames
 * it with AssemblyCmdUtil's unencrypted packing rather than PacketHelper. onServerResponse first
 * forwards any issued access token, then branches on status code and error text: success,
 * redirect, -32000 token errors, -32604 permission errors, or a generic failure. Each branch ends
 * by calling onLoginSuccess, onLoginFailed or onLoginException on the transport operator, except a
 * redirect with a usable address, which asks for a reconnect through onNeedDirectIM instead.
 */
package com.nd.sdp.im.transportlayer.packet.send;

import android.text.TextUtils;
import android.util.Pair;

import com.google.protobuf.InvalidProtocolBufferException;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.sdp.im.imcore.instance.ConnectConfigOperator;
import com.nd.sdp.im.protobuf.rpc.Package.Body;
import com.nd.sdp.im.protobuf.rpc.Package.RequestMsg;
import com.nd.sdp.im.protobuf.rpc.UserAccess.AuthRequest;
import com.nd.sdp.im.protobuf.rpc.UserAccess.AuthResponse;
import com.nd.sdp.im.transportlayer.LayerStrategy.ITransportOperator;
import com.nd.sdp.im.transportlayer.TransportLayerFactory;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;
import com.nd.sdp.im.transportlayer.Utils.MessagePriority;
import com.nd.sdp.im.transportlayer.Utils.TransportLogUtils;
import com.nd.sdp.im.transportlayer.businessException.TAuthException;
import com.nd.sdp.im.transportlayer.codec.AssemblyCmdUtil;
import com.nd.sdp.im.transportlayer.codec.MsgData;
import com.nd.sdp.im.transportlayer.enumConst.LoginErrorMsg;
import com.nd.sdp.im.transportlayer.innnerManager.ILoginInfoProvider;

import java.util.List;

/**
 * @Description： 登录包
 */
public class AuthRequestPacket extends SDPBaseSendPacket {
    private static final String TAG = "AuthRequestPacket";
    private String mUid;
    private int mPlatformType;
    private String mAuthData;
    private String mLoginInfo;
    private String mToken;
    private ITransportOperator mConnectionOperator;
    private ILoginInfoProvider mLoginInfoProvider;


    /**
     * Delegates with an empty token, which getBody treats as no token and leaves out of the
     * request.
     */
    public AuthRequestPacket(String uid, int platformType, String authData, String loginInfo, ITransportOperator operator, ILoginInfoProvider infoProvider) {
        this(uid, platformType, authData, loginInfo, "", operator, infoProvider);
    }


    public AuthRequestPacket(String uid, int platformType, String authData, String loginInfo, String token, ITransportOperator operator, ILoginInfoProvider infoProvider) {
        super(MessagePriority.HIGH, 60, 1);
        // Uid, auth data and login info must be non-empty and both collaborators non-null; only
        // the token may be empty or null.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(authData) || TextUtils.isEmpty(loginInfo) || operator == null || infoProvider == null) {
            throw new IllegalArgumentException("Params illegal.");
        }
        // A login request belongs to one connection, so it is not kept for the next one.
        mNeedReserveToNextConnection = false;
        mToken = token;
        mUid = uid;
        mPlatformType = platformType;
        mAuthData = authData;
        mLoginInfo = loginInfo;
        mConnectionOperator = operator;
        mLoginInfoProvider = infoProvider;
    }

    @Override
    public SDPBaseSendPacket genNewPacketCopy() {
        // The copy receives every constructor argument, token included, so a retry sends the same
        // credentials.
        AuthRequestPacket authRequestPacket = new AuthRequestPacket(mUid, mPlatformType, mAuthData, mLoginInfo, mToken, mConnectionOperator, mLoginInfoProvider);
        authRequestPacket.copyRetryTime(this);
        return authRequestPacket;
    }

    @Override
    public byte[] getBody() {
        printPacketInfo();

        AuthRequest.Builder builder = AuthRequest.newBuilder()
                .setUid(mUid)
                .setPlatformType(mPlatformType)
                .setAuthData(mAuthData)
                .setLoginInfo(mLoginInfo);
        // TextUtils.isEmpty covers both null and the empty string, so the access token field is
        // set only when a token is actually held.
        if (!TextUtils.isEmpty(mToken)) {
            builder.setImAccessToken(mToken);
        }
        AuthRequest authRequest = builder.build();

        // If serialization produces no bytes, a null body is returned instead of an empty frame.
        if (authRequest.toByteString().size() <= 0) {
            return null;
        }

        RequestMsg reqMsg = RequestMsg.newBuilder()
                .setMethodId(12288)
                .setSeq(mSeq)
                .setData(authRequest.toByteString())
                .build();

        Body body = Body.newBuilder()
                .addMsgs(reqMsg.toByteString())
                .build();

        AssemblyCmdUtil acu = new AssemblyCmdUtil();
        // The login body is packed without encryption, with 1 as the first argument, whereas the
        // other packets here frame their bodies through PacketHelper.
        acu.packMsgUnEncrypt(1, body.toByteArray());
        return acu.getBuf();
    }

    @Override
    public void onServerResponse(MsgData msgData) {
        if (msgData == null)
            return;

        printResponseInfo(msgData);
        AuthResponse authResponse = null;
        // The reply is parsed for its issued access token before the status is examined, so a
        // token update is forwarded for any reply that parses, failed logins included. A parse
        // failure is swallowed and leaves authResponse null, which the redirect branch then treats
        // as a failed login.
        try {
            authResponse = AuthResponse.parseFrom(msgData.getData());
            String imAccessToken = authResponse.getIssuedImAccessToken();
            TransportLayerFactory.getInstance().getNotificationOperator().onAccessTokenUpdate(imAccessToken);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        int statusCode = msgData.getStatusCode();
        if (statusCode == 200) {
            onLoginSuccess(msgData);
        } else {
            String errMsg = msgData.getErrMsg();
            // The redirect text is tested before the status codes, so any non-200 reply carrying
            // it takes the redirect path whatever its status is.
            if ("IMCORE/ACCESS_REDIRECT".equals(errMsg)) {
                onLoginReDirect(authResponse);
            } else if (statusCode == -32000) {
                postException("LOGIN_UC_ERROR:" + errMsg);
                onLoginUCException(errMsg);
            } else if (statusCode == -32604) {
                postException("RPC_NO_PERMISSION:" + errMsg);
                onLoginAuthException(errMsg);
            } else {
                // Any other failure reports its text, or "Unknown Error" when there is none, and
                // ends as a plain login failure.
                if (TextUtils.isEmpty(errMsg)) {
                    errMsg = "Unknown Error";
                }
                postException(errMsg);
                mConnectionOperator.onLoginFailed();
            }

        }
    }

    /**
     * Wraps the text in a TAuthException and reports it through mNotification; it does not decide
     * the login outcome.
     */
    private void postException(String errMsg) {
        TAuthException tAuthException = new TAuthException(errMsg);
        mNotification.onExceptionHappened(tAuthException);
    }

    private void onLoginSuccess(MsgData msgData) {
        // The reply is parsed a second time for point id and server time; if that fails the
        // notification is skipped, but the transport operator is still told the login succeeded.
        try {
            AuthResponse authResponse = AuthResponse.parseFrom(msgData.getData());
            long pointId = authResponse.getPointId();
            int serverTime = authResponse.getServerTime();
            mNotification.onLoginSuccess(pointId, serverTime);
        } catch (InvalidProtocolBufferException e) {
            e.printStackTrace();
        }
        mConnectionOperator.onLoginSuccess();
    }


    /**
     * Lets ConnectConfigOperator update the socket settings from the redirect list and return a
     * string and integer pair, which is passed to onNeedDirectIM. A null reply, an empty list or a
     * null pair all fall through to onLoginFailed.
     */
    private void onLoginReDirect(AuthResponse response) {
        if (response != null) {
            List<String> list = response.getRedirectUrlsList();
            Pair<String, Integer> redirectUrl = null;
            if (!ListUtils.isEmpty(list)) {
                redirectUrl = ConnectConfigOperator.Instance.updateSockConfig(mNotification, list);
            }

            if (redirectUrl != null) {
                TransportLayerFactory.getInstance().getNotificationOperator().onNeedDirectIM(redirectUrl.first, redirectUrl.second);
                return;
            }
        }
        mConnectionOperator.onLoginFailed();
    }

    private void onLoginUCException(String errMsg) {
        // An empty reason cannot be matched, so it is treated as a plain failure.
        if (TextUtils.isEmpty(errMsg)) {
            mConnectionOperator.onLoginFailed();
            return;
        }
        IMLogger.d(TAG, "onLoginUCException:" + errMsg);
        // Matching ignores case. Both nonce reasons reuse the token-expired handling, so they
        // produce onTokenExpired and a login exception; unmatched reasons end as a plain failure.
        if (LoginErrorMsg.UC_AUTH_INVALID_TIMESTAMP.getDesc().equalsIgnoreCase(errMsg)) {
        /*
         * 时间戳不合法
         */
            onLoginUCExceptionInValidTimeStamp();
        } else if (LoginErrorMsg.UC_AUTH_TOKEN_EXPIRED.getDesc().equalsIgnoreCase(errMsg)) {
        /*
         * Token过期
         */
            onLoginUCExceptionTokenExpired();
        } else if (LoginErrorMsg.UC_AUTH_INVALID_TOKEN.getDesc().equalsIgnoreCase(errMsg)) {
        /*
         * Token不合法
         */
            onLoginUCExceptionInvalidToken();
        } else if (LoginErrorMsg.UC_AUTH_UNAVAILABLE_TOKEN.getDesc().equalsIgnoreCase(errMsg)) {
        /*
         * Token不可用
         */
            onLoginUCExceptionUnavailableToken();
        } else if (LoginErrorMsg.UC_NONCE_INVALID.getDesc().equalsIgnoreCase(errMsg)) {
        /*
         * nonce验证不合法
         */
            onLoginUCExceptionTokenExpired();
        } else if (LoginErrorMsg.UC_INVALID_NONCE.getDesc().equalsIgnoreCase(errMsg)) {
        /*
         * nonce无效
         */
            onLoginUCExceptionTokenExpired();
        } else {
        /*
         * 未知错误
         */
            mConnectionOperator.onLoginFailed();
        }
    }

    private void onLoginAuthException(String errMsg) {

        if (TextUtils.isEmpty(errMsg)) {
            mConnectionOperator.onLoginFailed();
            return;
        }

        // Auth-data errors are reported to listeners as an invalid token; an unsupported
        // encryption method is logged and ends as a login exception without any token
        // notification.
        if (LoginErrorMsg.AUTHDATA_ERROR.getDesc().equalsIgnoreCase(errMsg)) {
        /*
         * 认证数据错误
         */
            onLoginAuthExceptionAuthDataError();
        } else if (LoginErrorMsg.ENCRYPT_UNSUPPORTED.getDesc().equalsIgnoreCase(errMsg)) {
       /*
        * 不支持的加密方式
        */
            TransportLogUtils.E(LoginErrorMsg.ENCRYPT_UNSUPPORTED.getDesc());
            onLoginAuthExceptionEncryptUnsupported();
        } else {
            mConnectionOperator.onLoginFailed();
        }
    }


    @Override
    public void onSendFailed() {

    }


    /******************************************************************************************************************************************************
     *
     *				Token验证的处理
     *
     ******************************************************************************************************************************************************/


    /**
     * 时间戳无效
     */
    private void onLoginUCExceptionInValidTimeStamp() {
        // Each handler in this group logs through UploadLogE, sends one token notification and
        // then calls onLoginException, unlike the unmatched cases, which call onLoginFailed.
        TransportLogUtils.UploadLogE(TAG, "onLoginUCExceptionInValidTimeStamp");
        mNotification.onTokenInvalidTimeStamp();
        mConnectionOperator.onLoginException();
    }

    /**
     * Token过期
     */
    private void onLoginUCExceptionTokenExpired() {
        TransportLogUtils.UploadLogE(TAG, "onLoginUCExceptionTokenExpired");
        mNotification.onTokenExpired();
        mConnectionOperator.onLoginException();
    }

    /**
     * Token不可用
     */
    private void onLoginUCExceptionUnavailableToken() {
        TransportLogUtils.UploadLogE(TAG, "onLoginUCExceptionUnavailableToken");
        mNotification.onTokenUnavailable();
        mConnectionOperator.onLoginException();
    }

    /**
     * Token不合法
     */
    private void onLoginUCExceptionInvalidToken() {
        TransportLogUtils.UploadLogE(TAG, "onLoginUCExceptionInvalidToken");
        mNotification.onTokenInvalid();
        mConnectionOperator.onLoginException();
    }

    /******************************************************************************************************************************************************
     *
     *				认证数据验证的处理
     *
     ******************************************************************************************************************************************************/

    /**
     * 认证数据错误
     */
    private void onLoginAuthExceptionAuthDataError() {
        // Reuses the invalid-token notification, so listeners receive the same signal for
        // auth-data errors as for invalid tokens.
        TransportLogUtils.UploadLogE(TAG, "onLoginAuthExceptionAuthDataError");
        mNotification.onTokenInvalid();
        mConnectionOperator.onLoginException();
    }

    /**
     * 请求不支持的加密方式
     */
    private void onLoginAuthExceptionEncryptUnsupported() {
        TransportLogUtils.UploadLogE(TAG, "onLoginAuthExceptionEncryptUnsupported");
        mConnectionOperator.onLoginException();
    }
}
