/*
 * Reads an Android system property by reflection on android.os.SystemProperties.get, asking it for
 * "unknown" when the key is unset; defValue comes back only when the reflective lookup itself
 * throws.
 */
package com.nd.adhoc.push.util;

import java.lang.reflect.Method;

/**
 * Util class of SDK setting
 *
 */
public class SettingSDK {

    public static String getSystemVersion(final String key, final String defValue) {
        String value = defValue;

        try {
            Class<?> cls = Class.forName("android.os.SystemProperties");
            Method method = cls.getMethod("get", String.class, String.class);
            value = (String) method.invoke(cls, key, "unknown");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable throwable) {
        }

        return value;
    }

}
