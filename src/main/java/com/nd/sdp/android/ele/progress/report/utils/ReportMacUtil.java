/*
 * Signs progress data with HMAC-SHA256 keyed by the current user's MAC key and returns the digest
 * as trimmed Base64. The list overload serializes with Gson first, so the signature covers exactly
 * that JSON text.
 */
package com.nd.sdp.android.ele.progress.report.utils;

import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.smartcan.accountclient.UCManager;

import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * 计算mac签名
 * <p>
 */
public class ReportMacUtil {

    public static String getMacBody(List<VideoProgress> videoProgress) {

        return getMacBody(new Gson().toJson(videoProgress));
    }

    public static String getMacBody(String json) {
        // Requires a logged-in user with a MAC token; the chain is dereferenced without null
        // checks.
        String mMacKey = UCManager.getInstance().getCurrentUser().getMacToken().getMacKey();
        return encryptHMac256(json, mMacKey);
    }

    private static String encryptHMac256(String content, String secret) {
        String result = "";
        try {
            SecretKeySpec keySpec = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance(keySpec.getAlgorithm());
            mac.init(keySpec);
            byte[] encryptBuff = mac.doFinal(content.getBytes());
            // trim drops the trailing newline that Base64.DEFAULT appends.
            result = Base64.encodeToString(encryptBuff, Base64.DEFAULT).trim();
            Log.i("ReportMacUtil", "content:" + content + " result:" + result);
        } catch (Exception ignored) {
        }
        // Any exception leaves the empty-string result.
        return result;
    }

}
