package com.nd.sdp.android.common.badger.impl;

import android.app.Notification;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/**
 * 桌面图标角标：ShortcutBadger.with(context).notification(n).count(3) 设置未读数，
 * remove() 清除。角标数写进随角标发出的通知（Notification.number），
 * 并以启动器通用的BADGE_COUNT_UPDATE广播告诉桌面
 */
public final class ShortcutBadger {

    private static final String TAG = "ShortcutBadger";

    public static final String ACTION_BADGE_COUNT_UPDATE = "android.intent.action.BADGE_COUNT_UPDATE";
    public static final String EXTRA_BADGE_COUNT = "badge_count";
    public static final String EXTRA_BADGE_COUNT_PACKAGE_NAME = "badge_count_package_name";
    public static final String EXTRA_BADGE_COUNT_CLASS_NAME = "badge_count_class_name";

    private final Context mContext;
    private Notification mNotification;

    private ShortcutBadger(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ShortcutBadger with(Context context) {
        return new ShortcutBadger(context);
    }

    /**
     * 随角标一起发出的通知（部分桌面从通知读取角标数）
     */
    public ShortcutBadger notification(Notification notification) {
        mNotification = notification;
        return this;
    }

    /**
     * 设置角标数，小于等于0时清除角标
     *
     * @return 是否已告诉桌面
     */
    public boolean count(int badgeCount) {
        int count = Math.max(badgeCount, 0);
        if (mNotification != null) {
            mNotification.number = count;
        }
        ComponentName launcher = getLauncherComponent();
        if (launcher == null) {
            return false;
        }
        Intent intent = new Intent(ACTION_BADGE_COUNT_UPDATE);
        intent.putExtra(EXTRA_BADGE_COUNT, count);
        intent.putExtra(EXTRA_BADGE_COUNT_PACKAGE_NAME, launcher.getPackageName());
        intent.putExtra(EXTRA_BADGE_COUNT_CLASS_NAME, launcher.getClassName());
        try {
            mContext.sendBroadcast(intent);
            return true;
        } catch (Exception e) {
            Log.w(TAG, "count: " + e.getMessage());
            return false;
        }
    }

    /**
     * 清除角标
     */
    public boolean remove() {
        return count(0);
    }

    private ComponentName getLauncherComponent() {
        Intent launchIntent = mContext.getPackageManager().getLaunchIntentForPackage(mContext.getPackageName());
        return launchIntent == null ? null : launchIntent.getComponent();
    }
}
