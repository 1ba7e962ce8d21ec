/*
 * Resolves the conversation-file service name and URL. The static initializer reads both keys at
 * class load and overwrites the built-in defaults in serviceName and transmitUrl when they are
 * set. Each getter then reads its key again on first call and falls back to those fields, caching
 * the outcome in mServiceName or mUrl.
 */
package com.nd.android.coresdk.common.environmentConfig;

import android.text.TextUtils;

/**
 * 传输服务配置
 */

public class TransmitConfig {
    private static String mServiceName;
    private static String mUrl;


    //系统配置中可以配置convFile
    private static final String PROPERTY_IM_CHAT_SERVICE = "IM_CHAT_SERVICE";
    private static String serviceName = "im_conversation_file";
    //系统配置中可以配置转发服务url
    private static final String PROPERTY_IM_CONV_FILE_URL = "IM_CONV_FILE_URL";
    private static String transmitUrl = "https://im-conv-file.service.example/v0.2";

    static {
        String url = IMConfigManager.getConfig(PROPERTY_IM_CONV_FILE_URL);
        if (!TextUtils.isEmpty(url)) {
            transmitUrl = url;
        }

        String name = IMConfigManager.getConfig(PROPERTY_IM_CHAT_SERVICE);
        if (!TextUtils.isEmpty(name)) {
            serviceName = name;
        }
    }

    /**
     * 获取传输服务名字
     */
    public static String getServiceName() {
        // The key is read a second time here, so a value configured after class load can still be
        // picked up on the first call.
        if (TextUtils.isEmpty(mServiceName)) {
            mServiceName = IMConfigManager.getConfig(PROPERTY_IM_CHAT_SERVICE);
            if (TextUtils.isEmpty(mServiceName)) {
                mServiceName = serviceName;
            }
        }
        return mServiceName;
    }

    /**
     * 获取传输服务url
     */
    public static String getTransmitUrl() {
        if (TextUtils.isEmpty(mUrl)) {
            mUrl = IMConfigManager.getConfig(PROPERTY_IM_CONV_FILE_URL);
            if (TextUtils.isEmpty(mUrl)) {
                mUrl = transmitUrl;
            }
        }
        return mUrl;
    }
}
