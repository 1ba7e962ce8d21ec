/*
 * Signs a request body with HMAC-SHA256, keyed by the current user's MAC key, and returns the
 * result in Base64.
 */
package com.nd.sdp.android.ele.study.plan.player.utils;

import android.util.Base64;

import com.nd.smartcan.accountclient.UCManager;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class MacUtil {

    public static String getMacBody(String str) {
        // Needs a signed-in user with a MAC token.
        String ACKey = UCManager.getInstance().getCurrentUser().getMacToken().getMacKey();
        return encryptHMac256(str, ACKey);
    }

    private static String encryptHMac256(String data, String key) {
        String result = "";

        try {
            SecretKeySpec smkey = new SecretKeySpec(key.getBytes(), "HmacSHA256");
            final Mac mac = Mac.getInstance(smkey.getAlgorithm());
            mac.init(smkey);
            // Both key and data use the platform default charset; Base64.DEFAULT adds a line
            // break, which trim removes.
            byte[] out = mac.doFinal(data.getBytes());
            result = android.util.Base64.encodeToString(out, Base64.DEFAULT).trim();
        } catch (Exception e) {
            // signing failed: fall back to an empty signature
        }
        return result;
    }
}
