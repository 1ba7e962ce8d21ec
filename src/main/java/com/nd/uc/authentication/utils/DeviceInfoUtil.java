package com.nd.uc.authentication.utils;

import android.content.Context;

/**
 * 设备标识（与 UC SDK 的 DeviceInfoUtil 一致）
 */
public final class DeviceInfoUtil {

    private DeviceInfoUtil() {
    }

    /**
     * 设备唯一标识
     */
    public static String getUniqueIdentification(Context context) {
        return com.nd.uc.account.internal.util.DeviceInfoUtil.getUniqueIdentification(context);
    }

    /**
     * 由设备唯一标识得到的 UC 设备 id
     */
    public static String getUcDeviceId(String identification) {
        return com.nd.uc.account.internal.util.DeviceInfoUtil.getUcDeviceId(identification);
    }

    /**
     * 本机的 UC 设备 id
     */
    public static String getUcDeviceId() {
        return com.nd.uc.account.internal.util.DeviceInfoUtil.getUcDeviceId();
    }
}
