/*
 * Reports whether TalkBack is running by reading two secure system settings. The accessibility
 * master switch is read first, and only when it is on is the colon-separated list of enabled
 * accessibility services scanned for a TalkBack entry.
 */
package com.nd.hy.android.lesson.utils;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

public class AccessibilityUtil {

    public static boolean isAccessibilitySettingsOn(Context mContext) {
        if (mContext == null) {
            return false;
        }
        // Stays 0 when the setting cannot be found, so a missing switch is treated the same as
        // accessibility being off.
        int accessibilityEnabled = 0;
        try {
            accessibilityEnabled = Settings.Secure.getInt(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ACCESSIBILITY_ENABLED);

            Log.v(TAG, "accessibilityEnabled = " + accessibilityEnabled);
        } catch (Settings.SettingNotFoundException e) {
            Log.e(TAG, "Error finding setting, default accessibility to not found: "
                    + e.getMessage());
        }
        TextUtils.SimpleStringSplitter mStringColonSplitter = new TextUtils.SimpleStringSplitter(
                ':');

        // Only the exact value 1 counts as enabled; any other value skips the service scan and
        // returns false.
        if (accessibilityEnabled == 1) {
            Log.v(TAG, "***ACCESSIBILIY IS ENABLED*** -----------------");
            String settingValue = Settings.Secure.getString(
                    mContext.getApplicationContext().getContentResolver(),
                    Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
            if (settingValue != null) {
                mStringColonSplitter.setString(settingValue);
                // Entries are checked in order with a substring match, for example
                // "pkg/.OtherService:pkg/.TalkBackService" returns true on the second entry, while
                // a null setting or a list without that name falls through to false.
                while (mStringColonSplitter.hasNext()) {
                    String accessabilityService = mStringColonSplitter.next();

                    Log.v(TAG, "-------------- > accessabilityService :: " + accessabilityService);
                    if (accessabilityService.contains("TalkBackService")) {
                        Log.v(TAG, "We've found the correct setting - accessibility is switched on!");
                        return true;
                    }
                }
            }
        } else {
            Log.v(TAG, "***ACCESSIBILIY IS DISABLED***");
        }

        return false;
    }

    private static final String TAG = "AccessibilityUtil";
}
