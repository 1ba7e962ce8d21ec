/*
 * Resolves the transmit service name and the conversation-file base URL from the im-coresdk
 * component's config, falling back to built-in defaults. Each value is cached in a static field
 * once a lookup returns a non-empty value.
 */
package com.nd.android.coresdkimpl_upload;

import android.text.TextUtils;

import com.nd.sdp.android.proxylayer.configProxy.ConfigProxy;

public class TransmitConfig {
    private static final String COMPONENT_NAME = "com.nd.sdp.component.im.im-coresdk";

    private static final String PROPERTY_IM_CHAT_SERVICE = "IM_CHAT_SERVICE";
    private static String serviceName = "im_conversation_file";
    private static String mServiceName;

    private static final String PROPERTY_IM_CONV_FILE_URL = "IM_CONV_FILE_URL";
    private static String transmitUrl = "https://im-conv-file.example/v0.2";

    private static String mUrl;

    static String getServiceName() {
        // The cache test uses emptiness, so an empty result is looked up again on the next call.
        if (TextUtils.isEmpty(mServiceName)) {
            mServiceName = ConfigProxy.getService(COMPONENT_NAME, PROPERTY_IM_CHAT_SERVICE, serviceName);
        }
        return mServiceName;
    }

    static String getTransmitUrl() {
        if (TextUtils.isEmpty(mUrl)) {
            // Missing config falls back to transmitUrl; that base is then used to build the token
            // and registration URLs.
            mUrl = ConfigProxy.getService(COMPONENT_NAME, PROPERTY_IM_CONV_FILE_URL, transmitUrl);
        }
        return mUrl;
    }
}
