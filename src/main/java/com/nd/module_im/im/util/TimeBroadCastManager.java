package com.nd.module_im.im.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * 系统时间变化的通知
 */
public enum TimeBroadCastManager {
    INSTANCE;

    private final PublishSubject<Void> mUpdatePublishSubject = PublishSubject.create();
    private Context mContext;
    private BroadcastReceiver mReceiver;

    /**
     * 注册系统时间广播（每分钟、改时间、改时区）
     */
    public synchronized void init(Context context) {
        if (mReceiver != null) {
            return;
        }
        mContext = context.getApplicationContext();
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                mUpdatePublishSubject.onNext(null);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        mContext.registerReceiver(mReceiver, filter);
    }

    public synchronized void unregister() {
        if (mReceiver == null) {
            return;
        }
        try {
            mContext.unregisterReceiver(mReceiver);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        mReceiver = null;
    }

    /**
     * 时间变化时发出，用于刷新显示的相对时间（如“刚刚”“昨天”）
     */
    public Observable<Void> getUpdatePublishSubject() {
        return mUpdatePublishSubject.asObservable();
    }
}
