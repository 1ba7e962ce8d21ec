/*
 * Android helpers for the push code. They create the high-importance notification channel whose id
 * comes from Constant, read system properties by running the getprop command, match the device
 * manufacturer, and start an activity only when some activity resolves the intent. isSupport
 * builds on getProp, and both start methods build on isIntentAvailable; each adds NEW_TASK when
 * the context is not an Activity.
 */
package com.nd.sdp.hyacinthpush.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.text.TextUtils;

import com.nd.sdp.hyacinthpush.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public final class Utils {

    public static void initChannel(Context context) {
        // Notification channels exist only from API 26 (O), so on older versions the method does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String title = context.getString(R.string.hyacinth_push_name);
            String content = context.getString(R.string.hyacinth_push_description);
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel channel = new NotificationChannel(Constant.NOTIFICATION_CHANNEL_ID, title, importance);
            channel.setDescription(content);
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not fail, so calling this more than
            // once is harmless.
            manager.createNotificationChannel(channel);
        }
    }


    public static String getProp(String name) {
        String line;
        BufferedReader input = null;
        Process p = null;
        try {
            // Runs a separate process that prints the property, and only the first line of its
            // output is read.
            p = Runtime.getRuntime().exec("getprop " + name);
            input = new BufferedReader(new InputStreamReader(p.getInputStream()), 1024);
            // An unset property prints nothing useful, so line comes back empty or null; callers
            // such as isSupport treat both as absent.
            line = input.readLine();
            input.close();
        } catch (IOException ex) {
            Logger.e("Unable to read prop " + name + ex.getMessage());
            // Returns null on an I/O failure; the finally block still closes the reader and
            // destroys the process.
            return null;
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (p != null) {
                // Destroying the process makes sure no getprop child is left running after its
                // first line has been read.
                p.destroy();
            }
        }
        return line;
    }

    public static boolean isSupport(String prop) {
        // True only when the property's output is non-empty, so a failed read (null) and an unset
        // property ("") both give false.
        return !TextUtils.isEmpty(getProp(prop));
    }

    public static boolean isSupportByManufacturer(String manufacturer) {
        String manufac = Build.MANUFACTURER;
        // Case-insensitive match with the device manufacturer, e.g. "XIAOMI" matches "Xiaomi"; a
        // null or empty argument always gives false.
        return !TextUtils.isEmpty(manufacturer) && manufacturer.equalsIgnoreCase(manufac);
    }

    public static boolean isIntentAvailable(Context context, Intent pushIntent) {
        // Flags 0 return every matching activity; a non-empty list means at least one activity can
        // handle the intent.
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(pushIntent, 0);
        return resolveInfos.size() > 0;
    }

    /**
     * 检查系统中是否存在可响应的intent，若存在，则start；否则，提示intent非法
     * @param context
     * 参数
     * @param pushIntent     intent参数
     */
    public static void startActivity(final Context context, final Intent pushIntent) {
        final boolean isIntentAvailable = isIntentAvailable(context, pushIntent);
        if (isIntentAvailable) {
            Logger.e("startActivity:" + context + "," + pushIntent.toUri(0));
            // Every non-activity context gets NEW_TASK here. Starting an activity from a
            // non-activity context without that flag throws.
            if (!(context instanceof Activity)) {
                pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(pushIntent);
        } else {
            Logger.e("intent is not exist");
        }
    }

    /**
     * 检查系统中是否存在可响应的intent，若存在，则start；否则，提示intent非法
     * 启动前移除 android.intent.category.BROWSABLE category
     *
     * @param context
     * 参数
     * @param pushIntent     intent参数
     */
    public static void startActivityWithoutCategory(final Context context, final Intent pushIntent) {
        // The category is removed before the availability check, so the check resolves the
        // intent without BROWSABLE.
        pushIntent.removeCategory("android.intent.category.BROWSABLE");
        final boolean isIntentAvailable = isIntentAvailable(context, pushIntent);
        if (isIntentAvailable) {
            Logger.e("startActivity:" + context + "," + pushIntent.toUri(0));
            if (!(context instanceof Activity)) {
                pushIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(pushIntent);
        } else {
            Logger.e("intent is not exist");
        }
    }
}
