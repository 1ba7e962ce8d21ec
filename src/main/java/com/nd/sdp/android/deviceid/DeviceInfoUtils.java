/*
 * Derives a device identifier once and keeps it in the private preferences file named by NAME_OLD.
 * getDeviceId joins a digit string built from build fields, either the system Android id or a
 * stored random UUID chosen by the saved privacy flag, and the serial number, then hashes them to
 * uppercase MD5 hex. setPrivacyAgreement writes that flag, so it changes the id only if called
 * before the first id is stored.
 */
package com.nd.sdp.android.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class DeviceInfoUtils {
    private static final String NAME_OLD = "cloud_atlas";
    private static final String DEVICEID = NAME_OLD + "__deviceid";
    private static final String CLOUD_UUID = NAME_OLD+"_UUID";
    private static final String AGREE_TO_PRIVACY__AGREEMENT = "Agree_to_privacy_AGREE_TO_PRIVACY__AGREEMENT";

    /**
     * Returns false without writing when cls or context is null; cls only labels the log line, and
     * agreement must be non-null because putBoolean unboxes it.
     */
    public static boolean setPrivacyAgreement(Context context, Boolean agreement,Class cls){
        if(cls==null||context==null){
            return false;
        }
        Log.i(DeviceInfoUtils.class.getSimpleName(),cls.getName()+" 设置隐私协议结果 "+agreement);
        SharedPreferences sp = context.getSharedPreferences(NAME_OLD,
                Context.MODE_PRIVATE);
        sp.edit().putBoolean(AGREE_TO_PRIVACY__AGREEMENT,agreement).commit();
        return true;
    }

    public static String getDeviceId(Context context) {
        if(context==null){
            return null;
        }
        SharedPreferences sp = context.getSharedPreferences(NAME_OLD,
                Context.MODE_PRIVATE);
        // A stored non-blank id skips all computation, so the id stays fixed until app data is
        // cleared.
        String deviceId = sp.getString(DEVICEID, null);
        if (deviceId != null && deviceId.trim().length() > 0) {
            return deviceId;
        }

        String deviceInfo = calculateDeviceInfoId();

        String temp = getAndroidId(context);

        String serialNumber = Build.SERIAL;
        if (Build.VERSION.SDK_INT >= 26) {
            int read = context.checkSelfPermission("android.permission.READ_PHONE_STATE");
            if (read == PackageManager.PERMISSION_GRANTED) {
                // On API 26 and later getSerial is used only when READ_PHONE_STATE is granted;
                // otherwise the Build.SERIAL value is kept and a warning logged.
                serialNumber = Build.getSerial();
            } else {
                Log.w("DeviceInfoUtils", "permission.READ_PHONE_STATE 需要在代码里动态获取,否则为unknow!");
            }
        }

        deviceId = toMd5((deviceInfo+temp+serialNumber));
        sp.edit().putString(DEVICEID, deviceId).commit();
        return deviceId;
    }

    private static String getAndroidId(Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences(NAME_OLD,
                Context.MODE_PRIVATE);
        Boolean isAgree = sharedPreferences.getBoolean(AGREE_TO_PRIVACY__AGREEMENT, false);
        if (isAgree) {
            // 同意隐私协议直接返回android_id
            return Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            // 隐私协议不同意，拼接sharedPreferences的UUID字符串
            String temp = sharedPreferences.getString(CLOUD_UUID, null);
            // Created and committed once, so later calls without agreement reuse the same UUID.
            if (temp == null) {
                temp = UUID.randomUUID().toString();
                sharedPreferences.edit().putString(CLOUD_UUID, temp).commit();
            }
            return temp;
        }
    }
        // 转换为MD5大写十六进制字符串
        private static String toMd5(String src) {
            MessageDigest digest = null;
            try {
                digest = MessageDigest.getInstance("MD5");
                digest.update(src.getBytes(), 0, src.length());

                byte[] bytes = digest.digest();
                StringBuilder result = new StringBuilder();
                for (int b : bytes) {
                    // Masking maps the signed byte to 0..255, and values up to 15 get a leading
                    // zero so each byte yields two hex digits: 0x0A gives "0a" and -1 gives "ff",
                    // uppercased at the end.
                    if ((b = b & 0x000000FF) <= 0x0F) {
                        result.append("0");
                    }
                    result.append(Integer.toHexString(b));
                }
                return result.toString().toUpperCase();
            } catch (NoSuchAlgorithmException e) {
                Log.w("DeviceInfoUtils", e.getMessage());
                // On failure the concatenated input is returned unhashed.
                return src;
            }
        }

    /**
     * 获取设备参数，不修改此代码，保证deviceID不变
     */
        private static void appendDeviceInfo(StringBuilder builder, String prop) {
            if (prop != null) {
                // Each field contributes one digit: a 12-character value adds "2", a null adds
                // "0".
                builder.append(prop.length() % 10);
            } else {
                builder.append("0");
            }
        }

    /**
     * deviceId算法的实现，不修改此代码，保证deviceID不变
     */
        private static String calculateDeviceInfoId() {
            // Starting from "35" and appending one digit for each of the 13 fields gives a
            // 15-character string.
            StringBuilder devIDShort = new StringBuilder("35");
            appendDeviceInfo(devIDShort, android.os.Build.BOARD);
            appendDeviceInfo(devIDShort, android.os.Build.BRAND);
            appendDeviceInfo(devIDShort, android.os.Build.CPU_ABI);
            appendDeviceInfo(devIDShort, android.os.Build.DEVICE);
            appendDeviceInfo(devIDShort, android.os.Build.DISPLAY);
            appendDeviceInfo(devIDShort, android.os.Build.HOST);
            appendDeviceInfo(devIDShort, android.os.Build.ID);
            appendDeviceInfo(devIDShort, android.os.Build.MANUFACTURER);
            appendDeviceInfo(devIDShort, android.os.Build.MODEL);
            appendDeviceInfo(devIDShort, android.os.Build.PRODUCT);
            appendDeviceInfo(devIDShort, android.os.Build.TAGS);
            appendDeviceInfo(devIDShort, android.os.Build.TYPE);
            appendDeviceInfo(devIDShort, android.os.Build.USER);
            return devIDShort.toString();
        }

}
