package com.nd.android.socialshare.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;

/**
 * 各平台授权信息（usid、token、过期时间）的本地保存；token 以 AesHelper 加密后保存
 */
public class OauthHelper {

    private static final String PREFS = "umeng_socialize_oauth";

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getUsid(Context context, SHARE_MEDIA platform) {
        return platform == null ? null : prefs(context).getString(platform + "_usid", null);
    }

    public static void setUsid(Context context, SHARE_MEDIA platform, String usid) {
        if (platform != null) {
            prefs(context).edit().putString(platform + "_usid", usid).apply();
        }
    }

    /**
     * Authorised: a usid or a token is kept. Not expired: no expiry kept, or the expiry (the time
     * of saving plus expires_in seconds) is still ahead.
     */
    public static boolean isAuthenticatedAndTokenNotExpired(Context context, SHARE_MEDIA platform) {
        if (platform == null) {
            return false;
        }
        SharedPreferences p = prefs(context);
        if (TextUtils.isEmpty(p.getString(platform + "_usid", null)) && !p.contains(platform + "_token")) {
            return false;
        }
        long expiresAt = p.getLong(platform + "_expires_at", 0);
        return expiresAt == 0 || expiresAt > System.currentTimeMillis();
    }

    public static void saveTokenExpiresIn(Context context, SHARE_MEDIA platform, String expiresIn) {
        if (platform == null || TextUtils.isEmpty(expiresIn)) {
            return;
        }
        try {
            long seconds = Long.parseLong(expiresIn.trim());
            prefs(context).edit().putLong(platform + "_expires_at", System.currentTimeMillis() + seconds * 1000).apply();
        } catch (NumberFormatException e) {
            // 过期时间不是数字时不保存
        }
    }

    public static void removeTokenExpiresIn(Context context, SHARE_MEDIA platform) {
        if (platform != null) {
            prefs(context).edit().remove(platform + "_expires_at").apply();
        }
    }

    public static void saveAccessToken(Context context, SHARE_MEDIA platform, String token, String secret) {
        if (platform != null) {
            prefs(context).edit()
                    .putString(platform + "_token", AesHelper.encrypt(token))
                    .putString(platform + "_secret", AesHelper.encrypt(secret))
                    .apply();
        }
    }

    /**
     * @return {token, secret}，没有时为 null
     */
    public static String[] getAccessToken(Context context, SHARE_MEDIA platform) {
        SharedPreferences p = prefs(context);
        if (platform == null || !p.contains(platform + "_token")) {
            return null;
        }
        return new String[]{AesHelper.decrypt(p.getString(platform + "_token", null)),
                AesHelper.decrypt(p.getString(platform + "_secret", null))};
    }

    public static void saveRefreshToken(Context context, SHARE_MEDIA platform, String refreshToken) {
        if (platform != null) {
            prefs(context).edit().putString(platform + "_refresh_token", AesHelper.encrypt(refreshToken)).apply();
        }
    }

    public static void saveRefreshTokenExpires(Context context, SHARE_MEDIA platform, long expires) {
        if (platform != null) {
            prefs(context).edit().putLong(platform + "_refresh_token_expires", expires).apply();
        }
    }

    /**
     * 删除平台的授权信息（usid 与 token）
     */
    public static void remove(Context context, SHARE_MEDIA platform) {
        if (platform != null) {
            prefs(context).edit()
                    .remove(platform + "_usid")
                    .remove(platform + "_token")
                    .remove(platform + "_secret")
                    .remove(platform + "_refresh_token")
                    .remove(platform + "_refresh_token_expires")
                    .apply();
        }
    }

    public static void clearQauth(Context context) {
        prefs(context).edit().clear().apply();
    }
}
