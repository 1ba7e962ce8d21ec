package com.nd.android.coresdk.common.environmentConfig;

import android.text.TextUtils;

import com.nd.sdp.im.imcore.callback.IGetHostInfoCallback;

/**
 * im 长连接地址配置（IM core 通过 provider 取得）
 */
public class SocketConfig implements IGetHostInfoCallback {
    private static final String HOST = "lbsim.example";
    private static final String PROPERTY_HOST = "IM_LBS_HOST";
    private static final int PORT = 443;
    private static final String PROPERTY_PORT = "IM_LBS_HOST_PORT";

    /**
     * Reads key IM_LBS_HOST, falling back to HOST.
     */
    @Override
    public String getHost() {
        String host = IMConfigManager.getConfig(PROPERTY_HOST);
        if (TextUtils.isEmpty(host)) {
            return HOST;
        }
        return host;
    }

    /**
     * Reads key IM_LBS_HOST_PORT; a missing, non-numeric or non-positive value gives PORT.
     */
    @Override
    public int getPort() {
        String port = IMConfigManager.getConfig(PROPERTY_PORT);
        try {
            int value = Integer.parseInt(port);
            return value > 0 ? value : PORT;
        } catch (NumberFormatException e) {
            return PORT;
        }
    }
}
