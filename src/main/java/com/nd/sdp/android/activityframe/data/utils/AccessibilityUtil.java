/*
 * Reports whether the TalkBack screen reader is active by reading two secure settings. It first
 * reads the global accessibility flag. Only when that flag is 1 does it scan the colon-separated
 * list of enabled services for an entry containing TalkBackService.
 */
package com.nd.sdp.android.activityframe.data.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

public class AccessibilityUtil {
    /** 判断是否开启了TalkBack */
    public static boolean isAccessibilitySettingsOn(Context mContext) {
        // A null context returns false without reading any settings.
        if (mContext == null) {return false;}

        // The default of 0 means a missing setting falls into the disabled branch.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);
            Log.v("AccessibilityUtil", "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Log.e("AccessibilityUtil", "Error finding setting, default accessibility to not found: " + e.getMessage());
        }

        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(':');

        // Only the value 1 counts as enabled; any other value logs and returns false.
        if (accessibilityEnabled == 1) {
            Log.v("AccessibilityUtil", "***ACCESSIBILIY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            // A null service list skips the scan and returns false.
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                // The splitter yields one service per colon-separated segment, and each is checked
                // in order.
                while (mStringColonSplitter.hasNext()) {
                    String accessabilityService = mStringColonSplitter.next();
                    Log.v("AccessibilityUtil", "-------------- > accessabilityService :: " + accessabilityService);
                    // This is a substring match, so any entry containing TalkBackService returns
                    // true at the first hit.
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
