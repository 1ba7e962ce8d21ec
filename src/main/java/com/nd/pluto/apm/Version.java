/*
 * Holds the build's version values: versionCode is set only when an instance is constructed and
 * stays 0 until then, and the version name is built lazily from three probe version strings joined
 * by "|".
 */
package com.nd.pluto.apm;

import android.text.TextUtils;

public class Version {
    /**
     * 版本号
     */
    public static long versionCode;
    public static String versionName;

    public static String qcCrash = "1_0_8_32_master";
    public static String qcBlock = "1_1_8_32_master";
    public static String qcNetwork = "1_9_139_master";

    public Version() {
        versionCode = 2L;
        versionName = "";
    }

    /**
     * 获取总版本
     *
     * @return long
     */
    public static long getVersionCode() {
        return versionCode;
    }

    /**
     * 获取版本名称
     *
     * @return String
     */
    public static String getVersionName() {
        // An empty name is filled on first use, so a name set before the first call is returned as
        // is.
        if (TextUtils.isEmpty(versionName)) {
            versionName = qcCrash + "|" + qcBlock + "|" + qcNetwork;
        }
        return versionName;
    }
}
