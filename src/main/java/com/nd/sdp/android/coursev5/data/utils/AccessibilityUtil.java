/*
 * Reports whether TalkBack is running by reading two secure system settings: the global
 * accessibility switch, then the colon-separated list of enabled accessibility services. The list
 * is read only when the switch equals 1. The method returns true as soon as one entry names
 * TalkBackService. Every other case returns false: a null context, a missing setting, a null list
 * or no match.
 */
package com.nd.sdp.android.coursev5.data.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

/**
 * 可访问性操作相关的工具类
 */

public class AccessibilityUtil {

    /**
     * 判断是否开启了TalkBack模式
     *
     * @param mContext context
     * @return true有
     */
    public static boolean isAccessibilitySettingsOn(Context mContext) {

        if(mContext == null){
            return false;
        }

        // Stays 0 if the setting is missing, so a missing setting counts as disabled.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = android.provider.Settings.Secure.getInt(mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            Log.v("AccessibilityUtil", "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("AccessibilityUtil", "Error finding setting, default accessibility to not found: "
                    + e.getMessage());
        }
        // The enabled-services setting holds entries joined by ':', so each entry is one service
        // component name.
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        if (accessibilityEnabled == 1) {
            Log.v("AccessibilityUtil", "***ACCESSIBILIY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                while (mStringColonSplitter.hasNext()) {
                    String accessibilityService = mStringColonSplitter.next();

                    Log.v("AccessibilityUtil", "-------------- > accessabilityService :: " + accessibilityService);

                    // This is a substring match, so for "a/b.Other:c/d.TalkBackService" the second
                    // entry matches and true is returned.
                    if (accessibilityService.contains("TalkBackService")){
                        Log.v("AccessibilityUtil", "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        } else {
            Log.v("AccessibilityUtil", "***ACCESSIBILIY IS DISABLED***");
        }

        // Reached when accessibility is off, the service list is null or no entry contains
        // TalkBackService.
        return false;
    }

}
