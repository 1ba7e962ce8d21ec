/*
 * Exposes the QR-code login base URL by reading it from EnvironmentConfig on every call.
 */
package nd.sdp.android.im.sdk.im;

import nd.sdp.android.im.sdk.EnvironmentConfig;

/**
 * 二维码登录地址工具类
 */
public class QrcodeLoginAddrUtils {

    public static String getBaseUrl() {
        return EnvironmentConfig.getQrcodeLoginUrl();
    }
}
