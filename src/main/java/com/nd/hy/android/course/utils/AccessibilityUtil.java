/*
 * Reports whether accessibility is on in Settings.Secure and an enabled accessibility service
 * whose name contains "TalkBackService" is listed.
 */
package com.nd.hy.android.course.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

/**
 * 无障碍设置工具类
 */
public class AccessibilityUtil {

    /**
     * Returns true only when ACCESSIBILITY_ENABLED reads 1 and a matching service is found; a null
     * context returns false.
     */
    public static boolean isAccessibilitySettingsOn(Context context) {
        if (context == null) {
            return false;
        }

        // Stays 0 when the setting is missing and the lookup throws, which leads to the disabled
        // branch and false.
        int accessibilityEnabled = 0;

        try {
            accessibilityEnabled = Settings.Secure.getInt(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            Log.v("AccessibilityUtil", "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("AccessibilityUtil", "Error finding setting, default accessibility to not found: "
                    + e.getMessage());
        }

        // ENABLED_ACCESSIBILITY_SERVICES is a colon-separated list of service component names;
        // "a/a.X:b/b.TalkBackService" splits into two entries, and the second one matches.
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            Log.v("AccessibilityUtil", "***ACCESSIBILIY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessabilityService = mStringColonSplitter.next();

                    Log.v("AccessibilityUtil", "-------------- > accessabilityService :: " + accessabilityService);
                    //TalkBack
                    if (accessabilityService.contains("TalkBackService")) {
                        Log.v("AccessibilityUtil", "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        } else {
            Log.v("AccessibilityUtil", "***ACCESSIBILIY IS DISABLED***");
        }

        return false;
    }


}
