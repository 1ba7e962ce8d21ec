package com.nd.sdp.android.im.push.binder;

import android.text.TextUtils;

import com.nd.sdp.android.im.push.PushConfig;
import com.nd.sdp.android.im.push.SdpPushCompatSDK;

/**
 * Binds the signed-in user to this device on the push admin server.
 *
 * @param <D> result of binding by a new device token
 * @param <B> result of bind and unbind
 */
public abstract class BaseBinder<D, B> {

    private final String mDeviceToken;

    public BaseBinder(String deviceToken) {
        mDeviceToken = deviceToken;
    }

    public String getDeviceToken() {
        return mDeviceToken;
    }

    /**
     * The push SDK's id of this device, the key the admin server binds users to.
     */
    protected String getCurrentDeviceID() {
        return SdpPushCompatSDK.getDeviceid();
    }

    /**
     * Empty when binding can go on; otherwise why it cannot (push not started, no admin server,
     * no device token).
     */
    protected String checkConfig(String deviceToken) {
        PushConfig config = SdpPushCompatSDK.getConfig();
        if (config == null) {
            return "push not started";
        }
        if (TextUtils.isEmpty(config.getPushServer())) {
            return "push server not config";
        }
        if (TextUtils.isEmpty(config.getAppid())) {
            return "push app id not config";
        }
        if (TextUtils.isEmpty(deviceToken)) {
            return "no device token";
        }
        return "";
    }

    public abstract D bindByDeviceID(String deviceID) throws Throwable;

    public abstract B bind(String... args) throws Throwable;

    public abstract B unbind() throws Throwable;

    public abstract String name();
}
