/*
 * Static helpers for dynamic QR code URLs: one checks whether a URL starts with the dynamic-create
 * base URL in QRCodeHttpCom, and the other extracts the code after the last slash.
 */
package com.nd.qrcode.dynamics;

import android.text.TextUtils;

import com.nd.qrcode.http.QRCodeHttpCom;

public class DynamicsQRCodeManager {
    private DynamicsQRCodeManager() {

    }

    public static String getDynamicsURLCode(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        } else {
            return url.substring(url.lastIndexOf("/") + 1);
        }
    }

    public static boolean isDynamicQrcodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            return url.startsWith(QRCodeHttpCom.BASE_DYNAMICS_CREATE_URL);
        }
    }
}
