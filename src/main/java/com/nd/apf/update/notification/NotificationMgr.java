/*
 * Keeps a single download-style notification per channel id and updates it with a title and a
 * percentage progress bar. The constructor captures the system notification manager, the package
 * name and a NotificationBuilder. createNotification sets the title, text and icon and posts the
 * notification; later setProgress calls reuse the same builder and id, so each post replaces the
 * previous one.
 */
package com.nd.apf.update.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

/**
 * 通知栏管理
 */
public class NotificationMgr {

    private static final int MAX_TITLE_HALF_LENGTH = 13;

    private String mChannelId;

    private String mTitle;
    private String mPackageName;

    private NotificationManager mNotificationManager;
    private NotificationBuilder mBuilder;

    public NotificationMgr(Context context, String channelId, int channelNameResId) {
        // On a null context or an empty channel id, every field stays null.
        if (null == context || context.getApplicationContext() == null || TextUtils.isEmpty(channelId)) {
            return;
        }
        this.mChannelId = channelId;
        mNotificationManager = (NotificationManager) context.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mPackageName = context.getPackageName();
        mBuilder = new NotificationBuilder(context, channelId, channelNameResId);
    }

    public void createNotification(String mTitle) {
        // The field keeps the full title; only the parameter copy below is shortened for display.
        this.mTitle = mTitle;
        if (!TextUtils.isEmpty(mTitle) && mTitle.length() > MAX_TITLE_HALF_LENGTH * 2) { // 超过26个字符
            // A title over 26 characters keeps its first and last 13 characters around "...", so a
            // 30-character title is shown as 29 characters.
            mTitle = mTitle.substring(0, MAX_TITLE_HALF_LENGTH) + "..."
                    + mTitle.substring(mTitle.length() - MAX_TITLE_HALF_LENGTH, mTitle.length());
        }
        mBuilder.setContentTitle(mTitle)
                .setContentText(mPackageName)
                .setOngoing(false) // 是否常驻
                .setSmallIcon(android.R.drawable.stat_sys_download);
        mNotificationManager.notify(getNotificationId(), mBuilder.build());
    }

    public void cancelNotification() {
        if (mBuilder != null) {
            mNotificationManager.cancel(getNotificationId());
        }
    }

    public int getNotificationId() {
        // Masking the sign bit makes the id derived from the channel id's hash non-negative; the
        // same channel id always yields the same id, so notify and cancel address one
        // notification.
        return mChannelId.hashCode() & 0x7FFFFFFF;
    }

    /***
     * @deprecated
     * @param progress 进度值 0~100
     */
    @Deprecated
    public void setProgress(int progress) {
        if (mBuilder == null) {
            if (TextUtils.isEmpty(mTitle)) {
                return;
            }
            createNotification(mTitle);
        }
        // Progress is shown both as "N%" text and against a fixed maximum of 100.
        mBuilder.setContentText(String.valueOf(progress) + "%")
                .setProgress(100, progress, false); // 显示进度条
        mNotificationManager.notify(getNotificationId(), mBuilder.build());
    }

    public void setProgress(String message, int progress) {
        // The notification is created with message as its title only while no title is set; later
        // calls keep that title and change only the text and the progress.
        if (TextUtils.isEmpty(mTitle)) {
            createNotification(message);
        }
        mBuilder.setContentText(String.valueOf(progress) + "%")
                .setProgress(100, progress, false); // 显示进度条
        mNotificationManager.notify(getNotificationId(), mBuilder.build());
    }

    public Notification getNotification() {
        return mBuilder.build();
    }
}
