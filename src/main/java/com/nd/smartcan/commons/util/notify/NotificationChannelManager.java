package com.nd.smartcan.commons.util.notify;

import android.content.Context;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 管理创建了通知渠道的对象
 */
public final class NotificationChannelManager {

    private static volatile NotificationChannelManager sInstance;

    private final List<ICreateNotificationChannel> mObservers = new CopyOnWriteArrayList<ICreateNotificationChannel>();

    private NotificationChannelManager() {
    }

    public static NotificationChannelManager getInstance() {
        if (sInstance == null) {
            synchronized (NotificationChannelManager.class) {
                if (sInstance == null) {
                    sInstance = new NotificationChannelManager();
                }
            }
        }
        return sInstance;
    }

    public void addObserver(ICreateNotificationChannel observer) {
        if (observer != null && !mObservers.contains(observer)) {
            mObservers.add(observer);
        }
    }

    /**
     * 通知全部对象重建渠道
     */
    public void recreateAll(Context context) {
        for (ICreateNotificationChannel observer : mObservers) {
            observer.recreateNotificationChannel(context);
        }
    }

    /**
     * 移除全部对象
     */
    public void deleteAll() {
        mObservers.clear();
    }
}
